/*
 * Maps byte keys to short values in open-addressed slots, with keySlots and states held by the
 * base class and values held here. Lookups go through indexOf and insertionIndex. A negative
 * insertionIndex result means the key already sits at -index - 1; any other result names the slot
 * to fill. Inserts write key, state and value together and call postInsertHook only for new keys.
 * rehash and allocateCapacity rebuild values alongside the key arrays. Bulk walks run from the
 * highest slot down and touch only live slots, so they see entries in reverse slot order.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Open-addressed map from byte keys to short values. values runs parallel to keySlots and
 * states, so one index describes one entry. A slot state of 1 marks a live entry, and 0 marks
 * a free slot.
 */
public final class ByteShortHashMap extends ByteHash implements Externalizable {
	private static long serialVersionUID = 1L;

	protected transient short[] values;
	
	private final ByteShortPredicate forEachHelper = new EntryCopier (this);
	
	public ByteShortHashMap() {
	    super ();
	}

	private ByteShortHashMap(int initialCapacity) {
	    super (initialCapacity);
	}

	private ByteShortHashMap(int initialCapacity, float loadFactor) {
	    super (initialCapacity, loadFactor);
	}

	private ByteShortHashMap(int initialCapacity, float loadFactor, ByteHashingStrategy strategy) {
	    super (initialCapacity, loadFactor, strategy);
	}

	private ByteShortHashMap(int initialCapacity, ByteHashingStrategy strategy){
	    super (initialCapacity, strategy);
	}

	private ByteShortHashMap(ByteHashingStrategy strategy) {
	    super (strategy);
	}
	
	@Override
	public final Object clone() {
		ByteShortHashMap clone = (ByteShortHashMap)super.clone ();
		// values is cloned so that the copy and the original do not write into one value array.
		clone.values = values.clone ();
		return clone;
	}
	
	public final ByteShortIterator keys (){
		return new ByteShortIterator (this);
	}

	@Override
	protected final int allocateCapacity (int capacity) {
		// values takes whatever capacity the base class settles on, so it keeps the same length as
		// keySlots and states and one index addresses all three.
		final int newCapacity = super.allocateCapacity (capacity);
		values = new short [newCapacity];
		return newCapacity;
	}
	
	public final short put (byte key, short value) {
		// insertionIndex finds either the key's existing slot or a slot to fill, and insertAt
		// handles both cases; the result is the previous value, or 0 for a new key.
		return insertAt (key, value, insertionIndex (key));
	}

	private short getOrPut (byte key, short defaultValue) {
		//Decide whether put or get
		int index = insertionIndex (key);
		// A negative index means the key is already stored at -index - 1, so its value is returned
		// without any write.
		if (index < 0)
			//Just get the value
			return values [-index - 1];
		
		//Put operation
		return insertAt (key, defaultValue, index);
	}
	
	private short insertAt (byte key, short value, int index) {
		//Previous value, returned on re-put
		short returnValue;
		//Whether the key is new
		boolean isNewValue;
		
		//Decide whether put or re-put
		if (index < 0) {
			//Just re-put
			index = -index - 1;
			// On a re-put the old value is captured before it is overwritten, e.g. put(k, 5) then
			// put(k, 9) returns 5.
			returnValue = values [index];
			isNewValue = false;
		}
		else {
			//This is a new key
			isNewValue = true;
			//No previous value
			returnValue = 0;
		}
		
		//Keep old slot state
		byte oldState = this.states [index];

		//Put the element
		keySlots [index] = key;
		this.states [index] = 1;
		values [index] = value;
		
		// Only a new key reaches the hook; its argument is true when the slot was free (state 0)
		// and false when a slot in any other state is reused.
		if (isNewValue) {
			//Notify about the insertion, telling whether a free slot was used
			postInsertHook (oldState == 0);
		}

		return returnValue;
	}
	
	private void copyInto (ByteShortHashMap target) {
		target.allEntriesMatch (forEachHelper);
	}

	@Override
	protected final void rehash (int newSize) {
		//Keep the old arrays
		int oldCapacity = keySlots.length;
		// The old arrays are kept in locals because the fields are replaced next and
		// insertionIndex must probe the new, empty arrays.
		byte[] oldKeys = keySlots;
		short[] oldVals = values;
		byte[] oldState = this.states;

		//Prepare new arrays
		keySlots = new byte [newSize];
		values = new short [newSize];
		this.states = new byte [newSize];

		//Walk the old slots from the end
		for (int i = oldCapacity; i-- > 0;)

			//Is entry active?
			if (oldState [i] == 1) {
				byte key = oldKeys [i];
				//Fill in new record
				int index = insertionIndex (key);
				keySlots [index] = key;
				values [index] = oldVals [i];
				this.states [index] = 1;
			}
	}
	
