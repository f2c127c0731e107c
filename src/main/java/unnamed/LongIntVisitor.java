package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongIntVisitor {
    boolean visit(long key, int value);
}
