/*
 * Open-addressing set of primitive long values built on AbstractLongKeyMap's keys and states
 * arrays, where state 1 marks an occupied slot and 0 an empty one. add, remove and rehash place
 * and find slots through the inherited insertionIndex and indexOf. equals, hashCode and
 * writeExternal walk the members with forEach. Serialization writes a version byte, then the
 * count, then each value, and reading replays them through add.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class LongHashSet extends AbstractLongKeyMap implements Externalizable
{
	private static long serialVersionUID = 1L;

	public LongHashSet()
	{
		super();
	}

	private LongHashSet(int minCapacity)
	{
		super(minCapacity);
	}

	private LongHashSet(int minCapacity, float loadFactor)
	{
		super(minCapacity, loadFactor);
	}

	private LongHashSet(long[] init)
	{
		// Sizes the table for the array length before adding, so duplicates in the array only
		// leave spare room.
		this(init.length);
		addAll(init);
	}

	private LongHashSet(LoadPolicy policy)
	{
		super(policy);
	}

	private LongHashSet(int minCapacity, LoadPolicy policy)
	{
		super(minCapacity, policy);
	}

	private LongHashSet(int minCapacity, float loadFactor, LoadPolicy policy)
	{
		super(minCapacity, loadFactor, policy);
	}

	private LongHashSet(long[] init, LoadPolicy policy)
	{
		this(init.length, policy);
		addAll(init);
	}

	public final LongSetIterator iterator()
	{
		return new LongSetIterator(this);
	}

	public final boolean add(long key)
	{
		int i = insertionIndex(key);
		// A negative index from insertionIndex makes add return false without touching the arrays.
		if (i < 0)
		{
			return false;
		}
		// Records whether the slot was empty (state 0) rather than holding another state, and
		// passes this to postInsertHook.
		boolean justAdded = states[i] == 0;

		keys[i] = key;
		states[i] = 1;

		postInsertHook(justAdded);
		return true;
	}

	@Override
	protected final void rehash(int newCapacity)
	{

		int oldCapacity = keys.length;

		long[] oldKeys = keys;
		byte[] oldStates = states;

		// The fields are replaced before reinsertion, so insertionIndex probes the new, empty
		// arrays. Only slots in state 1 are carried over.
		keys = new long[newCapacity];
		states = new byte[newCapacity];

		for (int i = oldCapacity; i-- > 0;)
		{
			if (oldStates[i] == 1)
			{
				long o = oldKeys[i];

				int index = insertionIndex(o);
				keys[index] = o;
				states[index] = 1;
			}
		}
	}

	@SuppressWarnings("unused")
	private long[] toArray()
	{
		long[] result = new long[size()];
		long[] values = keys;
		byte[] states = this.states;

		for (int i = states.length, j = 0; i-- > 0;)
		{
			if (states[i] == 1)
			{
				result[j++] = values[i];
			}
		}

		return result;
	}

	public final void clear()
	{
		super.clear();
		long[] keys = this.keys;
		byte[] states = this.states;

		// Zeroes every key and state so that all slots read as empty.
		for (int i = keys.length; i-- > 0;)
		{
			keys[i] = 0;
			states[i] = 0;
		}
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof LongHashSet))
		{
			return false;
		}
		final LongHashSet other = (LongHashSet) obj;
		// Sets of different sizes return false at once. Otherwise the result is forEach's result,
		// with each value checked against other.
		if (other.size() != size())
		{
			return false;
		}

		return forEach(new LongProcedure()
		{
			public final boolean execute(long value)
			{
				return other.contains(value);
			}
		});
	}

	public final int hashCode()
	{
		// Adds up each value's hash-strategy code, so the result does not depend on slot order,
		// and int overflow wraps.
		HashCodeAccumulator accumulator = new HashCodeAccumulator();
		forEach(accumulator);
		return accumulator.getHash();
	}

	public final boolean remove(long key)
	{
		int index = indexOf(key);
		if (index >= 0)
		{
			removeAt(index);
			return true;
		}
		return false;
	}

	@SuppressWarnings("unused")
	private boolean containsAll(long[] arr)
	{
		for (int i = arr.length; i-- > 0;)
		{
			if (!contains(arr[i]))
			{
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unused")
	private boolean addAll(long[] arr)
	{
		boolean modified = false;
		for (int i = arr.length; i-- > 0;)
		{
			if (add(arr[i]))
			{
				modified = true;
			}
		}
		return modified;
	}

	@SuppressWarnings("unused")
	private boolean removeAll(long[] arr)
	{
		boolean modified = false;
		for (int i = arr.length; i-- > 0;)
		{
			if (remove(arr[i]))
			{
				modified = true;
			}
		}

		return modified;
	}

	@SuppressWarnings("unused")
	private boolean retainAll(long[] arr)
	{
		boolean modified = false;
		long[] keys = this.keys;
		byte[] states = this.states;
		Arrays.sort(arr);

		for (int i = keys.length; i-- > 0;)
		{
			if (states[i] == 1 && Arrays.binarySearch(arr, keys[i]) < 0)
			{
				remove(keys[i]);
				modified = true;
			}
		}

		return modified;
	}

	// Externalizable Support

	public final void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeByte(0); // version
		out.writeInt(size);
		final ObjectOutputWriter writer = new ObjectOutputWriter(out);

		// If the writer stops forEach, the IOException it recorded is rethrown.
		if (!forEach(writer))
		{
			throw writer.lastException;
		}
	}

	public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		in.readByte(); // version
		int size = in.readInt();
		// Grows the table once for the stored count before the values are re-added through add.
		ensureCapacity(size);

		for (int i = size; i-- > 0;)
		{
			add(in.readLong());
		}
	}

	private final class HashCodeAccumulator implements LongProcedure
	{
		private LongHashSet owner = LongHashSet.this;
		private int hash = 0;

		public final int getHash()
		{
			return hash;
		}

		public final boolean execute(long k)
		{
			int keyHash = owner.hashStrategy.computeHashCode(k);
			hash += keyHash;
			return true;
		}
	}
}