	public final short get (byte key) {
		// An absent key reads as 0, the same as a stored 0; containsKey tells the two apart.
		short value = 0;
		int index = indexOf (key);
		//Doesn't _contain_ the key?
		if (index < 0)
			return value;
		return values [index];
	}
	
	@Override
	public final void clear () {
		super.clear ();
		// All three arrays are zeroed, so every slot returns to state 0 (free) and keeps no old
		// key or value.
		Arrays.fill (keySlots, 0, keySlots.length, (byte) 0);
		Arrays.fill (values, 0, values.length, (short) 0);
		Arrays.fill (this.states, 0, this.states.length, (byte) 0);
	}
	
	public final short remove (byte key) {
		short value = 0;
		int index = indexOf (key);
		//Doesn't _contain_ the key?
		if (index < 0)
			return value;
		// The value is read before removeAt zeroes it.
		value = values [index];
		removeAt (index);
		return value;
	}
	
	@Override
	public final boolean equals (Object object) {
		if (!(object instanceof ByteShortHashMap))
			return false;
		final ByteShortHashMap another = (ByteShortHashMap) object;
		// With equal sizes, finding every entry of this map in another with the same value shows
		// that both hold the same entries.
		if (another.size () != size ())
			return false;
		return allEntriesMatch (new EqualityPredicate (another));
	}
	
	@Override
	public final int hashCode () {
		HashCodeVisitor visitor = new HashCodeVisitor ();
		// Each entry adds its key hash from hashingStrategy XOR its value hash. Addition makes the
		// total independent of slot order, so equal maps with different layouts hash alike.
		allEntriesMatch (visitor);
		return visitor.hash ();
	}
	
	@Override
	protected final void removeAt (int index) {
		// The value is cleared before the base class releases the slot.
		values [index] = 0;
		super.removeAt (index);
	}
	
	private short[] valuesArray () {
		final short result [] = new short [size ()];
		int index = -1;
		short vals [] = values;
		byte state [] = this.states;
		// valuesArray and keysArray walk the slots in the same descending order, so position i in
		// one result pairs with position i in the other.
		for (int i = vals.length; i-- > 0;)
			if (state [i] == 1)
				result [++index] = vals [i];
		return result;
	}
	
	private byte[] keysArray () {
		final byte result [] = new byte [size ()];
		int index = -1;
		byte keys [] = keySlots;
		byte state [] = this.states;
		for (int i = keys.length; i-- > 0;)
			if (state [i] == 1)
				result [++index] = keys [i];
		return result;
	}
	
	private byte[] copyKeys (byte[] array) {
		int size = size ();
		if (array.length < size) {
			// An array that is too small is replaced by a new one of exactly size(); a larger
			// array is filled from index 0 and its tail is left as it was.
			array = (byte[]) Array.newInstance (array.getClass ().getComponentType (), size);
		}
		
		byte [] keys = keySlots;
		byte state [] = this.states;
		for (int i = keys.length, j = 0; i-- > 0;)
			if (state [i] == 1)
				array [j++] = keys [i];
		
		return array;
	}
	
	public final boolean containsValue (short value) {
		byte state [] = this.states;
		short vals [] = values;
		// The scan covers every slot, so its cost follows capacity, not size.
		for (int i = vals.length; i-- > 0;)
			if (state [i] == 1 && value == vals [i])
				return true;

		return false;
	}
	
	public final boolean containsKey (byte key) {
		return contains (key);
	}
	
	private boolean matchesKeys (ByteFilter c) {
		return allKeysMatch (c);
	}
	
	private boolean allValuesMatch (ShortPredicate p) {
		byte state [] = this.states;
		short vals [] = values;
		final int end = vals.length;
		for (int i = end; i-- > 0;)
			if (state [i] == 1 && !p.test (vals [i]))
				return false;

		return true;
	}
	
	private boolean allEntriesMatch (ByteShortPredicate p) {
		byte state [] = this.states;
		byte keys [] = keySlots;
		short vals [] = values;
		for (int i = keys.length; i-- > 0;)
			if (state [i] == 1 && !p.test (keys [i], vals [i]))
				return false;
		
		return true;
	}
	
