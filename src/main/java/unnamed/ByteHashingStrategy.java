package unnamed;

/**
 * Hash code of a byte key, for tables that hash keys their own way.
 */
public interface ByteHashingStrategy {
    int computeHashCode(byte key);
}
