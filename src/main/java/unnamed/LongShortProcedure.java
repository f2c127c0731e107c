package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongShortProcedure {
    boolean write(long key, short value);
}
