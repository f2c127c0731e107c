/*
 * Maps double keys to object values with open addressing, on top of AbstractDoubleHash, which
 * holds the keys and states arrays. This class adds a values array parallel to them; a slot holds
 * a live entry only when its state is 1. findInsertIndex returns a non-negative free slot, or
 * -(slot+1) when the key is already present, and insertAt decodes that. Bulk operations walk slots
 * from the highest index down and skip slots not in state 1, so iteration order follows the slot
 * layout. readExternal expects a byte, an int count, then a double and an object for each entry.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class DoubleObjectHashMap<V> extends AbstractDoubleHash implements Externalizable {

	/**
	 * values[i] is meaningful only while states[i] is 1; removeAt and clear null it so dropped
	 * values are not kept reachable.
	 */
	protected transient V[] values;

	/**
	 * putAll hands this visitor each entry of the source map.
	 */
	private final EntryVisitor<V> visitor = new PutAllVisitor(this);

	private static long serialVersionUID = 1L;

	public DoubleObjectHashMap() {
	}
	private DoubleObjectHashMap(int initialCapacity) {
		super(initialCapacity);
	}
	private DoubleObjectHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}
	private DoubleObjectHashMap(int initialCapacity, float loadFactor, HashingStrategy hasher) {
		super(initialCapacity, loadFactor, hasher);
	}
	private DoubleObjectHashMap(int initialCapacity, HashingStrategy hasher) {
		super(initialCapacity, hasher);
	}
	private DoubleObjectHashMap(HashingStrategy hasher) {
		super(hasher);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final DoubleObjectHashMap<V> clone() {
	    DoubleObjectHashMap<V> clone = (DoubleObjectHashMap<V>) super.clone();
	    // The clone gets its own values array, so writes to its slots do not show in this map; the
	    // value objects themselves are shared.
	    clone.values = values.clone();
	    return clone;
	}

	public final ObjectColumnCursor<V> entrySet() {
		return new ObjectColumnCursor<>(this);
	}

	@Override
	protected final int allocateCapacity(int capacity) {
		// The values array is sized to the capacity the superclass settled on, so every key slot
		// has a matching value slot.
		int c = super.allocateCapacity(capacity);
		@SuppressWarnings("unchecked")
		V[] vs = (V[]) new Object[c];
		this.values = vs;
		return c;
	}

	public final V put(double key, V value) {
		return insertAt(key, value, findInsertIndex(key));
	}

	private V putIfAbsent(double key, V value) {
		int i = findInsertIndex(key);
		// The key is already present, so its existing value is returned and nothing changes;
		// otherwise insertAt with a non-negative index returns null.
		if (i < 0)
			return values[-i - 1];
		else
			return insertAt(key, value, i);
	}

	/**
	 * Returns the value that was replaced, or null for a new mapping; for example i = -4 decodes
	 * to slot 3, whose old value is returned.
	 */
	private V insertAt(double key, V value, int i) {
		int i2;
		V previous = null;
		boolean isNewMapping = true;
		// a negative index points at a slot that already holds the key
		if (i < 0) {
			i2 = -i - 1;
			previous = values[i2];
			isNewMapping = false;
		}
		else
			i2 = i;
		// The state is read before it is overwritten, so postInsertHook learns whether the new
		// entry took a slot in state 0 rather than one in another state.
		byte previousState = states[i2];
		keys[i2] = key;
		states[i2] = 1;
		values[i2] = value;
		// Replacing the value of an existing key skips the hook, since no slot changes from free
		// to used.
		if (isNewMapping) {
			postInsertHook(previousState == 0);
		}
		return previous;
	}

	@SuppressWarnings("unused")
	private void putAll(DoubleObjectHashMap<V> source) {
		source.allEntriesMatch(visitor);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void rehash(int newCapacity) {
		int oldCapacity = keys.length;
		double[] oldKeys = keys;
		V[] oldVals = values;
		byte[] oldStates = states;

		// The fields are swapped first because findInsertIndex probes the new arrays; only slots
		// in state 1 are carried over, and all other states are dropped.
		this.keys = new double[newCapacity];
		this.values = (V[]) new Object[newCapacity];
		this.states = new byte[newCapacity];

		int i = oldCapacity;
		while (i-- > 0) {
			if (oldStates[i] == 1) {
				double o = oldKeys[i];
				int index = findInsertIndex(o);
				this.keys[index] = o;
				this.values[index] = oldVals[i];
				this.states[index] = 1;
			}
		}
	}

	public final V get(double key) {
		int i = findIndex(key);
		// Returns null both for a missing key and for a key mapped to null; containsKey tells the
		// two apart.
		return i < 0 ? null : values[i];
	}

	@Override
	public final void clear() {
		super.clear();
		// All three arrays are reset, so no stale key, value or state survives for later probes.
		Arrays.fill(this.keys, 0, this.keys.length, 0);
		Arrays.fill(this.values, 0, this.values.length, null);
		Arrays.fill(this.states, 0, this.states.length, (byte) 0);
	}

	public final V remove(double key) {
		V prev = null;
		int index = findIndex(key);
		if (index >= 0) {
			prev = values[index];
			removeAt(index);
		}
		return prev;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof DoubleObjectHashMap))
			return false;
		@SuppressWarnings("unchecked")
		DoubleObjectHashMap<V> other = (DoubleObjectHashMap<V>) obj;
		// Two maps are equal when they have the same size and each entry here is found in the
		// other with an equal value; the size check stops a larger other map from passing.
		if (other.size() != size())
			return false;
		return allEntriesMatch(new EqualsVisitor(other));
	}

	@Override
	public final int hashCode() {
		// Each entry adds the key hash XOR the value hash; since addition ignores order, equal
		// maps give equal codes whatever their slot layout.
		HashCodeVisitor visitor = new HashCodeVisitor();
		allEntriesMatch(visitor);
		return visitor.getHash();
	}

	@Override
	protected final void removeAt(int index) {
		// The value reference is dropped before the superclass updates the slot's state.
		values[index] = null;
		super.removeAt(index);
	}

	private Object[] toValueArray() {
		// The result has size() slots and is filled from the top slot down, which relies on size
		// matching the count of slots in state 1.
		Object[] result = new Object[size()];
		V[] points = this.values;
		byte[] states = this.states;
		int j = 0;
		int i = points.length;
		while (i-- > 0) {
			if (states[i] == 1)
				result[j++] = points[i];
		}
		return result;
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder("{");
		allEntriesMatch(new EntryVisitor<V>() {
			private boolean first = true;

			@Override
			public final boolean visit(double key, V value) {
				if (first)
					first = false;
				else
					builder.append(",");
				builder.append(key);
				builder.append("=");
				builder.append(value);
				return true;
			}
		});
		return builder.append("}").toString();
	}


	@SuppressWarnings("unchecked")
	private <T> T[] copyValuesInto(T[] array) {
		int size = this.size;
		T[] result;
		// A too-small array is replaced by a new one of the same component type; a larger array
		// keeps its elements past size untouched.
		if (array.length < size) {
			Class<?> clazz = array.getClass().getComponentType();
			result = (T[]) Array.newInstance(clazz, size);
		} else {
			result = array;
		}
		V[] points = this.values;
		byte[] states = this.states;
		int j = 0;
		int i = points.length;
		while (i-- > 0) {
			if (states[i] == 1)
				result[j++] = (T) points[i];
		}
		return result;
	}

	private double[] toKeyArray() {
		double[] result = new double[size()];
		double[] keys = this.keys;
		byte[] states = this.states;
		int j = 0;
		int i = keys.length;
		while (i-- > 0) {
			if (states[i] == 1)
				result[j++] = keys[i];
		}
		return result;
	}

	private double[] copyKeysInto(double[] array) {
		int size = size();
		double[] result;
		if (array.length < size) {
			Class<?> clazz = array.getClass().getComponentType();
			result = (double[]) Array.newInstance(clazz, size);
		} else
			result = array;
		double[] keys = this.keys;
		byte[] states = this.states;
		int j = 0;
		int i = keys.length;
		while (i-- > 0) {
			if (states[i] == 1)
				result[j++] = keys[i];
		}
		return result;
	}

	public final boolean containsValue(V value) {
		byte[] states = this.states;
		V[] points = this.values;
		// A null value is matched by reference only, because equals cannot be called on null;
		// other values are compared by reference and then by equals.
		if (value == null) {
			for (int i = points.length; i-- > 0;) {
				if ((states[i] == 1) && (value == points[i]))
					return true;
			}
		} else {
			for (int i = points.length; i-- > 0;) {
				if ((states[i] == 1)
						&& ((value == points[i]) || (value.equals(points[i]))))
					return true;
			}
		}
		return false;
	}

	public final boolean containsKey(double key) {
		return super.contains(key);
	}

	@SuppressWarnings("unused")
	private boolean checkKeys(DoubleFilter predicate) {
		return allKeysMatch(predicate);
	}

	@SuppressWarnings("unused")
	private boolean allValuesMatch(ValuePredicate<V> predicate) {
		byte[] states = this.states;
		V[] points = this.values;
		int i = points.length;
		while (i-- > 0) {
			if (states[i] == 1 && !predicate.test(points[i]))
				return false;
		}
		return true;
	}

	private boolean allEntriesMatch(EntryVisitor<V> visitor) {
		byte[] states = this.states;
		double[] keys = this.keys;
		V[] values = this.values;
		int i = keys.length;
		while (i-- > 0) {
			if (states[i] == 1) {
				if (!visitor.visit(keys[i], values[i]))
					return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unused")
	private boolean retainEntries(EntryVisitor<V> visitor) {
		boolean changed = false;
		byte[] states = this.states;
		double[] keys = this.keys;
		V[] values = this.values;
		// Removals happen while auto-compaction is switched off, and the finally block switches it
		// back on even if the visitor throws.
		this.tempDisableAutoCompaction();
		try {
			int i = keys.length;
			while (i-- > 0) {
				if (states[i] == 1) {
					if (!visitor.visit(keys[i], values[i])) {
						this.removeAt(i);
						changed = true;
					}
				}
			}
		} finally {
			this.reenableAutoCompaction(true);
		}
		return changed;
	}

	@SuppressWarnings("unused")
	private void transformValues(Producer<V, V> function) {
		byte[] states = this.states;
		V[] values = this.values;
		int i = values.length;
		while (i-- > 0) {
			if (states[i] == 1)
				values[i] = function.get();
		}
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(0);
		out.writeInt(this.size);
		ObjectOutputWriter objectOutputProc = new ObjectOutputWriter(out);
		// A false result from the writer means writing failed, so the exception it recorded is
		// thrown.
		if (!allEntriesMatch(objectOutputProc))
			throw objectOutputProc.lastException;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The leading byte written as 0 by writeExternal is read and ignored.
		in.readByte();
		int size = in.readInt();
		// Storage is sized for the incoming count before the put loop fills it.
		allocateCapacity(size);
		while (size-- > 0) {
			double key = in.readDouble();
			V val = (V) in.readObject();
			put(key, val);
		}
	}

	private static final class EqualsVisitor implements EntryVisitor {
		private final DoubleObjectHashMap map;

		EqualsVisitor(DoubleObjectHashMap map) {
			this.map = map;
		}

		@SuppressWarnings("unchecked")
		@Override
		public final boolean visit(double key, Object value) {
			int index = map.findIndex(key);
			// findIndex separates a missing key from a key mapped to null, which map.get alone
			// would both report as null.
			return index >= 0 && equalValues(value, map.get(key));
		}


		private static boolean equalValues(Object val1, Object val2) {
		// Two values match when both are null or the first equals the second.
		return val1 == val2 || val1 != null && val1.equals(val2);
	}
	}


	private final class HashCodeVisitor implements EntryVisitor {
		private DoubleObjectHashMap map;
		private int hash = 0;

		private HashCodeVisitor() {
			this.map = DoubleObjectHashMap.this;
		}

		public final int getHash() {
			return this.hash;
		}

		@Override
		public final boolean visit(double key, Object value) {
			hash += map.hasher.computeHashCode(key) ^ HashFunctions.hash(value);
			return true;
		}


	}
}
