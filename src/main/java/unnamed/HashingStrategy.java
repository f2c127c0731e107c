package unnamed;

/**
 * Hash code of a double key, for tables that hash keys their own way.
 */
public interface HashingStrategy {
    int computeHashCode(double key);
}
