/*
 * Stores double-to-byte entries in keys, values and states arrays of one length, with slot search
 * done by AbstractDoubleHash. put and putOrAdd ask findInsertIndex for a slot, write key, value
 * and state there, and call postInsertHook only when an entry was added, which may lead the
 * superclass to call rehash. Reads go through findIndex, and the bulk helpers scan every slot from
 * the top down, acting only where the state is 1. writeExternal and readExternal move the entries
 * through a stream.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Map from double keys to byte values with open addressing. values[i] belongs to keys[i] only
 * while states[i] is 1. A key that is absent reads as 0.
 */
public final class DoubleByteHashMap extends AbstractDoubleHash implements Externalizable {
    private static long serialVersion = 1L;
    protected transient byte[] values;
    /**
     * transferTo hands this procedure, built around this map, to the target's allMatch. It is then
     * applied to each of the target's entries until it returns false.
     */
    private final DoubleByteProcedure procedure = new DoubleByteForwarder(this);

    public DoubleByteHashMap() {
    }

    private DoubleByteHashMap(int capacity) {
        super(capacity);
    }

    private DoubleByteHashMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    private DoubleByteHashMap(int capacity, float loadFactor, HashingStrategy hashingStrategy) {
        super(capacity, loadFactor, hashingStrategy);
    }

    private DoubleByteHashMap(int capacity, HashingStrategy hashingStrategy) {
        super(capacity, hashingStrategy);
    }

    private DoubleByteHashMap(HashingStrategy hashingStrategy) {
        super(hashingStrategy);
    }

    @Override
    public final Object clone() {
        DoubleByteHashMap result = (DoubleByteHashMap) super.clone();
        result.values = values.clone();
        return result;
    }

    public final ArrayCursor iterator() {
        return new ArrayCursor(this);
    }

    @Override
    protected final int allocateCapacity(int size) {
        // The superclass picks the real capacity first, so values ends up the same length as keys
        // and states.
        int capacity = super.allocateCapacity(size);
        values = new byte[capacity];
        return capacity;
    }

    /**
     * Returns the value the key held, or 0 for a new key, so to the caller a stored 0 and a new
     * key look the same.
     */
    public final byte put(double key, byte value) {
        int index = findInsertIndex(key);
        return insertAt(key, value, index);
    }

    private byte putIfAbsent(double key, byte value) {
        int index = findInsertIndex(key);
        // A negative index means the key exists; its current value is returned and nothing is
        // written.
        return index < 0 ? values[-index - 1] : insertAt(key, value, index);
    }

    private byte insertAt(double key, byte value, int index) {
        boolean doRehash = true;
        byte previous;
        // A negative index marks a slot that already holds the key.
        if (index < 0) {
            index = -index - 1;
            previous = values[index];
            doRehash = false;
        } else {
            previous = 0;
        }
        // The state is read before it is overwritten so the hook can tell a free slot being filled
        // (0) from a removed slot being reused (2).
        byte prevState = states[index];
        keys[index] = key;
        states[index] = 1;
        values[index] = value;
        // Replacing an existing key leaves the size unchanged, so the hook runs only for new
        // entries. It runs after the write, so a rehash it triggers carries the new entry along.
        if (doRehash) {
            postInsertHook(prevState == 0);
        }
        return previous;
    }

    private void transferTo(DoubleByteHashMap target) {
        target.allMatch(procedure);
    }

    @Override
    protected final void rehash(int newCapacity) {
        // The old arrays are kept in locals while the fields are replaced, because findInsertIndex
        // probes this.keys and this.states. No old key matches another, so each index returned is
        // a free slot. Removed slots are dropped, and postInsertHook is not called, so no further
        // rehash starts from inside this loop.
        int i = keys.length;
        double aDouble[] = keys;
        byte aByte[] = values;
        byte aByte1[] = states;
        keys = new double[newCapacity];
        values = new byte[newCapacity];
        states = new byte[newCapacity];
        for (; i-- > 0;)
            if (aByte1[i] == 1) {
                double key = aDouble[i];
                int keyIndex = findInsertIndex(key);
                keys[keyIndex] = key;
                values[keyIndex] = aByte[i];
                states[keyIndex] = 1;
            }

    }

