package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface IntDoubleProcedure {
    boolean write(int key, double value);
}
