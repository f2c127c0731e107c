package unnamed;

/**
 * Two-argument test on an int and a float, without boxing either.
 */
public interface IntFloatPredicate {

    /**
     * Applies this predicate to the given arguments.
     */
    public boolean test(int value, float key);
}
