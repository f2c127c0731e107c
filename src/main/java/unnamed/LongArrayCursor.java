/*
 * Cursor over a LongLongStore's parallel keys and values arrays at the index kept by HashCursor.
 * advance steps it with moveNext.
 */
package unnamed;

public final class LongArrayCursor extends HashCursor {
    
    private final LongLongStore source;

    public LongArrayCursor(final LongLongStore source) {
        super(source);
        this.source = source;
    }

    public final void advance() {
        moveNext();
    }
    
    public final long getSecondValue() {
        // Reads the keys array at the current index.
        return source.keys[index];
    }

    public final long getFirstValue() {
        return source.values[index];
    }

    /**
     * Overwrites the value slot at the current index and returns the value it replaced.
     */
    private long setValue(final long value) {
        final long old = getFirstValue();
        source.values[index] = value;
        return old;
    }
}
