package unnamed;

/**
 * Cursor over the entries of a {@link LongByteHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class LongByteMapIterator extends HashCursor {
    private final LongByteHashMap map;

    public LongByteMapIterator(LongByteHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final long key() {
        return map.keys[index];
    }

    public final byte value() {
        return map.values[index];
    }
}
