/*
 * Puts each visited double key and value into the target map.
 */
package unnamed;

final class DoubleEntryCopier implements DoubleDoubleVisitor {
    private final DoubleDoubleHashMap target;

    DoubleEntryCopier(DoubleDoubleHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean visit(double key, double value) {
        target.put(key, value);
        // Returning true never stops the walk.
        return true;
    }
}
