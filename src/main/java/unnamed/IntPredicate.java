package unnamed;

/**
 * Called once per value; returning false stops the walk.
 */
public interface IntPredicate {
    boolean test(int value);
}
