package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface IntByteProcedure {
    boolean write(int key, byte value);
}
