/*
 * Maps long keys to byte values by adding a values array beside the keys and states arrays
 * inherited from AbstractLongKeyMap, kept the same length by allocateCapacity and rehash.
 * insertionIndex encodes an existing key as a negative number and a free slot as a non-negative
 * one, and putAt and addTo decode it. Traversals such as equals, hashCode, toString, writeExternal
 * and copyTo all run through allEntriesMatch with a visitor, visiting live slots from the highest
 * index down. A missing key reads as 0, the same as a stored 0, so callers that care must use
 * containsKey.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Open-addressing map from long keys to byte values. Slot i is live only while states[i] == 1, and
 * keys[i] and values[i] hold its key and value.
 */
public final class LongByteHashMap extends AbstractLongKeyMap implements Externalizable {
    private static long version = 1L;
    /**
     * Adapter bound to this map; copyTo feeds every entry of the source map through it.
     */
    private final LongByteVisitor entryVisitor = new ByteWriterAdapter(this);
    /**
     * Indexed like keys and states; transient because writeExternal writes the entries itself.
     */
    protected transient byte[] values;

    @SuppressWarnings("unused")
	private LongByteHashMap(LoadPolicy lf) { super(lf); }
    @SuppressWarnings("unused")
	private LongByteHashMap(int capacity) { super(capacity); }
    @SuppressWarnings("unused")
	private LongByteHashMap(int capacity, float loadFactor) { super(capacity, loadFactor); }
    @SuppressWarnings("unused")
	public LongByteHashMap() {}
    @SuppressWarnings("unused")
	private LongByteHashMap(int capacity, LoadPolicy lf) { super(capacity, lf); }
    @SuppressWarnings("unused")
	private LongByteHashMap(int capacity, float loadFactor, LoadPolicy upDownSizeFactor) { super(capacity, loadFactor, upDownSizeFactor); }

    /**
     * Gives the copy its own values array, so writing a value in one map does not show in the
     * other.
     */
    @SuppressWarnings("unused")
	public Object clone() {
        LongByteHashMap clone = (LongByteHashMap) super.clone();
        clone.values = values.clone();
        return clone;
    }

    @SuppressWarnings("unused")
	public LongByteMapIterator valueIterator()
    {
        return new LongByteMapIterator(this);
    }

    @Override
    protected final int allocateCapacity(int desiredCapacity) {
        // values is sized to the capacity chosen by the superclass, so it stays parallel to keys.
        int newCapacity = super.allocateCapacity(desiredCapacity);
        values = new byte[newCapacity];
        return newCapacity;
    }

    /**
     * Returns the previous value for an existing key and 0 for a new one.
     */
    public final byte put(final long key, final byte value) {
        final int index = insertionIndex(key);
        return putAt(key, value, index);
    }

    /**
     * Leaves an existing value unchanged and returns it; only an absent key is inserted, and then
     * 0 is returned.
     */
    private byte getOrPut(final long key, final byte value) {
        int index = insertionIndex(key);
        return index < 0 ? values[-index - 1] : putAt(key, value, index);
    }

    /**
     * A negative index means the key already sits at slot -index-1, e.g. -3 means slot 2;
     * otherwise index is the free slot to fill.
     */
    private byte putAt(final long key, final byte value, int index) {
        byte old;
        final boolean added;
        if (index < 0) { // already contained
            index = -index - 1;
            added = false;
            old = values[index];
        } else {
            added = true;
            old = 0;
        }

        // Read before the slot is marked live, so postInsertHook learns whether a never-used slot
        // (state 0) was taken rather than a reused one.
        final byte oldStatus = states[index];
        this.keys[index] = key;
        states[index] = 1;
        values[index] = value;

        if (added) {
            postInsertHook(oldStatus == 0);
        }

        return old;
    }

    /**
     * add all entries
     * @param source source map
     */
    private void copyTo(final LongByteHashMap source) {
        source.allEntriesMatch(entryVisitor);
    }

    /**
     * Builds fresh arrays and reinserts every live slot; insertionIndex must run after the fields
     * point at the new arrays so it probes the new table, and removed slots are simply dropped.
     */
    @Override
    protected final void rehash(final int newCapacity) {
        int oldCapacity = this.keys.length;
        long[] keys = this.keys;
        byte[] vals = values;
        byte[] buckets = states;
        this.keys = new long[newCapacity];
        values = new byte[newCapacity];
        states = new byte[newCapacity];
        int i = oldCapacity;

        while (i-- > 0) {
            if (buckets[i] == 1) {
                long o = keys[i];
                int index = insertionIndex(o); // expensive
                this.keys[index] = o;
                values[index] = vals[i];
                states[index] = 1;
            }
        }
    }

