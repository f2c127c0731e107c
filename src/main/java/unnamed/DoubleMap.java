/*
 * Adapts a primitive double-to-double hash table to the Map<Double, Double> interface, unboxing
 * keys and values on the way in and boxing them on the way out. The table field is the only state.
 * entrySet returns a live DoubleMapEntrySet view whose iterator walks the same table, so the view
 * and this map see each other's changes. Serialization writes a marker byte and then the table,
 * and readExternal reads them back in that order.
 */
package unnamed;

import util.ErrorUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DoubleMap
extends AbstractMap<Double, Double>
implements Externalizable, Cloneable, Map<Double, Double>
{

    /**
     * Backing store shared with the entry set and its iterators. It stays null until the
     * one-argument constructor or readExternal assigns it.
     */
    protected DoubleDoubleHashMap table;

    /**
     * Leaves the table unset; Externalizable needs a public no-argument constructor, and
     * readExternal fills the table afterwards.
     */
    public DoubleMap()
    { }

    /**
     *  Creates a <tt>DoubleMap</tt> from the given table.
     *
     * @param t the table to use as the backing store.
     */
    public DoubleMap(DoubleDoubleHashMap t)
    {
        this.table = t;
    }

    private DoubleDoubleHashMap getTable()
    { return table; }

    /**
     * Generates a new <tt>DoubleMap</tt> that uses a clone of the
     * underlying table of this <tt>DoubleMap</tt>.
     *
     * @return clone of this <tt>DoubleMap</tt>
     */
    @SuppressWarnings("unchecked")
    private DoubleMap copy()
    {
        // Shallow-copies this object, then swaps in a cloned table so the copy and the original no
        // longer share storage.
        try {
            DoubleMap c= (DoubleMap) super.clone();
            c.table= (DoubleDoubleHashMap) table.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            InternalError error = new InternalError();
            ErrorUtil.report(error);
            throw error;
        }
    }

    public Object clone()
    throws CloneNotSupportedException
    {
        return copy();
    }

    @Override
    public Double put(Double key, Double value)
    {
        return table.put(
            key.doubleValue(),
            value.doubleValue());
    }

    private Double lookup(Double keyObj)
    {
        double key = keyObj.doubleValue();
        double val = table.get(key);

        // A stored 0.0 and an absent key look alike from get, so only a zero result needs the
        // extra contains check. For example, key 5.0 mapped to 0.0 returns 0.0, while an unmapped
        // key returns null.
        if (val == 0.0) {
            if(!table.contains(key))
                return null;
        }
        return boxValue(val);
    }
    
    public void clear()
    { table.clear(); }

    private Double removeKey(Double keyObj)
    {
        return table.remove(keyObj.doubleValue());
    }

    public Set<Map.Entry<Double, Double>> entrySet()
    {
        return new DoubleMapEntrySet(this);
    }

    public boolean containsValue(Object valObj)
    {
        return table.containsValue(((Double)valObj).doubleValue());
    }

    public boolean containsKey(Object keyObj)
    {
        return table.contains(((Double)keyObj).doubleValue());
    }

    public int size()
    { return table.size(); }

    public boolean isEmpty()
    { return size() == 0; }

    public void putAll(Map<? extends Double, ? extends Double>m)
    {
        Map dm = m;
        Iterator i = dm.entrySet().iterator();
        int mapSize = m.size();
        // Takes exactly m.size() entries from the iterator rather than calling hasNext.
        while (0 < mapSize--) {
            Map.Entry e = (Map.Entry) i.next();
            put((Double) e.getKey(), (Double) e.getValue());
        }
    }

    protected static Double boxValue(double value)
    {
        return Double.valueOf(value);
    }

    private static double unboxValue(Object objValue)
    {
        return ((Double)objValue).doubleValue();
    }

    protected static Double boxKey(double key)
    {
        return Double.valueOf(key);
    }

    private static double unboxKey(Object objKey)
    {
        return ((Double)objKey).doubleValue();
    }

    public void readExternal (ObjectInput in)
    throws IOException, ClassNotFoundException
    {
        // Discards the marker byte written by writeExternal; the read order must match the write
        // order.
        in.readByte();
        table = (DoubleDoubleHashMap)in.readObject();
    }

    public void writeExternal (ObjectOutput out)
     throws IOException
    {
        out.writeByte (0);
        out.writeObject (table);
    }
}
