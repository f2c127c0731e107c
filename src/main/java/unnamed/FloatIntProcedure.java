package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface FloatIntProcedure {
    boolean write(float key, int value);
}
