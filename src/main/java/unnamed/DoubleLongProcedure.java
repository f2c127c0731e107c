package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface DoubleLongProcedure {
    boolean write(double key, long value);
}
