/*
 * Puts each int key and float value it is handed into the target map, and answers true every time.
 */
package unnamed;

final class TransferProcedure implements IntFloatPredicate {
    private final IntFloatHashMap target;

    TransferProcedure(IntFloatHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean test(int key, float value) {
        target.put(key, value);
        return true;
    }
}
