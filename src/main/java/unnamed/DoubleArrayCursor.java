package unnamed;

/**
 * Cursor over the entries of a {@link FloatDoubleStore}: rewind moves to the next entry,
 * currentFloat and currentDouble read its key and value.
 */
public final class DoubleArrayCursor extends HashCursor {
    private final FloatDoubleStore map;

    public DoubleArrayCursor(FloatDoubleStore map) {
        super(map);
        this.map = map;
    }

    public final void rewind() {
        moveNext();
    }

    public final float currentFloat() {
        return map.keys[index];
    }

    public final double currentDouble() {
        return map.values[index];
    }
}
