/*
 * Copies each visited key and value into the target map; returning true keeps the walk going.
 */
package unnamed;

final class LongIntEntryCopier implements LongIntVisitor {
    private final LongIntHashMap target;

    LongIntEntryCopier(LongIntHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean visit(long key, int value) {
        target.put(key, value);
        return true;
    }
}
