package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortPairPredicate {
    boolean test(short key, short value);
}
