package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface IntObjectProcedure {
    boolean onEvent(int key, Object value);
}
