package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface DoubleDoubleVisitor {
    boolean visit(double key, double value);
}
