package unnamed;

/**
 * Cursor over the entries of a {@link IntObjectHashMap}: advance moves to the next entry, key and
 * value read it.
 */
public final class IntObjectCursor<V> extends HashCursor {
    private final IntObjectHashMap<V> map;

    public IntObjectCursor(IntObjectHashMap<V> map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final int currentKey() {
        return map.keys[index];
    }

    public final V currentValue() {
        return map.values[index];
    }
}
