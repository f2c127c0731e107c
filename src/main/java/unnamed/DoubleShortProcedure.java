package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface DoubleShortProcedure {
    boolean write(double key, short value);
}
