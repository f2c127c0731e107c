package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ByteLongVisitor {
    boolean accept(byte key, long value);
}
