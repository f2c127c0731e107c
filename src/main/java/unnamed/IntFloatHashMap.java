/*
 * Open-addressing hash map from int keys to float values, built on IntKeyHash's parallel keys and
 * states arrays plus its own values array; a slot is occupied when its state is 1. insertionIndex
 * gives either a free slot or, negated as -slot-1, the slot already holding the key, and put,
 * putIfAbsent and putAndAdd decode that form. After a new key is inserted, postInsertHook is told
 * whether the slot was never used. Most bulk operations walk the arrays from the last slot down
 * and skip unoccupied slots, passing entries to predicates that can stop the walk by returning
 * false.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class IntFloatHashMap extends IntKeyHash implements Externalizable {
	/**
	 * Procedure handed to another map's entry walk by transferTo.
	 */
	private final IntFloatPredicate transferProcedure = new TransferProcedure(this);
	/**
	 * Same length and indexing as keys and states, kept so by allocateCapacity and rehash; it is
	 * transient, and writeExternal writes its entries instead.
	 */
	protected transient float[] values;
	private static long version = 1L;

	public IntFloatHashMap() {
		super();
	}

	private IntFloatHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	private IntFloatHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	private IntFloatHashMap(int initialCapacity, float loadFactor,  IntHashingStrategy hashingStrategy) {
		super(initialCapacity, loadFactor, hashingStrategy);
	}

	private IntFloatHashMap(int initialCapacity,  IntHashingStrategy hashingStrategy) {
		super(initialCapacity, hashingStrategy);
	}

	private IntFloatHashMap( IntHashingStrategy hashingStrategy) {
		super(hashingStrategy);
	}

	/**
	 * The base clone leaves values shared, so the array is cloned here; without it, puts on the
	 * copy would change this map's values.
	 */
	public final Object clone() {
		IntFloatHashMap map = (IntFloatHashMap) super.clone();
		map.values = this.values.clone();
		return map;
	}

	public final IntFloatMapView keyView() {
		return new IntFloatMapView(this);
	}

	/**
	 * The base class picks the real capacity from the requested size, and values is sized to that
	 * same capacity so all arrays share slot numbers.
	 */
	protected final int allocateCapacity(int size) {
		int internalCapacity = super.allocateCapacity(size);
		this.values = new float[internalCapacity];
		return internalCapacity;
	}

	/**
	 * Returns the value replaced, or 0.0f when the key was new.
	 */
	public final float put(int key, float value) {
		return this.insertAt(key, value, insertionIndex(key));
	}

	/**
	 * A negative index means the key exists, and its value is returned without writing; otherwise
	 * the pair is inserted and 0.0f is returned.
	 */
	private float putIfAbsent(int key, float value) {
		int index = insertionIndex(key);
		if (index < 0) {
			return this.values[-index - 1];
		} else {
			return this.insertAt(key, value, index);
		}
	}

	/**
	 * Example: an index of -4 means the key already sits in slot 3, so the old value is returned
	 * and size is unchanged; a non-negative index is a free slot, which triggers postInsertHook.
	 */
	private float insertAt(int key, float value, int index) {
		float existingValue;
		boolean shouldCheckState;
		if (index < 0) {
			existingValue = this.values[-index - 1];
			index = -index - 1;
			shouldCheckState = false;
		} else {
			existingValue = 0.0f;
			shouldCheckState = true;
		}
		// The state must be read before it is overwritten, because the hook needs to know whether
		// the slot was never used (0) or is being reused.
		byte previousState = this.states[index];
		this.keys[index] = key;
		this.states[index] = 1;
		this.values[index] = value;
		if (shouldCheckState) {
			this.postInsertHook(previousState == 0);
		}
		return existingValue;
	}

	private void transferTo( IntFloatHashMap self) {
		self.allEntriesMatch(this.transferProcedure);
	}

	/**
	 * The fields are swapped to the new arrays first so insertionIndex probes them; each occupied
	 * old slot is reinserted there, and removed slots are dropped. Since keys are unique,
	 * insertionIndex always returns a free, non-negative slot here.
	 */
	protected final void rehash(int size) {
		int oldCapacity = this.keys.length;
		int[] oldKeys = this.keys;
		float[] oldValues = this.values;
		byte[] oldState = this.states;
		this.keys = new int[size];
		this.values = new float[size];
		this.states = new byte[size];
		int index = oldCapacity;

		while (index-- > 0) {
			if (oldState[index] == 1) {
				int key = oldKeys[index];
				int newIndex = this.insertionIndex(key);
				this.keys[newIndex] = key;
				this.values[newIndex] = oldValues[index];
				this.states[newIndex] = 1;
			}
		}
	}

	/**
	 * An absent key gives 0.0f, which looks the same as a stored 0.0f; containsKey tells them
	 * apart.
	 */
	public final float get(int key) {
		int index = this.indexOf(key);
		return index < 0 ? 0.0f : this.values[index];
	}

	/**
	 * Zeroing states returns every slot to never-used, so later inserts report fresh slots to
	 * postInsertHook.
	 */
	public final void clear() {
		super.clear();
		Arrays.fill(this.keys, 0, this.keys.length, 0);
		Arrays.fill(this.values, 0, this.values.length, 0.0f);
		Arrays.fill(this.states, 0, this.states.length, (byte) 0);
	}

	/**
	 * Returns the removed value, or 0.0f when the key was absent.
	 */
	public final float remove(int key) {
		float existingValue = 0.0f;
		int index = this.indexOf(key);
		if (index >= 0) {

			existingValue = this.values[index];
			this.removeAt(index);
		}
		return existingValue;
	}

	/**
	 * Only IntFloatHashMap instances can be equal; after sizes match, every entry here must be
	 * found in the other map with a value equal under ==, so NaN never matches and 0.0f matches
	 * -0.0f.
	 */
	public final boolean equals( Object other) {
		if (!(other instanceof IntFloatHashMap)) {
			return false;
		}
		IntFloatHashMap otherMap = (IntFloatHashMap) other;
		if (otherMap.size() != this.size()) {
			return false;
		}
		return this.allEntriesMatch(new EqualsProcedure(otherMap));
	}

	/**
	 * Adds each entry's key hash XOR value hash; addition makes the result independent of slot
	 * order.
	 */
	public final int hashCode() {
		HashProcedure procedure = new HashProcedure();
		this.allEntriesMatch(procedure);
		return procedure.hashValue();
	}

	/**
	 * The value is cleared before the base class marks the slot removed.
	 */
	protected final void removeAt(int index) {
		this.values[index] = 0.0f;
		super.removeAt(index);
	}

	/**
	 * Values come out in reverse slot order, matching the order of keysArray.
	 */
	private float[] valuesArray() {
		float[] result = new float[this.size()];
		int resultIndex = 0;
		int index = this.values.length;
		float[] currentValues = this.values;
		byte[] currentState = this.states;

		while (index-- > 0) {
			if (currentState[index] == 1) {
				result[resultIndex++] = currentValues[index];
			}
		}
		return result;
	}

	private int[] keysArray() {
		int[] result = new int[this.size()];
		int resultIndex = 0;
		int index = this.keys.length;
		int[] currentKeys = this.keys;
		byte[] currentState = this.states;

		while (index-- > 0) {
			if (currentState[index] == 1) {
				result[resultIndex++] = currentKeys[index];
			}
		}
		return result;
	}

	/**
	 * The given array is reused when it has room, leaving elements past size untouched; otherwise
	 * a new int array of exactly size elements is created.
	 */
	private int[] toKeyArray(int[] result) {
		int size = this.size();
		if (result.length < size) {
			result = (int[]) Array.newInstance(result.getClass().getComponentType(), size);
		}
		int[] resultArray = result;
		int resultIndex = 0;
		int index = this.keys.length;
		int[] currentKeys = this.keys;
		byte[] currentState = this.states;

		while (index-- > 0) {
			if (currentState[index] == 1) {
				resultArray[resultIndex++] = currentKeys[index];
			}
		}
		return resultArray;
	}

	/**
	 * Linear scan using ==, so searching for NaN always returns false.
	 */
	public final boolean containsValue(float value) {
		byte[] currentState = this.states;
		float[] currentValues = this.values;
		int index = currentValues.length;

		while (index-- > 0) {
			if (currentState[index] == 1 && value == currentValues[index]) {
				return true;
			}
		}
		return false;
	}

	public final boolean containsKey(int key) {
		return this.contains(key);
	}

	private boolean acceptsAll( IntPredicate predicate) {
		return this.forEachKey(predicate);
	}

	/**
	 * Stops at the first value the predicate rejects; an empty map yields true.
	 */
	private boolean allValuesMatch( FloatPredicate predicate) {
		byte[] currentState = this.states;
		float[] currentValues = this.values;
		int index = currentValues.length;

		while (index-- > 0) {
			if (currentState[index] == 1 && !predicate.test(currentValues[index])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Visits occupied slots from the highest index down and stops at the first false; an empty map
	 * yields true.
	 */
	private boolean allEntriesMatch( IntFloatPredicate predicate) {
		byte[] currentState = this.states;
		int[] currentKeys = this.keys;
		float[] currentValues = this.values;
		int index = currentKeys.length;

		while (index-- > 0) {
			if (currentState[index] == 1 && !predicate.test(currentKeys[index], currentValues[index])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes entries for which the predicate returns false. Auto-compaction is paused so removeAt
	 * cannot reorganise the arrays under the loop, and the finally block restores it even if the
	 * predicate throws.
	 */
	private boolean removeIf( IntFloatPredicate predicate) {
		byte[] currentState = this.states;
		int[] currentKeys = this.keys;
		float[] currentValues = this.values;
		boolean changed = false;
		this.tempDisableAutoCompaction();
		try {
			int index = currentKeys.length;
			while (index-- > 0) {
				if (currentState[index] == 1 && !predicate.test(currentKeys[index], currentValues[index])) {
					this.removeAt(index);
					changed = true;
				}
			}
		} finally {
			this.reenableAutoCompaction(true);
		}
		return changed;
	}

	/**
	 * The supplier is called once per occupied slot, from the highest slot down, and its results
	 * are assigned in that order.
	 */
	private void replaceAllValues( FloatSupplier supplier) {
		byte[] currentState = this.states;
		float[] currentValues = this.values;
		int index = currentValues.length;

		while (index-- > 0) {
			if (currentState[index] == 1) {
				currentValues[index] = supplier.get();
			}
		}
	}

	/**
	 * Adds 1.0f only to an existing entry; a missing key is not inserted.
	 */
	private boolean incrementIfPresent(int key) {
		int index = this.indexOf(key);
		if (index < 0) {
			return false;
		} else {
			this.values[index] = this.values[index] + 1.0f;
			return true;
		}
	}

	private boolean incrementEntry(int key, float delta) {
		int index = this.indexOf(key);
		if (index < 0) {
			return false;
		} else {
			this.values[index] = this.values[index] + delta;
			return true;
		}
	}

	/**
	 * Example: with key absent, delta 2 and initial 5, it stores and returns 5; a second call
	 * finds the key and returns 7. The delta is not applied on the first insert.
	 */
	private float putAndAdd(int key, float delta, float initialValue) {
		float resultValue;
		boolean shouldCheckState;
		int index = this.insertionIndex(key);
		if (index < 0) {
			index = -index - 1;
			resultValue = this.values[index] += delta;
			shouldCheckState = false;
		} else {
			resultValue = initialValue;
			this.values[index] = initialValue;
			shouldCheckState = true;
		}
		byte previousState = this.states[index];
		this.keys[index] = key;
		this.states[index] = 1;
		if (shouldCheckState) {
			this.postInsertHook(previousState == 0);
		}
		return resultValue;
	}

	/**
	 * Format is a version byte of 0, the entry count, then key and value pairs; the writer stops
	 * the walk on a failed write and keeps the exception, which is rethrown here.
	 */
	public final void writeExternal( ObjectOutput out) throws IOException {

		out.writeByte(0);

		out.writeInt(this.size);

		ObjectOutputWriter writer = new ObjectOutputWriter(out);
		if (!this.allEntriesMatch(writer)) {
			throw writer.lastException;
		}
	}

	/**
	 * Mirrors writeExternal: it skips the version byte, sizes the arrays for the count, then puts
	 * each pair back.
	 */
	public final void readExternal( ObjectInput in) throws IOException, ClassNotFoundException {

		in.readByte();
		int size = in.readInt();
		this.allocateCapacity(size);
		while (size-- > 0) {
			int key = in.readInt();
			float value = in.readFloat();
			this.put(key, value);
		}
	}

	/**
	 * Example output: {1=2.0,3=4.5}, listed in reverse slot order with no spaces.
	 */
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("{");
		IntFloatHashMap delegate = this;
		delegate.allEntriesMatch(new IntFloatPredicate() {
			private boolean first = true;

			public final boolean test(int key, float value) {
				if (first) {
					first = false;
				} else {
					builder.append(",");
				}
				builder.append(key).append("=").append(value);
				return true;
			}
		});
		builder.append("}");
		return builder.toString();
	}

	/**
	 * Accumulates the hash across the walk; test always returns true, so every entry is visited.
	 */
	private final class HashProcedure implements IntFloatPredicate {
		private IntFloatHashMap owner;
		private int hash;

		private HashProcedure() {
			this.owner = IntFloatHashMap.this;
			this.hash = 0;
		}

		public final int hashValue() {
			return this.hash;
		}

		public final boolean test(int key, float value) {
			hash += owner.hashingStrategy.computeHashCode(key) ^ HashFunctions.hash(value);
			return true;
		}
	}

	/**
	 * Checks each entry of one map against the owner map; a missing key or a different value ends
	 * the walk with false.
	 */
	private static final class EqualsProcedure implements IntFloatPredicate {
		private final IntFloatHashMap owner;

		EqualsProcedure(IntFloatHashMap owner) {
			this.owner = owner;
		}

		public final boolean test(int key, float value) {
			int index = this.owner.indexOf(key);
			return index >= 0 && value == this.owner.get(key);
		}

		private static boolean floatsEqual(float mask1, float mask2) {
			return mask1 == mask2;
		}
	}
}
