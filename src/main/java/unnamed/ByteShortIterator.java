package unnamed;

/**
 * Cursor over the entries of a {@link ByteShortHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class ByteShortIterator extends HashCursor {
    private final ByteShortHashMap map;

    public ByteShortIterator(ByteShortHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final byte key() {
        return map.keySlots[index];
    }

    public final short value() {
        return map.values[index];
    }
}
