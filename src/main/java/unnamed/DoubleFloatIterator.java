package unnamed;

/**
 * Cursor over the entries of a {@link DoubleFloatMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class DoubleFloatIterator extends HashCursor {
    private final DoubleFloatMap map;

    public DoubleFloatIterator(DoubleFloatMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final double key() {
        return map.keys[index];
    }

    public final float value() {
        return map.values[index];
    }
}
