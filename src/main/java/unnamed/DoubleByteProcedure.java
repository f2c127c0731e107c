package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface DoubleByteProcedure {
    boolean apply(double key, byte value);
}
