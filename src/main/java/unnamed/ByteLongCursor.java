package unnamed;

/**
This Cursor iterates map-entries and retrieves values.
 */
public final class ByteLongCursor extends HashCursor
{
    /**
     * Reads and writes the map's keys and values arrays in place at the inherited index, so
     * setLongValue changes the map directly.
     */
    private final ByteLongHashMap hm;

    public ByteLongCursor(ByteLongHashMap hm)
    {
        super(hm);
        this.hm = hm;
    }

    public final void advance()
    {
        moveNext();
    }

    /**
     * @return The key of the current entry
     */
    public final byte getByteValue()
    {
        return hm.keySlots[index];
    }

    /**
     * @return The value of the current entry
     */
    public final long getLongValue()
    {
        return hm.values[this.index];
    }

    /**
     * Replace the value at the current entry
     * @return the old (replaced) value
     */
    private long setLongValue(long newValue)
    {
        long oldValue = getLongValue();
        hm.values[this.index] = newValue;
        return oldValue;
    }

}
