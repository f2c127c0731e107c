package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongFloatProcedure {
    boolean write(long key, float value);
}
