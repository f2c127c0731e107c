/*
 * Copies each entry it is called with into the target map; returning true keeps the walk going.
 */
package unnamed;

final class EntryCopier implements ByteShortPredicate {
    private final ByteShortHashMap target;

    EntryCopier(ByteShortHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean test(byte key, short value) {
        target.put(key, value);
        return true;
    }
}
