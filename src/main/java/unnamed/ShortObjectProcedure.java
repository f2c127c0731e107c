package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortObjectProcedure {
    boolean write(short key, Object value);
}
