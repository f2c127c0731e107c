/*
 * Adapts the primitive table iterator to Map.Entry iteration. Each position's key and value are
 * wrapped in a new entry bound to this iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class ByteIntMapEntryIterator implements Iterator
{
	final ByteIntTableIterator entries;
	final ByteIntMapEntrySet entrySet;

	ByteIntMapEntryIterator(ByteIntMapEntrySet eset)
	{
		this.entrySet = eset;
		ByteIntHashTable table = eset.map.table;
		entries = new ByteIntTableIterator(table);
	}

	public final Object next()
	{
		// advance must run before key and value are read, because those read the position it moves
		// to.
		entries.advance();
		Byte k = entries.key();
		Integer v = entries.value();
		return new ByteIntMapEntry(this, v, k);
	}

	private Map.Entry<Byte, Integer> nextEntry()
	{
		entries.advance();
		Byte k = entries.key();
		Integer v = entries.value();
		return new ByteIntMapEntry(this, v, k);
	}

	public final boolean hasNext()
	{
		return entries.hasNext();
	}

	public final void remove()
	{
		entries.remove();
	}
}
