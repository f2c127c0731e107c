package unnamed;

/**
 * Cursor over the pairs of an {@link DoubleObjectHashMap}.
 */
public final class ObjectColumnCursor<V> extends HashCursor {

    private final DoubleObjectHashMap<V> array;

    public ObjectColumnCursor(final DoubleObjectHashMap<V> array) {
        super(array);
        this.array = array;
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
        return this.array.keys[this.index];
    }

    /**
     * Returns the value of the entry at the current position.
     */
    public final V getValue() {
        return this.array.values[this.index];
    }

    /**
     * Replaces the value at the current position.
     * @return the old value
     */
    private V setValue(final V value) {
        final V old = getValue();
        // Replaces the value in place in the map's values array. The key is unchanged.
        this.array.values[this.index] = value;
        return old;
    }
}
