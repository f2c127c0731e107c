/*
 * Copies each visited double key and float value into the target map.
 */
package unnamed;

final class CopyingProcedure implements DoubleFloatProcedure {
    private final DoubleFloatMap target;

    CopyingProcedure(DoubleFloatMap target) {
        this.target = target;
    }

    @Override
    public final boolean apply(double key, float value) {
        target.put(key, value);
        // True keeps the walk going.
        return true;
    }
}
