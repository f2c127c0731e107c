package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface FloatByteProcedure {
    boolean write(float key, byte value);
}
