package unnamed;

/**
 * Cursor over the entries of a {@link LongIntHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class LongIntIterator extends HashCursor {
    private final LongIntHashMap map;

    public LongIntIterator(LongIntHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final long key() {
        return map.keys[index];
    }

    public final int value() {
        return map.values[index];
    }
}
