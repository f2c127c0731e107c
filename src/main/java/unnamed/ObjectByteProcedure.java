package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ObjectByteProcedure {
    boolean write(Object key, byte value);
}
