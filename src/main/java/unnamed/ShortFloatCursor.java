package unnamed;

/**
 * Cursor over the pairs of an {@link FloatShortHashMap}.
 */
public final class ShortFloatCursor extends HashCursor {

    private final FloatShortHashMap map;

    public ShortFloatCursor(final FloatShortHashMap map) {
        super(map);
        this.map = map;
    }

    /**
     * Same as {@linkplain #moveNext()}
     */
    public final void advance() {
        moveNext();
    }

    /**
     * Returns the key of the entry at the current position.
     */
    public final float getFloat() {
        // Keys are float and values are short, as stored in FloatShortHashMap.
        return map.keys[index];
    }

    /**
     * Returns the value of the entry at the current position.
     */
    public final short getShort() {
        return map.values[index];
    }

    /**
     * Replaces the value at the current position.
     * @return the old value
     */
    private short setShort(final short value) {
        final short old = getShort();
        // Replaces the value in place. The key slot is untouched.
        this.map.values[index] = value;
        return old;
    }
}
