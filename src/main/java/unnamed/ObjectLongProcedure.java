package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ObjectLongProcedure {
    boolean write(Object key, long value);
}
