package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface FloatDoubleProcedure {
    boolean write(float key, double value);
}
