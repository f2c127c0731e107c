package unnamed;

/**
 * Hash code of a long key, for tables that hash keys their own way.
 */
public interface LoadPolicy {
    int computeHashCode(long key);
}
