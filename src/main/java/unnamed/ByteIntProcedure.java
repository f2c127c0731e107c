package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ByteIntProcedure {
    boolean write(byte key, int value);
}
