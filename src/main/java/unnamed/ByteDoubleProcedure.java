package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ByteDoubleProcedure {
    boolean write(byte key, double value);
}
