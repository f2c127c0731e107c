package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ShortFloatProcedure {
    boolean write(short key, float value);
}
