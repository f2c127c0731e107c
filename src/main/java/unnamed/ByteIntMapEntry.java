/*
 * Map entry created by the entry iterator that holds a boxed key and a snapshot of its value.
 * setValue writes the new value back into the owning map through the iterator's entry set.
 */
package unnamed;

import java.util.Map;

final class ByteIntMapEntry implements Map.Entry
{
	private ByteIntMapEntryIterator iterator;
	private Integer value;
	private Byte key;
	private Integer initialValue;

	ByteIntMapEntry(ByteIntMapEntryIterator it, Integer val, Byte k)
	{
		this.iterator = it;
		this.initialValue = val;
		this.key = k;
		this.value = initialValue;
	}

	public final Object getKey()
	{
		return key;
	}

	public final Object getValue()
	{
		return value;
	}

	public final Object setValue(Object obj)
	{
		// The local value is updated first and then written to the map, so the return value is
		// whatever the map's put returns for this key.
		value = (Integer) obj;
		return iterator.entrySet.map.put(key, value);
	}

	public final boolean equals(Object obj)
	{
		return (obj instanceof Map.Entry)
				&& ((Map.Entry<?, ?>) obj).getKey().equals(key)
				&& ((Map.Entry<?, ?>) obj).getValue().equals(value);
	}

	private Byte currentKey()
	{
		return key;
	}

	private Integer currentValue()
	{
		return value;
	}

	public final int hashCode()
	{
		// XORs the key and value hashes. Both must be non-null, matching equals, which compares
		// key and value.
		return key.hashCode() ^ value.hashCode();
	}

	private Integer updateValue(Integer value)
	{
		this.value = value;
		return iterator.entrySet.map.put(key, value);
	}
}
