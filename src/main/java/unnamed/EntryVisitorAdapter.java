/*
 * Copies each long key and value it is called with into the raw target map; returning true keeps
 * the walk going.
 */
package unnamed;

@SuppressWarnings({"rawtypes", "unchecked"})
final class EntryVisitorAdapter implements LongKeyPredicate {
    private final LongObjectHashMap target;

    EntryVisitorAdapter(LongObjectHashMap target) {
        this.target = target;
    }

    @Override
    public final boolean test(long key, Object value) {
        target.put(key, value);
        return true;
    }
}
