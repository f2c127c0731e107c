package unnamed;

/**
 * Cursor over the entries of a {@link ByteIntHashTable}: advance moves to the next entry,
 * key and value read it.
 */
public final class ByteIntTableIterator extends HashCursor {
    private final ByteIntHashTable map;

    public ByteIntTableIterator(ByteIntHashTable map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final byte key() {
        return map.keySlots[index];
    }

    public final int value() {
        return map.values[index];
    }
}
