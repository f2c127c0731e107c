package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface EntryVisitor<V> {
    boolean visit(double key, V value);
}
