package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Keys are held in parallel keys and states arrays of equal length; a slot holds a member only
 * when its state is 1.
 */
public final class DoubleOpenHashSet extends AbstractDoubleHash implements
Externalizable {

	private static long serialVersion = 0x1;

	/** Create a hash set with the default initial capacity
	 */
	public DoubleOpenHashSet() {
		super();
	}

	/** Create a hash set with initial capacity specified.
	 *
	 * @param initialCapacity the initial capacity
	 */
	private DoubleOpenHashSet(final int initialCapacity) {
		super(initialCapacity);
	}

	/** Create a hash set with initial capacity and load factor specified.
	 *
	 * @param initialCapacity the initial capacity
	 * @param loadFactor the load factor
	 */
	private DoubleOpenHashSet(final int initialCapacity,
			final float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	/** Create a hash set with the specified initial elements.
	 *
	 * @param init the array of initial elements
	 */
	private DoubleOpenHashSet(final double[] init) {
		// Capacity is taken from init.length, and duplicate values in init are stored once.
		this(init.length);
		this.addAll(init);
	}

	/** Create a hash set with the default initial capacity and hashing strategy hs
	 *
	 * @param hs the hashing strategy
	 */
	private DoubleOpenHashSet(final HashingStrategy hs) {
		super(hs);
	}

	/** Create a hash set with initial capacity specified and hashing strategy hs
	 *
	 * @param initialCapacity the initial capacity
	 * @param hs the hashing strategy
	 */
	private DoubleOpenHashSet(final int initialCapacity, final HashingStrategy hs) {
		super(initialCapacity, hs);
	}

	/** Create a hash set with initial capacity and load factor specified and
	 * hashing strategy hs.
	 *
	 * @param initialCapacity the initial capacity
	 * @param loadFactor the load factor
	 * @param hs the hashing strategy
	 */
	private DoubleOpenHashSet(final int initialCapacity,
			final float loadFactor, final HashingStrategy hs) {
		super(initialCapacity, loadFactor, hs);
	}

	/** Create a hash set with the specified initial elements and hashing
	 * strategy hs
	 *
	 * @param init the array of initial elements
	 * @param hs the hashing strategy
	 */
	private DoubleOpenHashSet(final double[] init, final HashingStrategy hs) {
		this(init.length, hs);
		this.addAll(init);
	}

	/**
	 * Returns a {@link DoubleHashIterator} for accessing
	 * this set's elements.
	 *
	 * @return an iterator which enumerates these
	 * 	elements
	 */
	public DoubleHashIterator iterator() {
		return new DoubleHashIterator(this);
	}


	/**
	 * Adds val to this set.
	 *
	 * @return true if val was added
	 */
	public boolean add(final double val) {
		int index = findInsertIndex(val);
		if (index < 0) {
			// A negative index means the value is not inserted, and add reports false.
			return false;
		}

		int oldState = states[index];
		keys[index] = val;
		states[index] = 1;

		// Tells the hook whether a slot in state 0 was used, as opposed to reusing a slot in
		// another state.
		postInsertHook(oldState == 0);
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void rehash(final int newCapacity) {
		int oldCapacity = keys.length;
		final double oldKeys[] = keys;
		final byte oldStates[] = states;

		// The new arrays are in place before reinsertion, so each value is placed in the new
		// table. Only state-1 slots are carried over.
		keys = new double[newCapacity];
		states = new byte[newCapacity];

		for (int i = oldCapacity; i-- > 0;) {
			if(oldStates[i] == 1) {
				double val = oldKeys[i];
				int index = findInsertIndex(val);
				keys[index] = val;
				states[index] = 1;
			}
		}
	}

	/**
	 * Returns the values of this set as a double array
	 *
	 * @return a double[] containing this set's elements
	 */
	private double[] toArray() {
		double[] result = new double[size()];
		double[] keys = this.keys;
		byte[] states = this.states;

		// Fills from the highest slot down, so the order follows the table layout, not insertion
		// order.
		for (int i = states.length, j = 0; i-- > 0;) {
			if (states[i] == 1) {
				result[j++] = keys[i];
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clear() {
		super.clear();
		double[] keys = this.keys;
		byte[] states = this.states;
		// Every slot goes back to state 0 after the base class clears its own bookkeeping.
		for (int i = keys.length; i-- > 0;) {
			keys[i] = (double) 0;
			states[i] = 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object o) {
		// Only another DoubleOpenHashSet can be equal. With equal sizes, every key of this set
		// must also be in the other.
		if (!(o instanceof DoubleOpenHashSet)) {
			return false;
		}
		final DoubleOpenHashSet that = (DoubleOpenHashSet)o;
		if (that.size() != this.size()) {
			return false;
		}
		return allKeysMatch(new DoubleFilter() {
			@Override
			public boolean test(final double o) {
				return that.contains(o);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// A sum of per-value hashes does not depend on slot order, so sets with the same members
		// and hasher get the same hash.
		HashCodeAccumulator accumulator = new HashCodeAccumulator();
		allKeysMatch(accumulator);
		return accumulator.getHash();
	}

	private final class HashCodeAccumulator implements DoubleFilter {
		private DoubleOpenHashSet owner = DoubleOpenHashSet.this;
		private int hash = 0;
		public int getHash() {
			return hash;
		}
		@Override
		public boolean test(final double value) {
			// int overflow wraps around; the sum is used only as a hash.
			hash += owner.hasher.computeHashCode(value);
			return true;
		}
	}

	/**
	 * Removes val from this set.
	 *
	 * @param val an <code>double</code> value
	 *
	 * @return true if val was in the set
	 */
	public boolean remove(final double val) {
		// A negative index from findIndex means the value is absent.
		int index = findIndex(val);
		if (index >= 0) {
			removeAt(index);
			return true;
		}
		return false;
	}

	/**
	 * Returns true if this set contains all the values given.
	 *
	 * @param vals a <code>double</code> array containing the values sought
	 *
	 * @return true if this set contains all the values
	 */
	private boolean containsAll(final double[] vals) {
		for (int i = vals.length; i-- > 0;) {
			if (!contains(vals[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds all values given to this set.
	 *
	 * @param vals a <code>double</code> array containing the values to add
	 *
	 * @return true if this set was modified
	 */
	private boolean addAll(final double[] vals) {
		boolean addedAny = false;
		for (int i = vals.length; i-- > 0;) {
			if (add(vals[i])) {
				addedAny = true;
			}
		}
		return addedAny;
	}

	/**
	 * Removes all values given from this set.
	 *
	 * @param vals a <code>double</code> array containing values
	 * to remove
	 *
	 * @return true if this set was modified
	 */
	private boolean removeAll(final double[] vals) {
		boolean removedAny = false;
		for (int i = vals.length; i-- > 0;) {
			if (remove(vals[i])) {
				removedAny = true;
			}
		}
		return removedAny;
	}

	/**
	 * Retains only the values in <code>vals</code>.
	 *
	 * @param vals an <code>double</code> array containing the values to test
	 * @return true if this set modified
	 */
	private boolean retainAll(final double[] vals) {
		boolean modified = false;
		final double state[] = vals;
		// state is the caller's array, so the sort reorders the caller's values in place; the
		// binary search below needs them sorted.
		java.util.Arrays.sort(state);
		final double[] keys = this.keys;
		final byte[] states = this.states;
		for (int i = keys.length; i-- > 0;) {
			if ((states[i] == 1) &&
					(java.util.Arrays.binarySearch(state, keys[i]) < 0)) {
				remove(keys[i]);
				modified = true;
			}
		}
		return modified;
	}

	/**
	 * Writes a version byte, the element count and all elements.
	 *
	 * @throws java.io.IOException
	 */
	@Override
	public void writeExternal(final ObjectOutput oo) throws IOException {

		// VERSION
		oo.writeByte(0);

		// COUNT
		oo.writeInt(size);

		// all keys
		ObjectOutputWriter writer = new ObjectOutputWriter(oo);
		// Writes version byte 0, the count, then each key. If the writer reports failure, its
		// stored exception is rethrown.
		if (!allKeysMatch(writer)) {
			throw writer.lastException;
		}
	}

	/**
	 * Reads a version byte, the element count and all elements.
	 *
	 * @throws java.io.IOException
	 * @throws java.lang.ClassNotFoundException
	 */
	@Override
	public void readExternal(final ObjectInput oi) throws IOException,
	ClassNotFoundException {

		// VERSION
		oi.readByte();

		// COUNT
		int count = oi.readInt();

		// Capacity is sized for count before adding, so the loop does not rehash. The version byte
		// read above is not checked.
		allocateCapacity(count);
		while (count-- > 0) {
			add(oi.readDouble());
		}
	}

}
