package unnamed;

/**
 * Called once per value; returning false stops the walk.
 */
public interface FloatPredicate {
    boolean test(float value);
}
