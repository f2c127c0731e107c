package unnamed;

/**
This Cursor iterates map-entries and retrieves values.
 */
public final class ObjectCursor<V> extends HashCursor
{
    /**
     * Reads and writes the map's keys and values arrays in place at the inherited index, so
     * setValue changes the map directly.
     */
    private final LongObjectHashMap<V> hm;

    public ObjectCursor(LongObjectHashMap<V> hm)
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
    public final long getLongValue()
    {
        return hm.keys[index];
    }

    /**
     * @return The value of the current entry
     */
    public final V getValue()
    {
        return hm.values[this.index];
    }

    /**
     * Replace the value at the current entry
     * @return the old (replaced) value
     */
    private V setValue(V newValue)
    {
        V oldValue = getValue();
        hm.values[this.index] = newValue;
        return oldValue;
    }

}
