package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ObjectShortProcedure {
    boolean write(Object key, short value);
}
