package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongKeyPredicate<V> {
    boolean test(long key, V value);
}