    public final byte get(double key) {
        int index = findIndex(key);
        // An absent key reads as 0, the same as a key stored with 0; containsKey tells the two
        // apart.
        return index < 0 ? 0 : values[index];
    }

    @Override
    public final void clear() {
        super.clear();
        Arrays.fill(keys, 0, keys.length, 0.0);
        Arrays.fill(values, 0, values.length, (byte) 0);
        Arrays.fill(states, 0, states.length, (byte) 0);
    }

    public final byte remove(double key) {
        // Returns the removed value, or 0 if the key was absent.
        byte result = 0;
        int i = findIndex(key);
        if (i >= 0) {
            result = values[i];
            removeAt(i);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DoubleByteHashMap)) {
            return false;
        }
        else {
            DoubleByteHashMap obj2 = (DoubleByteHashMap) obj;
            // With sizes equal, it is enough that each entry here appears in obj2 with the same
            // byte; slot order does not matter.
            if (obj2.size() != size()) {
                return false;
            }
            return allMatch(new EqualsProcedure(obj2));
        }
    }

    @Override
    public final int hashCode() {
        // Summing a per-entry hash does not depend on slot order, so equal contents hashed the
        // same way give the same code.
        HashProcedure p = new HashProcedure();
        allMatch(p);
        return p.getHash();
    }

    @Override
    protected final void removeAt(int i) {
        // Clears the value first; AbstractDoubleHash.removeAt then clears the key and passes the
        // call on to the superclass.
        this.values[i] = (byte) 0;
        super.removeAt(i);
    }

    private byte[] toByteArray() {
        // This one-element array serves as the running write position.
        int[] index = {
                0
        };
        byte[] result = new byte[size()];
        byte values[] = this.values;
        byte states[] = this.states;
        for (int index2 = values.length; index2-- > 0;)
            if (states[index2] == 1)
                result[index[0]++] = values[index2];

        return result;
    }

    private double[] toDoubleArray() {
        int index = 0;
        double[] aDouble = new double[size()];
        double keys[] = this.keys;
        byte states[] = this.states;
        for (int index2 = keys.length; index2-- > 0;)
            if (states[index2] == 1)
                aDouble[index++] = keys[index2];
        return aDouble;
    }

    private double[] toArray(double[] a) {
        int size = size();
        double aDouble[] = null;
        // An array that is too short is replaced by a new double[] of exactly size(). Otherwise a
        // is filled from position 0, and elements past size() keep their old values.
        if (a.length < size)
            aDouble = (double[]) Array.newInstance(((Object) (a)).getClass().getComponentType(), size);
        else
            aDouble = a;
        int index = 0;
        double keys[] = this.keys;
        byte states[] = this.states;
        for (int index2 = keys.length; index2-- > 0;)
            if (states[index2] == 1)
                aDouble[index++] = keys[index2];

        return aDouble;
    }

    public final boolean containsValue(byte value) {
        byte states[] = this.states;
        byte values[] = this.values;
        // Checks every slot, so the cost grows with capacity rather than with size.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1 && value == values[index])
                return true;

        return false;
    }

    public final boolean containsKey(double key) {
        return contains(key);
    }

    private boolean keysMatch(DoubleFilter filter) {
        return allKeysMatch(filter);
    }

    private boolean valuesMatch(ByteFilter filter) {
        byte states[] = this.states;
        byte values[] = this.values;
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1 && !filter.test(values[index]))
                return false;

        return true;
    }

    private boolean allMatch(DoubleByteProcedure filter) {
        byte states[] = this.states;
        double keys[] = this.keys;
        byte values[] = this.values;
        for (int index = keys.length; index-- > 0;)
            if (states[index] == 1 && !filter.apply(keys[index], values[index]))
                return false;

        return true;
    }

    /**
     * Keeps entries for which the procedure returns true and removes the rest. reenableAutoCompaction(true) sits in
     * finally so it follows tempDisableAutoCompaction() even if the procedure throws.
     */
    private boolean removeIf(DoubleByteProcedure procedure) {
        byte states[] = this.states;
        double keys[] = this.keys;
        byte values[] = this.values;
        boolean modified = false;
        tempDisableAutoCompaction();
        try {
            for (int index = keys.length; index-- > 0;)
                if (states[index] == 1 && !procedure.apply(keys[index], values[index])) {
                    removeAt(index);
                    modified = true;
                }

        }
        finally {
            reenableAutoCompaction(true);
        }
        return modified;
    }

    private void fillValues(ByteSupplier supplier) {
        byte[] states = this.states;
        byte[] values = this.values;
        // Calls supplier once per live entry, in top-down slot order; keys and states stay as they
        // are.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1)
                values[index] = supplier.get();
    }

    private boolean increment(double key) {
        int index = findIndex(key);
        if (index < 0)
            return false;
        // byte arithmetic wraps, so 127 becomes -128. A missing key is not added, and false is
        // returned.
        values[index]++;
        return true;
    }

    private boolean incrementBy(double key, byte adder) {
        int index = findIndex(key);
        if (index < 0)
            return false;
        // The sum wraps the same way: 100 plus 50 stores -106.
        values[index] += adder;
        return true;
    }

    private byte putOrAdd(double key, byte adder, byte put) {
        boolean noBool = true;
        // For an existing key the adder is applied, so 5 with adder 3 becomes 8. For a new key the
        // put value is stored as it is. Either way the new value is returned.
        int index = findInsertIndex(key);
        byte result;
        if (index < 0) {
            index = -index - 1;
            result = values[index] += adder;
            noBool = false;
        } else {
            result = values[index] = put;
        }
        byte prevState = states[index];
        keys[index] = key;
        states[index] = 1;
        // As in insertAt, only a new entry calls the hook, and prevState tells a free slot from a
        // reused removed one.
        if (noBool) {
            postInsertHook(prevState == 0);
        }
        return result;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // Writes a 0 byte, then the int size. readExternal reads that int as the entry count,
        // followed by a double key and a byte value for each entry.
        out.writeByte(0);
        out.writeInt(size);
        ObjectOutputWriter procedure = new ObjectOutputWriter(out);
        // allMatch stops at the first entry the writer rejects, and the writer's lastException is
        // then rethrown.
        if (!allMatch(procedure))
            throw procedure.lastException;
        return;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Discards the leading byte that writeExternal writes first.
        in.readByte();
        int size = in.readInt();
        // Sizes the arrays for the expected entry count before each pair is reinserted through
        // put, so slots are chosen by this map's hasher.
        allocateCapacity(size);
        int i = size;
        while (i-- > 0) {
            double key = in.readDouble();
            byte value = in.readByte();
            put(key, value);
        }
    }

    @Override
    public final String toString() {
        // Produces text such as {1.5=3,2.0=-1}, with entries in top-down slot order; an empty map
        // gives {}.
        final StringBuilder builder = new StringBuilder("{");
        allMatch(new DoubleByteProcedure() {
            // first keeps a comma from being written before the first entry.
            private boolean first = true;

            @Override
            public final boolean apply(double key, byte value) {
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

        }
        );
        builder.append("}");
        return builder.toString();
    }

    /**
     * Checks each entry of the other map against map: the key must be present there and hold the
     * same byte.
     */
    private static final class EqualsProcedure implements DoubleByteProcedure {
        private final DoubleByteHashMap map;

        EqualsProcedure(DoubleByteHashMap map) {
            this.map = map;
        }

        @Override
        public final boolean apply(double key, byte value) {
            int index = map.findIndex(key);
            if (index < 0) {
                return false;
            }
            if (!equals(value, map.get(key))) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Compares two values for equality.
         *
         * @param key1 the first value
         * @param key2 the second value
         * @return {@code true} if the specified values are equal
         */
        private static boolean equals(byte key1, byte key2) {
            return key1 == key2;
        }

    }

    private final class HashProcedure implements DoubleByteProcedure {
        private DoubleByteHashMap owner = DoubleByteHashMap.this;
        private int hash = 0;

        HashProcedure() {
        }

        public final int getHash() {
            return hash;
        }

        @Override
        public final boolean apply(double key, byte value) {
            // int addition wraps on overflow, and the sum does not depend on the order in which
            // allMatch visits entries.
            hash += owner.hasher.computeHashCode(key) ^ HashFunctions.hash(value);
            return true;
        }

    }

}
