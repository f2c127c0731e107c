package unnamed;

/**
 * Cursor over the pairs of an {@link DoubleObjectHashMap}.
 */
public final class ObjectColumnCursor<V> extends HashCursor {

    private final DoubleObjectHashMap<V> map;

    public ObjectColumnCursor(final DoubleObjectHashMap<V> map) {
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
    public final double getDouble() {
        // Keys and values share the base cursor's index, so both reads refer to the same entry.
        return this.map.keys[this.index];
    }

    /**
     * Returns the value of the entry at the current position.
     */
    public final V getValue() {
        return this.map.values[this.index];
    }

    /**
     * Replaces the value at the current position.
     * @return the old value
     */
    private V setValue(final V value) {
        final V old = getValue();
        // Replaces the value in place in the map's values array. The key is unchanged.
        this.map.values[this.index] = value;
        return old;
    }
}
