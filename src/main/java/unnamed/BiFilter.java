/*
 * Two-argument predicate deciding whether a key and value pair is accepted.
 */
package unnamed;

public interface BiFilter<K, V> {
    boolean accept(K key, V value);
}