	//Removes the entries rejected by the predicate
	private boolean removeIf (ByteShortPredicate p) {
		boolean modified = false;

		byte state [] = this.states;
		byte keys [] = keySlots;
		short vals [] = values;

		//Temporarily disable compaction
		tempDisableAutoCompaction ();
		try {
			for (int i = keys.length; i-- > 0;) {
				// An entry is removed where p returns false; entries that p accepts stay.
				if (state [i] == 1 && !p.test (keys [i], vals [i])) {
					removeAt (i);
					modified = true;
				}
			}

		} finally {
			reenableAutoCompaction (true);
		}

		return modified;
	}
	
	private void fillValues (ShortSupplier supplier) {
		byte state [] = this.states;
		short vals [] = values;
		// The supplier is called once per live slot, in descending slot order.
		for (int i = vals.length; i-- > 0;)
			if (state [i] == 1)
				vals [i] = supplier.getAsShort ();
	}
	
	private boolean increment (byte key) {
		final int index = indexOf (key);
		if (index < 0)
			return false;
		
		// short arithmetic wraps, so 32767 becomes -32768.
		++values [index];
		return true;
	}
	
	private boolean incrementExisting (byte key, short value) {
		final int index = indexOf (key);
		if (index < 0)
			return false;
		
		// The compound assignment narrows back to short, so 30000 plus 10000 stores -25536.
		values [index] += value;
		return true;
	}
	
	private short addTo (byte key, short amount, short defaultValue) {
		//Whether the key is new
		boolean isNewValue;
		short newValue;
		
		int index = insertionIndex (key);
		//Should we perform put operation?
		if (index < 0) {
			//There is already a value under the index
			index = -index - 1;
			// For an existing key the amount is added in place, e.g. a stored 10 with amount 5
			// becomes and returns 15.
			newValue = values [index] += amount;
			isNewValue = false;
		}
		else {
			//There is no value associated with the key
			//so put the default value
			values [index] = newValue = defaultValue;
			isNewValue = true;
		}
		
		//Keep old slot state
		byte oldState = this.states [index];

		//Put the key
		keySlots [index] = key;
		this.states [index] = 1;
		
		if (isNewValue) {
			//Notify about the insertion, telling whether a free slot was used
			postInsertHook (oldState == 0);
		}
		
		return newValue;
	}
	
	private static final class EqualityPredicate implements ByteShortPredicate {
		private final ByteShortHashMap other;
		
		EqualityPredicate (ByteShortHashMap other) {
			this.other = other;
		}
		
		@Override
		public final boolean test (byte key, short value) {
			// A key that is absent from the other map fails the match.
			final int index = other.indexOf (key);
			if (index < 0)
				return false;
			if (!valuesEqual (value, other.get (key)))
				return false;
			
			return true;
		}

		private static boolean valuesEqual (short v1, short v2) {
			return v1 == v2;
		}
	}
	
	private final class HashCodeVisitor implements ByteShortPredicate {
		private ByteShortHashMap map = ByteShortHashMap.this;
		
		private int hash = 0;
		
		HashCodeVisitor () {}
		public final int hash () {
			return hash;
		}
		
		@Override
		public final boolean test (byte key, short value) {
			hash += map.hashingStrategy.computeHashCode (key)
					^ HashFunctions.hash (value);
			return true;
		}
	}
	
	@Override
	public final void writeExternal (ObjectOutput out) throws IOException {
		// VERSION
		out.writeByte (0);

		// Entry count
		out.writeInt (size);

		// The stream carries version byte 0, then the entry count, then the entries. If the walk
		// returns false, the writer has stopped, and its lastException is rethrown.
		ObjectOutputWriter writer = new ObjectOutputWriter (out);
		if (!allEntriesMatch (writer))
			throw writer.lastException;
	}

	@Override
	public final void readExternal (ObjectInput in) throws IOException, ClassNotFoundException {
		// VERSION
		in.readByte ();

		// Entry count
		final int size = in.readInt ();
		// The version byte read above is discarded, and capacity is set from the stored count
		// before any entry is added.
		allocateCapacity (size);

		for (int i = size; i-- > 0;) {
			// Each entry is read as a byte key followed by a short value and added through put.
			put (in.readByte (), in.readShort ());
		}
	}
	
	@Override
	public final String toString () {
		final StringBuilder builder = new StringBuilder ("{");
		allEntriesMatch (new ByteShortPredicate () {
			private boolean first = true;
			
			@Override
			public final boolean test (byte key, short value) {
				// The first flag leaves out the comma before the first entry, giving for example
				// {3=7,1=2}.
				if (first)
					first = false;
				else
					builder.append (",");
				
				builder.append (key);
				builder.append ("=");
				builder.append (value);
				return true;
			}
		});
		builder.append ("}");
		return builder.toString ();
	}
}
