/*
 * Live entry-set view of a ByteIntMap. size, isEmpty and clear go to the map, and iteration goes
 * through ByteIntMapEntryIterator. remove, addAll, retainAll and removeAll report an
 * UnsupportedOperationException through ErrorUtil and then throw it.
 */
package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class ByteIntMapEntrySet extends AbstractSet<Map.Entry<Byte, Integer>>
{
	final ByteIntMap map;

	ByteIntMapEntrySet(ByteIntMap map)
	{
		super();

		this.map = map;
	}

	public final int size()
	{
		return map.table.size();
	}

	public final boolean isEmpty()
	{
		return map.isEmpty();
	}

	public final boolean contains(Object o)
	{
		// must be a map entry
		if (o instanceof Map.Entry)
		{
			Object k = ((Map.Entry<?, ?>) o).getKey();
			Object v = ((Map.Entry<?, ?>) o).getValue();
			// containsKey is tested first so get is not called for an absent key. get here is
			// AbstractMap's, which scans this set's iterator. A key that is not a Byte throws
			// ClassCastException.
			return map.containsKey(k) && map.get(k).equals(v);
		} // not a map entry
		else
		{
			return false;
		}
	}

	public final Iterator<Map.Entry<Byte, Integer>> iterator()
	{
		return new ByteIntMapEntryIterator(this);
	}

	private static boolean unsupported()
	{
		UnsupportedOperationException e = new UnsupportedOperationException();
		ErrorUtil.report(e);
		throw e;
	}

	// Unsupported

	public final boolean remove(Object o)
	{
		UnsupportedOperationException e = new UnsupportedOperationException();
		ErrorUtil.report(e);
		throw e;
	}

	public final boolean addAll(
			Collection<? extends Map.Entry<Byte, Integer>> c)
	{
		UnsupportedOperationException e = new UnsupportedOperationException();
		ErrorUtil.report(e);
		throw e;
	}

	public final boolean retainAll(Collection<?> c)
	{
		UnsupportedOperationException e = new UnsupportedOperationException();
		ErrorUtil.report(e);
		throw e;
	}

	public final boolean removeAll(Collection<?> c)
	{
		UnsupportedOperationException e = new UnsupportedOperationException();
		ErrorUtil.report(e);
		throw e;
	}

	// Can clear, since we are a view

	public final void clear()
	{
		// Clearing empties the backing table, so the map and every view see no entries afterwards.
		map.clear();
	}
}
