package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortDoubleProcedure {
    boolean write(short key, double value);
}
