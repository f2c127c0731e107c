package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface FloatObjectProcedure {
    boolean write(float key, Object value);
}
