package unnamed;

public final class LongArrayCursor extends Cursor2 {
    
    private final LongPairTable source;

    public LongArrayCursor(final LongPairTable source) {
        super(source);
        this.source = source;
    }

    public final void advance() {
        moveNext();
    }
    
    public final long getSecondValue() {
        // Reads the parallel arrays at the current position, which must be a valid index.
        return source.secondValues[position];
    }

    public final long getFirstValue() {
        return source.firstValues[position];
    }

    /**
     * Replaces the first value and returns the old one.
     */
    private long setValue(final long value) {
        final long old = getFirstValue();
        source.firstValues[position] = value;
        return old;
    }
}
