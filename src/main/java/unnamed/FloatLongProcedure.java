package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface FloatLongProcedure {
    boolean write(float key, long value);
}
