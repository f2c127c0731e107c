package unnamed;

/**
 * Called once per value; returning false stops the walk.
 */
public interface LongProcedure {
    boolean execute(long value);
}
