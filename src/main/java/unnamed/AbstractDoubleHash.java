/*
 * Keeps double keys in an open-addressed table that runs beside the states array and capacity
 * logic inherited from ByteOpenHashSet, and finds slots by double hashing. allocateCapacity sizes
 * keys to the capacity the superclass picks, so keys and states share one length. findIndex
 * locates a stored key and findInsertIndex chooses the slot for one being added. Both take their
 * hash from the hasher field, which is this object itself unless a strategy is passed in. removeAt
 * clears the key before the superclass marks the slot.
 */
package unnamed;

public abstract class AbstractDoubleHash extends ByteOpenHashSet implements HashingStrategy {

    protected transient double keys[];
    /**
     * Constructors given no strategy set this to the object itself, so computeHashCode below
     * supplies the hash.
     */
    protected HashingStrategy hasher;

    public AbstractDoubleHash() {
        hasher = this;
    }

    public AbstractDoubleHash(int capacity) {
        super(capacity);
        hasher = this;
    }

    public AbstractDoubleHash(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        hasher = this;
    }

    public AbstractDoubleHash(HashingStrategy hasher) {
        this.hasher = hasher;
    }

    public AbstractDoubleHash(int capacity, HashingStrategy hasher) {
        super(capacity);
        this.hasher = hasher;
    }

    public AbstractDoubleHash(int capacity, float loadFactor, HashingStrategy hashingStrategy) {
        super(capacity, loadFactor);
        this.hasher = hashingStrategy;
    }

    @Override
    public Object clone() {
        AbstractDoubleHash result = (AbstractDoubleHash) super.clone();
        // Gives the copy its own keys array, so writing a key into one table does not change the
        // other.
        result.keys = keys.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        keys = new double[capacity];
        return capacity;
    }

    public final boolean contains(double key) {
        return findIndex(key) >= 0;
    }

    public final boolean allKeysMatch(DoubleFilter procedure) {
        byte[] states = this.states;
        double[] keys = this.keys;
        // Scans from the last slot down and stops at the first live key the filter rejects; an
        // empty table yields true.
        for (int index = keys.length; index-- > 0;)
            if (states[index] == 1 && !procedure.test(keys[index]))
                return false;
        return true;
    }

    @Override
    protected void removeAt(int index) {
        keys[index] = 0.0;
        super.removeAt(index);
    }

    // Slot states: 0 = free, 1 = occupied, 2 = removed.
    protected final int findIndex(double key) {
        byte[] states = this.states;
        double[] keys = this.keys;
        int capacity = states.length;
        // Masking the sign bit keeps the position non-negative, so the remainder is a valid slot.
        // Probing stops only at a free slot or at the key, so it relies on at least one free slot
        // existing. Because keys are compared with ==, 0.0 and -0.0 match each other and NaN is
        // never found.
        int position = hasher.computeHashCode(key) & 0x7fffffff;
        int index = position % capacity;

        if (states[index] != 0 && (states[index] == 2 || !(keys[index] == key))) {
            // The step lies between 1 and capacity - 2, which needs a capacity above 2. With
            // capacity 11 and position 25, the start is 3 and the step is 8, so the probe visits
            // 3, 6, 9, 1 and so on, wrapping below zero.
            final int skip = (position % (capacity - 2)) + 1;
            do {
                index -= skip;
                if (index < 0)
                    index += capacity;
            } while (states[index] != 0 && (states[index] == 2 || !(keys[index] == key)));
        }
        return states[index] == 0 ? -1 : index;
    }

    // Returns a free slot, or -(index + 1) when the key is already present.
    protected final int findInsertIndex(double key) {
        final byte[] states = this.states;
        final double[] keys = this.keys;
        final int capacity = states.length;
        final int position = hasher.computeHashCode(key) & 0x7fffffff;
        int index = position % capacity;

        if (states[index] == 0) {
        } else if (states[index] == 1 && keys[index] == key)
            index = -index - 1;
        else {
            final int skip = (position % (capacity - 2)) + 1;
            // Skip first-chain lookup if available slot was found earlier.
            if (states[index] != 2) {
                do {
                    index -= skip;
                    if (index < 0)
                        index += capacity;
                } while (states[index] == 1 && !(keys[index] == key));
            }

            // Stopping on a removed slot does not prove the key is absent, so probing continues to
            // a free slot. The remembered removed slot is returned for reuse only if the key turns
            // up nowhere further along the chain.
            if (states[index] == 2) {
                final int free = index;
                do {
                    index -= skip;
                    if (index < 0)
                        index += capacity;
                } while (states[index] != 0 && (states[index] == 2 || !(keys[index] == key)));

                index = states[index] == 1 ? -index - 1 : free;

            } else {
                // A key found at slot 4 comes back as -5, and callers turn it back into 4 with
                // -index - 1.
                index = states[index] == 1 ? -index - 1 : index;
            }
        }
        return index;
    }

    @Override
    public final int computeHashCode(double key) {
        return HashFunctions.hash(key);
    }

}
