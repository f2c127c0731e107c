package unnamed;

/**
 * Cursor over the entries of a {@link ByteFloatPrimitiveMap}: advance moves to the next entry,
 * key and value read it.
 */
public final class ByteFloatPrimitiveIterator extends HashCursor {
    private final ByteFloatPrimitiveMap map;

    public ByteFloatPrimitiveIterator(ByteFloatPrimitiveMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final byte key() {
        return map.keySlots[index];
    }

    public final float value() {
        return map.values[index];
    }
}
