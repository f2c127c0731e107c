/*
 * Copies each visited key and value into the target map through put, and always returns true, so
 * no entry ends the walk.
 */
package unnamed;

@SuppressWarnings({"rawtypes", "unchecked"})
final class PutAllVisitor implements EntryVisitor {
    private final DoubleObjectHashMap target;

    PutAllVisitor(DoubleObjectHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean visit(double key, Object value) {
        target.put(key, value);
        return true;
    }
}
