package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface DoubleFloatProcedure {
    boolean apply(double key, float value);
}
