package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface EntryProcedure<K> {
    boolean test(K key, float value);
}
