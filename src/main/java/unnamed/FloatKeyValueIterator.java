/*
 * Reads the key and value at the inherited cursor's current slot of a FloatFloatHashMap, with
 * advance stepping that cursor; setValue overwrites the slot in place and returns the previous
 * value.
 */
package unnamed;

public final class FloatKeyValueIterator extends HashCursor {
    private final FloatFloatHashMap map;

    public FloatKeyValueIterator(FloatFloatHashMap map) {
        super(map);
        this.map = map;
    }

    public final void advance() {
        moveNext();
    }

    public final float getKey() {
        return map.keys[index];
    }

    public final float getValue() {
        return map.values[index];
    }

    private float setValue(final float value) {
        final float old = getValue();
        map.values[index] = value;
        return old;
    }
}
