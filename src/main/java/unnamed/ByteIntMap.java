/*
 * Exposes a primitive byte-to-int hash table as a standard Map of boxed values. Each key and value
 * is unboxed before it reaches the table, and results are boxed on the way out. Entry-set views,
 * their iterators and their entries all reach back to this map's table field, so edits made
 * through them change this map. The table must be assigned by the constructor, readExternal or
 * copy before any other call, because the no-argument constructor leaves it null.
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

public final class ByteIntMap extends AbstractMap<Byte, Integer> implements Externalizable, Cloneable, Map<Byte, Integer>
{
	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Every entry set returned by entrySet reads this field through the map, so replacing it also
	 * changes what existing views see.
	 */
	protected ByteIntHashTable table;

	public ByteIntMap()
	{
	}

	public ByteIntMap(ByteIntHashTable table)
	{
		this.table = table;
	}

	private ByteIntHashTable getTable()
	{
		return table;
	}

	private ByteIntMap copy()
	{
		try
		{
			// super.clone copies only the table reference, so it is replaced with the result of
			// table.clone() instead of sharing this map's reference.
			ByteIntMap m = (ByteIntMap) super.clone();
			m.table = table.clone();
			return m;
		} catch (CloneNotSupportedException e)
		{
			// should never happen, the class is Cloneable
			InternalError error = new InternalError();
			ErrorUtil.report(error);
			throw error;
		}
	}

	public final Integer put(Byte key, Integer value)
	{
		// containsKey runs before the put, so a newly added key returns null as Map.put requires,
		// and only an existing key returns table.put's result.
		boolean present = table.containsKey(unboxByte(key));
		int result = table.put(unboxByte(key), unboxInt(value));
		return present ? boxInt(result) : null;
	}

	private Integer lookup(Byte key)
	{
		int res = table.get(unboxByte(key));
		// A 0 from get is checked with containsKey, so a key stored with value 0 gives 0 while a
		// key that is not in the table gives null.
		if (res == 0)
		{
			if (table.containsKey(unboxByte(key)))
			{
				return boxInt(res);
			} else
			{
				return null;
			}
		} else
		{
			return boxInt(res);
		}
	}

	public final void clear()
	{
		table.clear();
	}

	private Integer lookupRaw(Byte key)
	{
		int res = table.remove(unboxByte(key));
		return boxInt(res);
	}

	public final Set<Map.Entry<Byte, Integer>> entrySet()
	{
		return new ByteIntMapEntrySet(this);
	}

	public final boolean containsValue(Object value)
	{
		return table.containsValue(unboxInt(value));
	}

	public final boolean containsKey(Object key)
	{
		return table.containsKey(unboxByte(key));
	}

	public final int size()
	{
		return table.size();
	}

	public final boolean isEmpty()
	{
		return size() == 0;
	}

	public final void putAll(Map<? extends Byte, ? extends Integer> map)
	{
		Set<? extends Map.Entry<? extends Byte, ? extends Integer>> entries = map.entrySet();
		int size = map.size();
		// The loop runs exactly the map's initial size times instead of checking hasNext.
		for (Iterator<? extends Map.Entry<? extends Byte, ? extends Integer>> it = entries.iterator(); size-- > 0;)
		{
			Map.Entry<? extends Byte, ? extends Integer> entry = it.next();
			put(entry.getKey(), entry.getValue());
		}
	}

	// Autoboxing Utilities

	protected static Byte boxByte(byte b)
	{
		return b;
	}

	private static byte unboxByte(Object b)
	{
		// A key that is not a Byte throws ClassCastException and a null key throws
		// NullPointerException, and this includes calls from containsKey.
		return ((Byte) b).byteValue();
	}

	protected static Integer boxInt(int i)
	{
		return i;
	}

	private static int unboxInt(Object i)
	{
		return ((Integer) i).intValue();
	}

	// Externalizable Support

	public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Skips the leading byte written by writeExternal, so the read order has to match the
		// write order.
		in.readByte();
		table = (ByteIntHashTable) in.readObject();
	}

	public final void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeByte(0);
		out.writeObject(table);
	}
}
