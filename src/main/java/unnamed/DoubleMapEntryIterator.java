/*
 * Walks the backing table of an entry set's map through a DoubleTableIterator. Each position
 * becomes a new DoubleMapEntry that points back to this iterator, so the entry's setValue can
 * reach the map. remove is passed straight to the table iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates over the entries in the primitive-primitive
 * map.
 */
final class DoubleMapEntryIterator
implements Iterator
{
    final DoubleMapEntrySet entrySet;
    private final DoubleTableIterator tableIterator;

    DoubleMapEntryIterator(DoubleMapEntrySet entrySet)
    {
        this.entrySet = entrySet;
        DoubleDoubleHashMap table = this.entrySet.map.table;
        this.tableIterator = new DoubleTableIterator(table);
    }

    public boolean hasNext()
    { return this.tableIterator.hasNext(); }

    public Object next()
    { return nextEntry(); }

    private Map.Entry<Double, Double> nextEntry()
    {
        // advance moves to the next slot before the key and value are read, so next belongs after
        // a true hasNext.
        this.tableIterator.advance();
        Double key = this.tableIterator.key();
        Double value = this.tableIterator.value();
        return new DoubleMapEntry(this, value, key);
    }

    public void remove()
    {
        this.tableIterator.remove();
    }
}
