package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ByteKeyPredicate {
    boolean test(byte key, Object value);
}