    @SuppressWarnings("unused")
	public final byte get(long key) {
        int index = indexOf(key);
        return index < 0 ? (byte) 0 : values[index];
    }

    /**
     * Capacity stays the same; only the contents of all three arrays are zeroed.
     */
    @SuppressWarnings("unused")
	public final void clear() {
        super.clear();
        Arrays.fill(this.keys, 0, this.keys.length, 0L);
        Arrays.fill(values, 0, values.length, (byte) 0);
        Arrays.fill(states, 0, states.length, (byte) 0);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public final byte remove(long key) {
        byte prev = 0;
        int index = indexOf(key);
        if (index >= 0) {
            prev = values[index];
            removeAt(index);
        }
        return prev;
    }

    /**
     * @param other object to compare
     * @return true if equal
     */
    @SuppressWarnings({"RedundantIfStatement", "unused"})
	public final boolean equals(final Object other) {
        if (!(other instanceof LongByteHashMap)) {
            return false;
        }
        final LongByteHashMap that = (LongByteHashMap) other;
        if (that.size() != this.size()) {
            return false;
        }

        return allEntriesMatch(new EqualsVisitor(that));
    }

    /**
     * @return hashCode
     */
    @SuppressWarnings("unused")
	public final int hashCode() {
        HashAccumulator hashAccumulator = new HashAccumulator();
        this.allEntriesMatch(hashAccumulator);
        return hashAccumulator.getHash();
    }

    /**
     * The value is zeroed here and the slot itself is released by the superclass.
     */
    @Override
    protected final void removeAt(int index) {
        values[index] = 0;
        super.removeAt(index);
    }

    /**
     * Values come out in descending slot order; the array length comes from size(), so it relies
     * on size() equalling the number of live slots.
     */
    private byte[] toValueArray() {
        byte[] results = new byte[size()];
        byte[] vals = values;
        byte[] s = states;
        int i = vals.length;
        int j = 0;
        while (i-- > 0) {
            if (s[i] == 1) {
                results[j++] = vals[i];
            }
        }
        return results;
    }

    @SuppressWarnings("unused")
	private long[] toKeyArray() {
        long[] results = new long[size()];
        long[] keys = this.keys;
        byte[] s = states;
        int i = keys.length;
        int j = 0;
        while (i-- > 0) {
            if (s[i] == 1) {
                results[j++] = keys[i];
            }
        }
        return results;
    }

    /**
     * A too-short destination is replaced by a new long array of exactly size() elements; a long
     * enough one is filled from index 0 and any trailing elements keep their old contents.
     */
    private long[] toKeyArrayInto(long[] destination) {
        int size = size();
        if (destination.length < size) {
            long[] componentTypes = destination;
            destination = (long[]) Array.newInstance(componentTypes.getClass().getComponentType(), size);
        }
        final long[] keys = this.keys;
        final byte[] stat = states;
        int i = keys.length;
        int j = 0;
        while (i-- > 0) {
            if (stat[i] == 1) {
                destination[j++] = keys[i];
            }
        }
        return destination;
    }

    /**
     * Only live slots count, since freed slots also hold 0.
     */
    public final boolean containsValue(final byte value) {
        byte[] value1 = states;
        byte j = value;
        byte[] o = values;
        int i = o.length;

        while (i-- > 0) {
            if (value1[i] == 1 && j == o[i]) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
	public final boolean containsKey(final long key) {
        return contains(key);
    }

    @SuppressWarnings("unused")
    private boolean matchesAllValues(final ByteFilter filter) {
        return allValuesMatch(filter);
    }

    /**
     * @param filter executed on each value
     * @return false if the filter returns false on any value, true otherwise
     */
    private boolean allValuesMatch(final ByteFilter filter) {
        byte[] s = states;
        byte[] vals = values;
        int i = vals.length;

        while (i-- > 0) {
            if (s[i] == 1) {
                if (!filter.test(vals[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param visitor applied to each entry
     * @return false if the visitor returns false on any entry, true otherwise
     */
    private boolean allEntriesMatch(final LongByteVisitor visitor) {
        byte[] s = states;
        long[] keys = this.keys;
        byte[] vals = values;
        int i = keys.length;

        while (i-- > 0) {
            if (s[i] == 1) {
                if (!visitor.visit(keys[i], vals[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param visitor applied to each entry for removal
     * @return true if entries were removed
     */
    @SuppressWarnings("unused")
	private boolean removeEntriesNotMatching(final LongByteVisitor visitor) {
        boolean changed = false;
        byte[] s = states;
        long[] keys = this.keys;
        byte[] vals = values;
        tempDisableAutoCompaction();

        try {
            int i = keys.length;

            while (i-- > 0) {
                if (s[i] == 1) {
                    if (!visitor.visit(keys[i], vals[i])) {
                        removeAt(i);
                        changed = true;
                    }
                }
            }
        } finally {
            reenableAutoCompaction(true);
        }

        return changed;
    }

    /**
     * @param factory source for values
     */
    private void fillValues(final ByteSupplier factory) {
        byte[] s = states;
        byte[] vals = values;
        int i = vals.length;

        while (i-- > 0) {
            if (s[i] == 1) {
                vals[i] = factory.get();
            }
        }
    }

    private boolean increment(long key) {
        return incrementBy(key, (byte) 1);
    }

    /**
     * A missing key is not inserted and yields false; the sum wraps as a byte, so 127 plus 1
     * stores -128.
     */
    private boolean incrementBy(final long key, final byte increment) {
        final int index = indexOf(key);
        if (index < 0) {
            return false;
        } else {
            values[index] += increment;
            return true;
        }
    }

    /**
     * A new key gets initial, not initial plus increment: with increment 5 and initial 2 the first
     * call returns 2 and the second returns 7.
     */
    @SuppressWarnings("unused")
	private byte addTo(final long key, final byte increment, final byte initial) {
        byte addedValue;
        int index = insertionIndex(key);
        final boolean added;

        if (index < 0) {
            index = -index - 1;
            addedValue = (values[index] += increment);
            added = false;
        } else {
            addedValue = values[index] = initial;
            added = true;
        }

        byte oldStatus = states[index];

        this.keys[index] = key;
        states[index] = 1;

        if (added) {
            postInsertHook(oldStatus == 0);
        }

        return addedValue;
    }


    /**
     * Save the state of the object to the stream.
     *
     * @param stream the stream to write to
     * @throws IOException if an exception occurred
     */
    public final void writeExternal(final ObjectOutput stream) throws IOException {
        stream.writeByte(0);
        stream.writeInt(size);

        ObjectOutputWriter out = new ObjectOutputWriter(stream);
        if (!this.allEntriesMatch(out)) {
            throw out.lastException;
        }
    }

    /**
     * Load the object from a stream.
     *
     * @param stream the stream to read from
     * @throws IOException if an exception occurred
     * @throws ClassNotFoundException if the exception occurred
     */
    public final void readExternal(final ObjectInput stream) throws IOException, ClassNotFoundException {
        stream.readByte(); // currently ignored

        int size = stream.readInt();

        // Sizes the arrays for the incoming count before the entries are put one by one, each read
        // as a long key then a byte value.
        allocateCapacity(size);

        while (size-- > 0) {
            this.put(stream.readLong(), stream.readByte());
        }
    }

    /**
     * Produces text such as {5=1,3=-2} in descending slot order, and {} for an empty map.
     */
    public final String toString() {
        final StringBuilder builder = new StringBuilder("{");
        
        this.allEntriesMatch(new LongByteVisitor() {
        	private boolean first = true;

            public final boolean visit(final long key, final byte value) {
                if (this.first) {
                    this.first = false;
                } else {
                    builder.append(",");
                }
                builder.append(key);
                builder.append("=");
                builder.append(value);
                return true;
            }

        });

        return builder.append("}").toString();
    }

    /**
     * EntryVisitor equality checker.
     */
    private static final class EqualsVisitor implements LongByteVisitor {
        private final LongByteHashMap other;

        EqualsVisitor(final LongByteHashMap target) {
            this.other = target;
        }

        public final boolean visit(final long key, final byte value) {
            int index = other.indexOf(key);
            if (index >= 0) {
                return bytesEqual(value, other.get(key));
            }
            return false;
        }

        @SuppressWarnings("RedundantIfStatement")
        private static boolean bytesEqual(final byte v1, final byte v2) {
            if (v1 == v2) {
                return true;
            }
            return false;
        }
    }

    /**
     * Adds the hashStrategy hash of each key XOR the hash of its value.
     */
    private final class HashAccumulator implements LongByteVisitor {
        private LongByteHashMap owner = LongByteHashMap.this;
        private int hash = 0;

        public final boolean visit(final long key, final byte value) {
            hash += owner.hashStrategy.computeHashCode(key) ^ HashFunctions.hash(value);
            return true;
        }

        public final int getHash() {
            return hash;
        }
    }

}
