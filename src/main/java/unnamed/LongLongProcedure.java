package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongLongProcedure {
    boolean write(long key, long value);
}
