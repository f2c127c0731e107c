/*
 * Maps primitive long keys to int values through the parallel arrays keys, values and states, with
 * probing and sizing inherited from AbstractLongKeyMap; a slot holds a live entry only while its
 * state byte is 1. Writes go through insertionIndex, which returns a free slot or -(i+1) for a key
 * already stored at i, and only fresh inserts call postInsertHook. allocateCapacity and rehash
 * keep values the same length as keys, and removeAt clears a value before the superclass handles
 * the slot. The bulk walks defined here scan slots from the highest index down and hand live
 * entries to visitor callbacks.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class LongIntHashMap extends AbstractLongKeyMap implements Externalizable {
    private static long seed = 1;

    public LongIntHashMap() {
    }

    private LongIntHashMap(int capacity) {
        super(capacity);
    }

    private LongIntHashMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    private LongIntHashMap(int capacity, float loadFactor, LoadPolicy mode) {
        super(capacity, loadFactor, mode);
    }

    private LongIntHashMap(int capacity, LoadPolicy mode) {
        super(capacity, mode);
    }

    private LongIntHashMap(LoadPolicy mode) {
        super(mode);
    }

    /**
     * values[i] is meaningful only while states[i] == 1; it is replaced whenever capacity is
     * allocated or the table is rehashed.
     */
    protected transient int[] values;

    @Override
    public final Object clone() {
        final LongIntHashMap clone = (LongIntHashMap)super.clone();
        // The copy gets its own values array, so writing a value in one map does not change the
        // other's values.
        clone.values = values.clone();
        return clone;
    }

    public final LongIntIterator iterator() {
        return new LongIntIterator(this);
    }

    @Override
    protected final int allocateCapacity(final int newCap) {
        // values is sized to the capacity the superclass returns rather than to newCap, so it
        // lines up slot for slot with keys.
        final int result = super.allocateCapacity(newCap);
        values = new int[result];
        return result;
    }

    public final int put(final long key, final int value) {
        // Returns the previous value for an existing key and 0 for a new one, so a 0 result cannot
        // tell a new key from a key that was mapped to 0.
        return putAt(key, value, insertionIndex(key));
    }

    private int putIfAbsent(final long key, final int value) {
        final int index = insertionIndex(key);
        // For an existing key the stored value is returned and left unchanged; otherwise putAt
        // inserts the pair and returns 0.
        return index < 0 ? values[-index - 1] : putAt(key, value, index);
    }

    private final int putAt(final long key, final int value, int index) {
        final int result;
        final boolean didInsert;
        // a negative index means the key is already stored at -index - 1
        if (index < 0) {
            index = -index - 1;
            result = values[index];
            didInsert = false;
        }
        else {
            didInsert = true;
            result = 0;
        }

        // The old state is read before it is overwritten so that postInsertHook learns whether the
        // reused slot was empty (0) or held some other non-live state.
        final byte oldFlag = states[index];
        keys[index] = key;
        states[index] = 1;
        values[index] = value;

        // Replacing an existing key's value is not an insertion, so the hook runs only for new
        // keys.
        if (didInsert)
            postInsertHook(oldFlag == 0);

        return result;
    }

    private void copyInto(final LongIntHashMap destination) {
        allEntriesMatch(new LongIntEntryCopier(destination));
    }

    /**
     * Visitor used by equals: each entry of this map must be found in right with the same value.
     * Since equals already checked that the sizes match, this one-way check is enough.
     */
    private static final class EqualsMatcher implements LongIntVisitor {
        private final LongIntHashMap right;

        EqualsMatcher(final LongIntHashMap right) {
            this.right = right;
        }

        @Override
        public final boolean visit(final long key, final int value) {
            // The indexOf test is needed because get returns 0 for missing keys. Without it, an
            // entry 5=0 here would match a right map that has no key 5.
            return right.indexOf(key) >= 0 && sameValue(value, right.get(key));
        }

        private static boolean sameValue(final int left, final int right) {
            return left == right;
        }
    }

    @Override
    protected final void rehash(final int newCap) {
        // oldSize starts as the old capacity, not the entry count, so the loop visits every old
        // slot. Only slots with state 1 are copied, and insertionIndex runs against the new
        // all-zero states array, so removed slots are not carried over.
        int oldSize = keys.length;
        final long[] oldKeys = keys;
        final int[] oldValues = values;
        final byte[] oldFlags = states;

        keys = new long[newCap];
        values = new int[newCap];
        states = new byte[newCap];

        while (oldSize-- > 0) {
            if (oldFlags[oldSize] == 1) {
                final long key = oldKeys[oldSize];
                final int index = insertionIndex(key);
                keys[index] = key;
                values[index] = oldValues[oldSize];
                states[index] = 1;
            }
        }
    }

    public final int get(final long key) {
        final int index = indexOf(key);
        // A missing key reads as 0, just like a stored 0; containsKey tells the two apart.
        return index < 0 ? 0 : values[index];
    }

    @Override
    public final void clear() {
        super.clear();
        // After super.clear the three arrays are zero-filled, so every slot's state is 0 and no
        // stale key or value remains.
        Arrays.fill(keys, 0, keys.length, 0);
        Arrays.fill(values, 0, values.length, 0);
        Arrays.fill(states, 0, states.length, (byte) 0);
    }

    public final int remove(final long key) {
        int result = 0;
        // Returns the removed value, or 0 when the key is absent, in which case nothing changes.
        final int index = indexOf(key);
        if (index >= 0) {
            result = values[index];
            removeAt(index);
        }

        return result;
    }

    @Override
    public final boolean equals(final Object other) {
        final boolean result;
        if (!(other instanceof LongIntHashMap)) result = false;
        else {
            final LongIntHashMap right = (LongIntHashMap)other;
            if (right.size() != this.size()) result = false;
            else result = this.allEntriesMatch(new EqualsMatcher(right));
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Adds up one hash per entry, so the slot order does not affect the result and maps with
        // the same entries hash alike, which matches equals.
        final HashVisitor visitor = new HashVisitor();
        this.allEntriesMatch(visitor);
        return visitor.getHash();
    }

    private final class HashVisitor implements LongIntVisitor {
        private LongIntHashMap owner = LongIntHashMap.this;
        private int hash = 0;

        public final int getHash() {
            return hash;
        }

        @Override
        public final boolean visit(final long key, final int value) {
            // Per entry the key hash is XORed with the value hash; int overflow in the sum just
            // wraps.
            hash += owner.hashStrategy.computeHashCode(key) ^ HashFunctions.hash(value);
            return true;
        }
    }

    @Override
    protected final void removeAt(final int index) {
        // The value is zeroed before the superclass updates the slot, so a removed slot never
        // keeps its old value.
        values[index] = 0;
        super.removeAt(index);
    }

    private int[] values() {
        // The result has exactly size() elements, filled in descending slot order rather than
        // insertion order.
        final int[] result = new int[size()];
        final int[] values = this.values;
        final byte[] states = this.states;
        int src = values.length;
        int valueIndex = 0;
        while (src-- > 0) {
            if (states[src] == 1)
                result[valueIndex++] = values[src];
        }

        return result;
    }

    private long[] keys() {
        final long[] result = new long[size()];
        final long[] keys = this.keys;
        final byte[] states = this.states;
        int src = keys.length;
        int valueIndex = 0;
        while (src-- > 0) {
            if (states[src] == 1)
                result[valueIndex++] = keys[src];
        }

        return result;
    }

    private long[] fillKeys(final long[] into) {
        final int needed = size();
        final long[] result;
        // A too-short into is replaced by a new array of the same component type with exactly
        // size() elements; otherwise into is filled from index 0 and any elements past size() keep
        // their old contents.
        if (into.length < needed) result = (long[])Array.newInstance(into.getClass().getComponentType(), needed);
        else result = into;

        final long[] keys = this.keys;
        final byte[] states = this.states;
        int src = keys.length;
        int valueIndex = 0;
        while (src-- > 0) {
            if (states[src] == 1)
                result[valueIndex++] = keys[src];
        }

        return result;
    }

    public final boolean containsValue(final int value) {
        boolean result = false;
        final byte[] states = this.states;
        final int[] values = this.values;
        int index = values.length;
        while (index-- > 0) {
            // A linear scan over every slot, stopping at the first live match.
            if (states[index] == 1 && value == values[index]) {
                result = true;
                break;
            }
        }

        return result;
    }

    public final boolean containsKey(final long key) {
        return contains(key);
    }

    private boolean allKeysMatch(final LongProcedure keys) {
        return forEach(keys);
    }

    private boolean allValuesMatch(final IntPredicate predicate) {
        boolean result = true;
        final byte[] flags = states;
        final int[] values = this.values;
        int index = values.length;
        while (index-- > 0) {
            if (flags[index] == 1 && !predicate.test(values[index])) {
                result = false;
                break;
            }
        }

        return result;
    }

    private boolean allEntriesMatch(final LongIntVisitor visitor) {
        boolean result = true;
        final byte[] flags = states;
        final long[] keys = this.keys;
        final int[] values = this.values;
        int index = keys.length;
        while (index-- > 0) {
            if (flags[index] == 1 && !visitor.visit(keys[index], values[index])) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Entries for which the visitor returns false are removed, so the visitor says which entries
     * to keep; the result is true if any entry was removed.
     */
    private boolean removeIf(final LongIntVisitor visitor) {
        boolean result = false;
        final byte[] flags = states;
        final long[] keys = this.keys;
        final int[] values = this.values;
        // The loop holds local references to the arrays, so compaction is paused while it removes
        // entries; the finally block turns it back on even if the visitor throws.
        tempDisableAutoCompaction();
        try {
            int index = keys.length;
            while (index-- > 0) {
                if (flags[index] == 1 && !visitor.visit(keys[index], values[index])) {
                    result = true;
                    removeAt(index);
                }
            }
        }
        finally {
            reenableAutoCompaction(true);
        }

        return result;
    }

    private void transformValues(final IntSupplier transformation) {
        final byte[] flags = states;
        final int[] values = this.values;

        int index = values.length;
        while (index-- > 0) {
            // nextValue() is called once per live entry in descending slot order, and the old
            // value is discarded.
            if (flags[index] == 1) values[index] = transformation.nextValue();
        }
    }

    private boolean incrementValue(final long key) {
        final boolean result;
        final int index = indexOf(key);
        if (index < 0) result = false;
        else {
            result = true;
            // Does nothing and returns false for a missing key; Integer.MAX_VALUE + 1 wraps to
            // Integer.MIN_VALUE.
            values[index]++;
        }

        return result;
    }

    private boolean incrementValueBy(final long key, final int delta) {
        final boolean result;
        final int index = indexOf(key);
        if (index < 0) result = false;
        else {
            result = true;
            values[index] += delta;
        }

        return result;
    }

    /**
     * For an existing key, increment is added and the new sum returned; for a new key, initial is
     * stored as-is without adding increment. For example, putOrAdd(7, 5, 1) on an empty map stores
     * and returns 1, and a second call gives 6.
     */
    private int putOrAdd(final long key, final int increment, final int initial) {
        final int result;
        final boolean didInsert;
        int index = insertionIndex(key);
        if (index < 0) {
            index = -index - 1;
            didInsert = false;
            result = values[index] += increment;
        }
        else {
            didInsert = true;
            result = values[index] = initial;
        }

        final byte oldFlag = states[index];
        keys[index] = key;
        states[index] = 1;

        if (didInsert)
            postInsertHook(oldFlag == 0);

        return result;
    }

    @Override
    public final void writeExternal(final ObjectOutput out) throws IOException {
        // The stream is one format byte 0, an int entry count, then one record per entry from
        // ObjectOutputWriter. If the writer returns false, the walk stops and its lastException is
        // thrown.
        final byte FMT = 0x00;
        out.writeByte(FMT);
        out.writeInt(size);

        final ObjectOutputWriter writer = new ObjectOutputWriter(out);
        if (!allEntriesMatch(writer))
            throw writer.lastException;
    }

    @Override
    public final void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // The format byte is read and not checked. Each pair is read as a long key followed by an
        // int value and stored through put, so a repeated key in the stream keeps its later value.
        in.readByte();
        int pairs = in.readInt();
        allocateCapacity(pairs);
        while (pairs-- > 0) {
            final long key = in.readLong();
            final int value = in.readInt();
            put(key, value);
        }
    }

    @Override
    public final String toString() {
        // Gives e.g. {3=10,1=5} in descending slot order, with no spaces; an empty map gives {}.
        final StringBuilder result = new StringBuilder("{");
        allEntriesMatch(new LongIntVisitor() {
            private boolean first = true;
            @Override
            public final boolean visit(final long key, final int value) {
                if (first) first = false;
                else result.append(",");
                result.append(key);
                result.append("=");
                result.append(value);
                return true;
            }
        });

        result.append("}");
        return result.toString();
    }
}
