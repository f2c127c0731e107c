package unnamed;

/**
 * Cursor over the entries of a {@link DoubleLongHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class DoubleLongIterator extends HashCursor {
    private final DoubleLongHashMap map;

    public DoubleLongIterator(DoubleLongHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final double key() {
        return map.keys[index];
    }

    public final long value() {
        return map.values[index];
    }
}
