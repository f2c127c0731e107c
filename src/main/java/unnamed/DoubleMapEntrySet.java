/*
 * Exposes a DoubleMap as a set of Map.Entry objects, which AbstractMap uses for get and other
 * lookups. Size and emptiness read the map, iteration creates a DoubleMapEntryIterator over the
 * same table, and clear empties the map. remove and the bulk add, retain and remove operations
 * report an UnsupportedOperationException through ErrorUtil and then throw it.
 */
package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class DoubleMapEntrySet
extends AbstractSet<Map.Entry<Double, Double>>
{
    final DoubleMap map;

    DoubleMapEntrySet(DoubleMap map)
    {
        this.map = map;
    }

    public int size()
    {
        return this.map.table.size();
    }

    public boolean isEmpty()
    {
        return this.map.isEmpty();
    }

    public boolean contains(Object o)
    {
        if (o instanceof Map.Entry) {
            Object key = ((Map.Entry)o).getKey();
            Object val = ((Map.Entry)o).getValue();
            // containsKey is checked first, so get is only called for a present key. DoubleMap
            // inherits get from AbstractMap, which scans this set's iterator. Value equality uses
            // Double.equals.
            return (this.map.containsKey(key) &&
                this.map.get(key).equals(val));
        } else {
            return false;
        }
    }

    public Iterator<Map.Entry<Double, Double>> iterator()
    {
        return new DoubleMapEntryIterator(this);
    }

    private static boolean unsupported()
    {
        UnsupportedOperationException e = new UnsupportedOperationException();
        ErrorUtil.report(e);
        throw e;
    }

    public boolean remove(Object o)
    {
        UnsupportedOperationException e = new UnsupportedOperationException();
        ErrorUtil.report(e);
        throw e;
    }

    public boolean addAll(Collection<? extends Map.Entry<Double, Double>> c)
    {
        UnsupportedOperationException e = new UnsupportedOperationException();
        ErrorUtil.report(e);
        throw e;
    }

    public boolean retainAll(Collection<?> c)
    {
        UnsupportedOperationException e = new UnsupportedOperationException();
        ErrorUtil.report(e);
        throw e;
    }

    public boolean removeAll(Collection<?> c)
    {
        UnsupportedOperationException e = new UnsupportedOperationException();
        ErrorUtil.report(e);
        throw e;
    }

    public void clear()
    {
        this.map.clear();
    }
}
