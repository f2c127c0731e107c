/*
 * Cursor over an IntLongHashMap that uses HashCursor's index to read the int key and long value at
 * the current slot.
 */
package unnamed;

public final class IntLongCursor extends HashCursor {
    private final IntLongHashMap hm;

    public IntLongCursor(IntLongHashMap hm) {
        super(hm);
        this.hm = hm;
    }

    public final void advance() {
        this.moveNext();
    }

    public final int getIntValue() {
        return this.hm.keys[this.index];
    }

    public final long getLongValue() {
        return this.hm.values[this.index];
    }

    /**
     * Overwrites the slot in the map's values array and returns the value it held before.
     */
    private long setLongValue(long newValue) {
        long oldValue = this.getLongValue();
        this.hm.values[this.index] = newValue;
        return oldValue;
    }
}
