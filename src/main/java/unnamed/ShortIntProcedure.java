package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortIntProcedure {
    boolean write(short key, int value);
}
