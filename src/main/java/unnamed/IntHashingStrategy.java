package unnamed;

/**
 * Hash code of an int key, for tables that hash keys their own way.
 */
public interface IntHashingStrategy {
    int computeHashCode(int key);
}
