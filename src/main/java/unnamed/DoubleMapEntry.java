/*
 * Represents one key/value pair produced by DoubleMapEntryIterator, holding boxed values read from
 * the table at iteration time. Reads come from the entry's own fields. setValue and putValue also
 * write the new value through to the owning DoubleMap, reaching it by following the iterator to
 * its entry set and then to the map.
 */
package unnamed;

import java.util.Map;

final class DoubleMapEntry
implements Map.Entry
{

    // ===========================================================
    // Member Variables
    // ===========================================================

    private DoubleMapEntryIterator iterator;
    /**
     * Value seen when the entry was created; unlike value, setValue does not change it.
     */
    private Double initialValue;
    private Double key;
    private Double value;

    // ===========================================================
    // Constructors
    // ===========================================================

    DoubleMapEntry(DoubleMapEntryIterator iterator,
                    Double initialValue,
                    Double key)
    {
        this.iterator = iterator;
        this.initialValue = initialValue;
        this.key = key;
        this.value = initialValue;
    }

    // ===========================================================
    // Methods from SuperClass
    // ===========================================================

    public boolean equals(Object o)
    {
        // Compares with Double.equals on both key and value, so entries from different maps can be
        // equal.
        return (o instanceof Map.Entry) &&
                ((Map.Entry) o).getKey().equals(this.key) &&
                ((Map.Entry) o).getValue().equals(this.value);
    }

    public int hashCode()
    {
        // XOR of the key and value hashes, the combination the Map.Entry contract uses so that
        // equal entries hash alike.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private Double currentKey()
    {
        return this.key;
    }

    private Double currentValue()
    {
        return this.value;
    }

    // ===========================================================
    // Methods from Interface
    // ===========================================================

    public Object getKey()
    {
        return this.key;
    }

    public Object getValue()
    {
        return this.value;
    }

    public Object setValue(Object val)
    {
        this.value = (Double) val;
        // The local field is updated before the write-through, and the map's put result for this
        // key is returned.
        return this.iterator.entrySet.map.put(this.key, this.value);
    }

    private Double putValue(Double value)
    {
        this.value = value;
        return this.iterator.entrySet.map.put(this.key, this.value);
    }
}
