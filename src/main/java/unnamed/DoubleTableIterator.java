package unnamed;

/**
 * Cursor over the entries of a {@link DoubleDoubleHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class DoubleTableIterator extends HashCursor {
    private final DoubleDoubleHashMap map;

    public DoubleTableIterator(DoubleDoubleHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final double key() {
        return map.keys[index];
    }

    public final double value() {
        return map.values[index];
    }
}
