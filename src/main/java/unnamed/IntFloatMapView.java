package unnamed;

/**
 * Cursor over the entries of a {@link IntFloatHashMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class IntFloatMapView extends HashCursor {
    private final IntFloatHashMap map;

    public IntFloatMapView(IntFloatHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final int key() {
        return map.keys[index];
    }

    public final float value() {
        return map.values[index];
    }
}
