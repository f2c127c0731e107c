/*
 * Abstract key compared by its high and low longs, so any two subclasses with equal halves are
 * equal; the reserved part is always 0.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public abstract class TwoLongKey
{
    public abstract long getKeyHigh();
    public abstract long getKeyLow();

    public long getReserved()
    {
        return 0L;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TwoLongKey)
        {
            TwoLongKey other = (TwoLongKey)obj;
            return ((other.getKeyHigh() == getKeyHigh())
                    && (other.getKeyLow() == getKeyLow()));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Clears the low 12 bits of the high half before the XOR with the low half, then keeps the
        // low 32 bits, e.g. high 0x1234 and low 0 hash to 0x1000.
        return (int)((getKeyHigh() & 0xfffffffffffff000L) ^ getKeyLow());
    }
}
