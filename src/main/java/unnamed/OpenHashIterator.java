package unnamed;

/**
 * Cursor over the entries of a {@link ByteKeyHashMap}: advance moves to the next entry, key and
 * value read it.
 */
public final class OpenHashIterator<V> extends HashCursor {
    private final ByteKeyHashMap<V> map;

    public OpenHashIterator(ByteKeyHashMap<V> map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final byte key() {
        return map.keySlots[index];
    }

    public final V value() {
        return map.values[index];
    }
}
