package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ObjectDoubleProcedure {
    boolean write(Object key, double value);
}
