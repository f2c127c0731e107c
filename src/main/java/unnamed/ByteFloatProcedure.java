package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ByteFloatProcedure {
    boolean write(byte key, float value);
}
