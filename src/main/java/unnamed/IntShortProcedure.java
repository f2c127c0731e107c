package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface IntShortProcedure {
    boolean write(int key, short value);
}
