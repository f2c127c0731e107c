package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortByteProcedure {
    boolean write(short key, byte value);
}
