/*
 * Maps primitive double keys to double values in a slot-based hash table. The base class owns the
 * keys and states arrays and does the slot lookup, and this class keeps a values array that is
 * allocated and rebuilt alongside them, so slot i holds keys[i] and values[i] and is live when
 * states[i] is 1. Reads use findIndex, which is negative when the key is absent. Writes use
 * findInsertIndex, which encodes an existing key's slot s as -s-1. An absent key reads as 0.0, so
 * containsKey is the only way to tell a stored zero from no mapping. equals, hashCode, toString
 * and writeExternal all go through the visitor walk in allEntriesMatch, which scans slots from the
 * highest index down.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class DoubleDoubleHashMap extends AbstractDoubleHash implements Externalizable {
    private static long serialVersionUID = 1L;

    private final DoubleDoubleVisitor entryVisitor = new DoubleEntryCopier(this);

    /**
     * the values of the map
     */
    protected transient double[] values;

    public DoubleDoubleHashMap() {
    }

    /**
     * The sized and strategy constructors are private, so code outside this class can only create
     * an instance through the no-arg constructor.
     */
    private DoubleDoubleHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    private DoubleDoubleHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    private DoubleDoubleHashMap(int initialCapacity, float loadFactor,
                                                   HashingStrategy strategy) {
        super(initialCapacity, loadFactor, strategy);
    }

    private DoubleDoubleHashMap(int initialCapacity, HashingStrategy strategy) {
        super(initialCapacity, strategy);
    }

    private DoubleDoubleHashMap(HashingStrategy strategy) {
        super(strategy);
    }

    @Override
    public final Object clone() {
        DoubleDoubleHashMap map = (DoubleDoubleHashMap) super.clone();
        // Gives the copy its own values array, so writing a value in one map does not show up in
        // the other.
        map.values = this.values.clone();
        return map;
    }

    public final DoubleTableIterator pairIterator() {
        return new DoubleTableIterator(this);
    }

    @Override
    protected final int allocateCapacity(int desiredCapacity) {
        // The base class may return a capacity other than desiredCapacity. values is sized to the
        // returned number so it stays index-aligned with keys and states, and any values held
        // before are dropped.
        int newCapacity = super.allocateCapacity(desiredCapacity);
        this.values = new double[newCapacity];
        return newCapacity;
    }

    public final double put(double key, double value) {
        // Returns the previous value when the key was already present, and 0.0 when the key is
        // new.
        int index = findInsertIndex(key);
        return insertAt(key, value, index);
    }

    /**
     * An existing value is returned without being overwritten. For a new key the result is
     * insertAt's, which is 0.0 and not the value just stored.
     */
    private double getOrInsert(double key, double value) {
        int index = findInsertIndex(key);
        if (index < 0) { // key already present at positive index
            return this.values[-index - 1];
        } else {
            return insertAt(key, value, index);
        }
    }

    private double insertAt(double key, double value, int index) {
        boolean insert;
        double oldValue;
        if (index < 0) { // key already present at positive index
            // Decodes the slot, so an index of -4 means the key sits in slot 3.
            index = -index - 1;
            oldValue = this.values[index];
            insert = false;
        } else {
            oldValue = 0.0d;
            insert = true;
        }
        // insert value/key mapping and update states/sizes
        boolean newKey = states[index] == 0;
        keys[index] = key;
        states[index] = 1;
        values[index] = value;
        // postInsertHook runs only for a fresh insertion. Its argument is true only when the
        // slot's state was 0, so reusing a slot in some other non-live state passes false.
        if (insert) {
            postInsertHook(newKey);
        }
        return oldValue;
    }



    private void copyTo(DoubleDoubleHashMap destination) {
        destination.allEntriesMatch(entryVisitor);
    }

    @Override
    protected final void rehash(int newCapacity) {
        // The old arrays are kept in locals because findInsertIndex works on the fields, which are
        // replaced by empty arrays just below.
        final int oldCapacity = this.keys.length;
        final double oldEntryKeys[] = this.keys;
        final double oldEntryValues[] = this.values;
        final byte oldStates[] = this.states;
        // will hold a new key array
        this.keys = new double[newCapacity];
        // will hold a new values array
        this.values = new double[newCapacity];
        // will hold new states array
        this.states = new byte[newCapacity];
        // Each live old entry is placed again in the new arrays. postInsertHook is not called
        // here, so the entry count is left as it was.
        for (int i = oldCapacity; i-- > 0;) {
            if (oldStates[i] == 1) {
                final double key = oldEntryKeys[i];
                final int index = findInsertIndex(key);
                keys[index] = key;
                values[index] = oldEntryValues[i];
                states[index] = 1;
            }
        }
    }

    public final double get(double key) {
        int index = findIndex(key);
        // A missing key and a key mapped to 0.0 both return 0.0.
        return index < 0 ? 0.0d : this.values[index];
    }

    @Override
    public final void clear() {
        super.clear();
        // After the base reset, every slot is zeroed, and state 0 marks each slot as never used.
        Arrays.fill(this.keys, 0, this.keys.length, 0.0d);
        Arrays.fill(this.values, 0, this.values.length, 0.0d);
        Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }

    public final double remove(double key) {
        int index = findIndex(key);
        if (index >= 0) {
            double oldValue = this.values[index];
            removeAt(index); // clear key,state; adjust size
            return oldValue;
        } else { // key not present
            return 0.0d;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DoubleDoubleHashMap)) {
            return false;
        }
        DoubleDoubleHashMap that = (DoubleDoubleHashMap) o;
        // Sizes are compared first, so one pass that finds every entry of this map in the other is
        // enough. Values are compared with ==, so a NaN value never matches, while 0.0 matches
        // -0.0.
        return (that.size() != this.size()) ? false : allEntriesMatch(new EntryMatcher(that));
    }

    @Override
    public final int hashCode() {
        HashCodeAccumulator accumulator = new HashCodeAccumulator();
        allEntriesMatch(accumulator);
        return accumulator.hash();
    }

    @Override
    protected final void removeAt(int index) {
        // The value is zeroed before the base class clears the key and state of the slot.
        this.values[index] = 0.0d;
        super.removeAt(index);
    }

    private double[] getValues() {
        final double[] result = new double[size()];
        final double[] values = this.values;
        final byte[] states = this.states;

        // Live slots are copied from the highest index down. getKeys walks the same order, so
        // result[j] here pairs with getKeys()[j] as long as the map is not changed in between.
        for (int i = values.length, j = 0; i-- > 0; ) {
            if (states[i] == 1) {
                result[j++] = values[i];
            }
        }
        return result;
    }

    private double[] getKeys() {
        final double[] result = new double[size()];
        final double[] keys = this.keys;
        final byte[] states = this.states;

        for (int i = keys.length, j = 0; i-- > 0; ) {
            if (states[i] == 1) {
                result[j++] = keys[i];
            }
        }
        return result;
    }

    private double[] getKeys(double[] array) {
        int size = size();
        double[] result;
        // A too-short array is replaced by a new double[size]. Otherwise the given array is filled
        // from index 0, and any elements past size are left untouched.
        if (array.length < size) {
            result = (double[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            result = array;
        }
        final double[] keys = this.keys;
        final byte[] states = this.states;

        for (int i = keys.length, j = 0; i-- > 0; ) {
            if (states[i] == 1) {
                result[j++] = keys[i];
            }
        }
        return result;
    }

    private static final class EntryMatcher implements DoubleDoubleVisitor {
        final private DoubleDoubleHashMap other;

        EntryMatcher(DoubleDoubleHashMap other) {
            this.other = other;
        }

        public boolean visit(double key, double value) {
            int index = other.findIndex(key);
            // findIndex is checked first because get returns 0.0 for a missing key, which would
            // match a stored 0.0.
            return (index >= 0 && value == other.get(key));
        }

        private static boolean sameValue(double first, double second) {
            return first == second;
        }
    }

    private final class HashCodeAccumulator implements DoubleDoubleVisitor {
        private DoubleDoubleHashMap owner = DoubleDoubleHashMap.this;
        private int hash = 0;

        public int hash() {
            return hash;
        }

        public boolean visit(double key, double value) {
            // Entries are summed, so the hash does not depend on the slot order or the capacity.
            hash += owner.hasher.computeHashCode(key) ^ HashFunctions.hash(value);
            return true;
        }
    }

    public final boolean containsValue(double value) {
        final byte states[] = this.states;
        final double[] values = this.values;

        for (int i = values.length; i-- > 0; ) {
            // This is a linear scan of every slot, and since == is used, a NaN value is never
            // found.
            if ((states[i] == 1) && (value == values[i])) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsKey(double key) {
        return contains(key);
    }

    private boolean forEachKeyMatch(final DoubleFilter filter) {
        return allKeysMatch(filter);
    }

    private boolean allValuesMatch(final DoubleFilter filter) {
        final byte[] states = this.states;
        final double[] values = this.values;

        for (int i = values.length; i-- > 0; ) {
            // The scan stops at the first rejected value, and an empty map returns true.
            if (states[i] == 1 && !filter.test(values[i])) {
                return false;
            }
        }

        return true;
    }

    private boolean allEntriesMatch(final DoubleDoubleVisitor filter) {
        final byte[] states = this.states;
        final double[] keys = this.keys;
        final double[] values = this.values;

        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1 &&
                    !filter.visit(keys[i], values[i])) {
                return false;
            }
        }

        return true;
    }

    private boolean removeIfMatch(final DoubleDoubleVisitor filter) {
        final byte[] states = this.states;
        final double[] keys = this.keys;
        final double[] values = this.values;
        boolean modified = false;
        // reenableAutoCompaction runs in finally, so it is called even if the filter throws. An entry is
        // removed when the filter returns false, so matching entries are kept.
        tempDisableAutoCompaction();
        try {
            for (int i = keys.length; i-- > 0; ) {
                if (states[i] == 1 && !filter.visit(keys[i], values[i])) {
                    removeAt(i);
                    modified = true;
                }
            }
        } finally {
            reenableAutoCompaction(true);
        }
        return modified;
    }

    private void fillValues(final ValueSupplier supplier) {
        final byte[] states = this.states;
        final double[] values = this.values;
        for (int i = values.length; i-- > 0; ) {
            if (states[i] == 1) {
                // The supplier is called once per live slot, from the highest slot down.
                values[i] = supplier.next();
            }
        }
    }

    private boolean incrementValue(double key) {
        int index = findIndex(key);
        // An absent key is not inserted, and false is returned.
        if (index < 0) {
            return false;
        } else {
            this.values[index] += 1.0d;
            return true;
        }
    }

    private boolean bumpValue(double key, double by) {
        int index = findIndex(key);
        if (index < 0) {
            return false;
        } else {
            this.values[index] += by;
            return true;
        }
    }

    private double putOrAdd(double key, double add, double value) {
        boolean insert;
        int index = findInsertIndex(key);
        if (index < 0) { // key already present at positive index
            index = -index - 1;
            insert = false;
            // If the key holds 2.0 and add is 3.0, the slot becomes 5.0 and 5.0 is returned. If
            // the key is absent, value is stored and returned unchanged.
            value = (this.values[index] += add);
        } else {
            insert = true;
            values[index] = value;
        }

        // insert value/key mapping and update states/sizes
        boolean newKey = states[index] == 0;
        keys[index] = key;
        states[index] = 1;
        
        if (insert) {
            postInsertHook(newKey);
        }

        return value;
    }


    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // The stream holds a zero byte, then the entry count, then the entries.
        out.writeByte(0);
        out.writeInt(size);
        // entries
        ObjectOutputWriter writer = new ObjectOutputWriter(out);
        // allEntriesMatch stops as soon as the writer's visit returns false, and the failure it
        // recorded is rethrown.
        if (!allEntriesMatch(writer)) throw writer.lastException;
    }


    @Override
    public final void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // The leading byte is read and ignored.
        in.readByte();

        final int size = in.readInt();
        // Capacity is set before the puts, so the read entries land in fresh arrays.
        allocateCapacity(size);
        for (int i = size; i-- > 0; ) {
            // Each entry is read as two doubles, key first, then value.
            this.put(in.readDouble(), in.readDouble());
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{");
        // Produces text such as {1.0=2.0,3.0=4.0}, in descending slot order with no spaces.
        allEntriesMatch(new DoubleDoubleVisitor() {
            private boolean first = true;
            public boolean visit(double key, double value) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append(key).append("=").append(value);
                return true;
            }
        });

        return builder.append("}").toString();
    }

}
