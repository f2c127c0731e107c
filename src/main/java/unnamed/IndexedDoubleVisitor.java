package unnamed;

/**
 * Receives a double value with its index.
 */
public interface IndexedDoubleVisitor {
    void visit(double value, int index);
}
