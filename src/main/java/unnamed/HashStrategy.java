package unnamed;

/**
 * Hash code and equality of object keys, for tables that compare keys their own way.
 */
public interface HashStrategy<K> {
    int computeHashCode(K key);

    boolean equals(K first, K second);
}
