/*
 * Stores object values under primitive long keys in an open-addressed table made of three parallel
 * arrays: keys and states, which are inherited, and values, which this class allocates in
 * allocateCapacity and rehash. A state of 1 marks an occupied slot, and every scan walks the
 * arrays from the last index down and touches only those slots. Lookups and inserts go through the
 * inherited indexOf and insertionIndex. insertionIndex reports an existing key by returning a
 * negative encoded slot. Small visitor classes run equality, hashing, printing and serialization
 * over the same entry walk.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class LongObjectHashMap<V> extends AbstractLongKeyMap implements Externalizable {

    private static long serialVersion = 1L;

    /**
     * Parallel to keys and states: values[i] belongs to keys[i] only while states[i] is 1.
     */
    protected transient V[] values;
    /**
     * Built once per map and reused by copyTo.
     */
    private final LongKeyPredicate<V> entryVisitor = new EntryVisitorAdapter(this);

    public LongObjectHashMap() {
        super();
    }

    private LongObjectHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    private LongObjectHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    private LongObjectHashMap(int initialCapacity, float defaultLoadFactor,
            LoadPolicy loadPolicy) {
        super(initialCapacity, defaultLoadFactor, loadPolicy);
    }

    private LongObjectHashMap(int initialCapacity, LoadPolicy loadPolicy) {
        super(initialCapacity, loadPolicy);
    }

    private LongObjectHashMap(LoadPolicy loadPolicy) {
        super(loadPolicy);
    }

    @Override
    public final LongObjectHashMap<V> clone() {
        // The array clone is shallow, so the copy gets its own values array but shares the value
        // objects.
        LongObjectHashMap<V> cloned = (LongObjectHashMap<V>) super.clone();
        cloned.values = values.clone();
        return cloned;
    }

    public final ObjectCursor<V> entrySet() {
        return new ObjectCursor<V>(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final int allocateCapacity(int positions) {
        // values is rebuilt at the length the superclass returns so that it stays parallel to
        // keys, and any stored values are dropped.
        int actualLength = super.allocateCapacity(positions);
        values = (V[]) new Object[actualLength];
        return actualLength;
    }

    /**
     * Associates a value with a key.
     * 
     * @param key
     *            the key
     * @param value
     *            the value
     * @return the previous value associated with the key or {@code null}
     */
    public final V put(long key, V value) {
        // insertionIndex yields slot i for a new key, or -(i+1) when the key is already present;
        // insertAt handles both cases.
        final int keyIndex = insertionIndex(key);
        return insertAt(key, value, keyIndex);
    }

    private V putIfAbsent(long key, V value) {
        final int keyIndex = insertionIndex(key);
        // An existing key in slot 2 comes back as -3, and -(-3)-1 = 2; that stored value, possibly
        // null, is returned and left unchanged.
        if (keyIndex < 0) {
            return values[-keyIndex - 1];
        } else {
            return insertAt(key, value, keyIndex);
        }
    }

    /**
     * Writes the key, state 1 and value into the slot and returns the replaced value, or null for
     * a new key.
     */
    private V insertAt(long key, V value, int keyIndex) {
        V oldMapping = null;
        /*
         * index is negative if the key already exists
         */
        boolean stateChanged = true;
        if (keyIndex < 0) {
            // key already exists
            keyIndex = -keyIndex - 1;
            stateChanged = false;
            oldMapping = values[keyIndex];
        }
        // This is read before the overwrite so that postInsertHook can be told whether the slot's
        // previous state was 0.
        byte oldState = states[keyIndex];
        keys[keyIndex] = key;
        states[keyIndex] = 1;
        values[keyIndex] = value;
        // Only a new key reaches the hook; replacing the value of an existing key never calls
        // postInsertHook.
        if (stateChanged) {
            postInsertHook(0 == oldState);
        }
        return oldMapping;
    }

    private void copyTo(LongObjectHashMap<V> other) {
        other.allEntriesMatch(entryVisitor);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void rehash(int newCapacity) {
        int prevCapacity = keys.length;
        long[] prevKeys = keys;
        V[] prevValues = values;
        byte[] prevStates = states;
        // The fields are replaced before reinsertion, so each insertionIndex call below runs
        // against the new, empty arrays.
        keys = new long[newCapacity];
        values = (V[]) new Object[newCapacity];
        states = new byte[newCapacity];
        // Only occupied old slots are carried over, so the new table holds states of 1 or 0 only.
        for (int i = prevCapacity; i-- > 0;) {
            if (prevStates[i] == 1) {
                long oldKey = prevKeys[i];
                int index = insertionIndex(oldKey);
                keys[index] = oldKey;
                values[index] = prevValues[i];
                states[index] = 1;
            }
        }
    }

    public final V get(long key) {
        int index = indexOf(key);
        // A negative index means the key is absent, so null comes back both for a missing key and
        // for a key mapped to null; containsKey tells the two apart.
        return index < 0 ? null : values[index];
    }

    @Override
    public final void clear() {
        // The arrays are zeroed as well, so no key or value reference stays behind and every state
        // reads 0.
        super.clear();
        Arrays.fill(keys, 0, keys.length, 0L);
        Arrays.fill(values, 0, values.length, null);
        Arrays.fill(states, 0, states.length, (byte) 0);
    }

    public final V remove(long key) {
        V v = null;
        int index = indexOf(key);
        if (index >= 0) {
            v = values[index];
            // The value is read before removeAt clears the slot.
            removeAt(index);
        }
        return v;
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean result;
        if (!(obj instanceof LongObjectHashMap)) {
            result = false;
        } else {
            LongObjectHashMap<?> other = (LongObjectHashMap<?>) obj;
            // Sizes are compared first, which makes the one-way check below enough: each entry of
            // this map must appear in other with an equal value.
            if (other.size() != size()) {
                result = false;
            } else {
                final LongKeyPredicate equalsPredicate = new EqualsVisitor(other);
                result = allEntriesMatch(equalsPredicate);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The hash is the sum over all entries of key hash XOR value hash. Addition does not
        // depend on order, so equal maps hash alike whatever their slot layout.
        LongKeyPredicate<V> keyValProc = new HashCodeVisitor();
        allEntriesMatch(keyValProc);
        return ((HashCodeVisitor) keyValProc).getHash();
    }

    @Override
    protected final void removeAt(int index) {
        // for GC
        values[index] = null;
        super.removeAt(index);
    }

    @SuppressWarnings("unchecked")
    private Object[] valuesArray() {
        // Occupied values are copied in descending slot order into an array of exactly size()
        // elements.
        Object[] e = new Object[size()];
        V[] vals = values;
        byte[] states = this.states;
        int j = 0;
        for (int i = vals.length; i-- > 0;) {
            if (states[i] == 1) {
                e[j++] = vals[i];
            }
        }
        return e;
    }

    @SuppressWarnings("unchecked")
    private <T> T[] toArray(T[] elements) {
        // An argument that is too short is replaced by a new array of its component type with
        // length size; otherwise values are written into it from index 0.
        Object[] e = elements.length < size ? (Object[]) Array.newInstance(
                elements.getClass().getComponentType(), size) : elements;

        Object[] vals = values;
        byte[] states = this.states;
        int j = 0;
        for (int i = vals.length; i-- > 0;) {
            if (states[i] == 1) {
                e[j++] = vals[i];
            }
        }
        return (T[]) e;
    }

    private long[] keysArray() {
        long[] e = new long[size()];
        long[] keys = this.keys;
        byte[] states = this.states;
        int j = 0;
        for (int i = keys.length; i-- > 0;) {
            if (states[i] == 1) {
                e[j++] = keys[i];
            }
        }
        return e;
    }

    private long[] fillKeys(long[] elements) {
        int size = size();
        // elements is a long[], so its component type is long and any new array is a long[] of
        // length size.
        long[] e = elements.length < size ? (long[]) Array.newInstance(
                elements.getClass().getComponentType(), size)
                : elements;

        long[] keys = this.keys;
        byte[] states = this.states;
        int j = 0;
        for (int i = keys.length; i-- > 0;) {
            if (states[i] == 1) {
                e[j++] = keys[i];
            }
        }
        return e;
    }

    public final boolean containsValue(V value) {
        byte[] states = this.states;
        V[] vals = values;
        // null is matched by identity only, so equals is never called on a null argument.
        if (value == null) {
            for (int i = vals.length; i-- > 0;) {
                if (states[i] == 1 && value == vals[i]) {
                    return true;
                }
            }
        } else {
            for (int i = vals.length; i-- > 0;) {
                // The identity test runs first and skips the equals call when the same object is
                // stored.
                if (states[i] == 1 && (value == vals[i] || value.equals(vals[i]))) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsKey(long key) {
        return contains(key);
    }

    private boolean containsAllKeys(LongProcedure keys) {
        return forEach(keys);
    }

    private boolean allValuesMatch(ValuePredicate<V> predicate) {
        byte[] states = this.states;
        V[] vals = values;
        for (int i = vals.length; i-- > 0;) {
            // Stops at the first value that fails the predicate; an empty map gives true.
            if (states[i] == 1 && !predicate.test(vals[i])) {
                return false;
            }
        }
        return true;
    }

    private boolean allEntriesMatch(LongKeyPredicate<V> predicate) {
        byte[] states = this.states;
        long[] keys = this.keys;
        V[] vals = values;
        for (int i = keys.length; i-- > 0;) {
            // Stops at the first entry the predicate rejects; an empty map gives true.
            if (states[i] == 1 && !predicate.test(keys[i], vals[i])) {
                return false;
            }
        }
        return true;
    }

    private boolean removeIf(LongKeyPredicate<V> predicate) {
        boolean modified = false;
        final byte[] states = this.states;
        final long[] keys = this.keys;
        final V[] vals = values;
        // Compaction is paused while slots are removed in the middle of the scan, and the finally
        // block re-enables it even if the predicate throws.
        tempDisableAutoCompaction();
        try {
            for (int i = keys.length; i-- > 0;) {
                // An entry is removed when the predicate returns false for it.
                if (states[i] == 1 && !predicate.test(keys[i], vals[i])) {
                    removeAt(i);
                    modified = true;
                }
            }
        } finally {
            reenableAutoCompaction(true);
        }
        return modified;
    }

    private void replaceAll(Producer<V, V> mapper) {
        final byte[] states = this.states;
        final V[] vals = values;
        for (int i = vals.length; i-- > 0;) {
            if (states[i] == 1) {
                // Each occupied slot receives the next value from mapper.get(); the old value is
                // not passed to it.
                vals[i] = mapper.get();
            }
        }
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // The layout is a 0 byte, the entry count, and then the entries, which readExternal reads
        // back as a long key followed by an object value.
        out.writeByte(0);
        out.writeInt(size);
        ObjectOutputWriter keyValProc = new ObjectOutputWriter(out);
        // A false result means the walk stopped early, and the writer's lastException is rethrown.
        if (!allEntriesMatch(keyValProc)) {
            throw keyValProc.lastException;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The leading byte is read and ignored.
        in.readByte();
        final int size = in.readInt();
        // The tables are sized for the incoming count before the puts, and this also gives values
        // a fresh array.
        this.allocateCapacity(size);
        for (int i = size; i-- > 0;) {
            long key = in.readLong();
            V value = (V) in.readObject();
            // put goes through insertionIndex, so a key repeated in the stream keeps only its last
            // value.
            put(key, value);
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("{");
        // Two entries print as, for example, {7=a,2=b}. The first flag suppresses the comma before
        // the first entry, and an empty map prints {}.
        allEntriesMatch(new LongKeyPredicate<V>() {

            private boolean first = true;

            @Override
            public final boolean test(long key, V value) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append(key);
                builder.append("=");
                builder.append(value);
                return true;
            }
        });
        builder.append("}");
        return builder.toString();
    }

    /**
     * Checks one entry of this map against other; the raw LongKeyPredicate lets it accept values
     * of any type.
     */
    private final static class EqualsVisitor implements LongKeyPredicate {

        private final LongObjectHashMap<?> other;

        EqualsVisitor(final LongObjectHashMap<?> other) {
            this.other = other;
        }

        @Override
        public final boolean test(long key, Object value1) {
            // indexOf screens out absent keys, because get alone returns null both for a missing
            // key and for a null value.
            final int index = other.indexOf(key);
            if (index >= 0) {
                Object value2 = other.get(key);
                // check if values are equal
                if (valuesEqual(value1, value2)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean valuesEqual(Object value1, Object value2) {
            // Two nulls are equal, and a null is never equal to a non-null value.
            return (value1 == value2 || (value1 != null && value1.equals(value2)));
        }
    }

    /**
     * Accumulates the hash in a field, because test can only return a boolean.
     */
    private final class HashCodeVisitor implements LongKeyPredicate<V> {

        private LongObjectHashMap<V> owner;
        private int hash;

        HashCodeVisitor() {
            this.owner = LongObjectHashMap.this;
            this.hash = 0;
        }

        public final int getHash() {
            return hash;
        }

        @Override
        public final boolean test(long key, V value) {
            // int addition wraps on overflow, and the sum stays a valid hash.
            hash += owner.hashStrategy.computeHashCode(key) ^ HashFunctions.hash(value);
            return true;
        }
    }
}
