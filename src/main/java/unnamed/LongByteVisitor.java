package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongByteVisitor {
    boolean visit(long key, byte value);
}
