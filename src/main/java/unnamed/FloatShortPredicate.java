package unnamed;

/**
 * Two-argument test on a float and a short, without boxing either.
 */
public interface FloatShortPredicate {

    /**
     * Applies this predicate to the given arguments.
     */
    boolean test(float value, short key);
}
