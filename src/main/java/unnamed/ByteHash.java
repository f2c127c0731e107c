/*
 * Keeps byte keys in a keySlots array parallel to the inherited states array, where state 1 marks
 * a live slot. Lookups and insert positions come from SlotProbe, which starts from the hash that
 * hashingStrategy gives and compares the key stored at each candidate slot. Subclasses add value
 * arrays by overriding allocateCapacity, removeAt and rehash and calling super, so every array
 * keeps the same length. With no strategy given, the table is its own strategy and hashes through
 * HashFunctions.
 */
package unnamed;

/**
 * Open-addressing table of byte keys. Unless another strategy is given, the table hashes keys
 * itself.
 */
public abstract class ByteHash extends ByteOpenHashSet implements ByteHashingStrategy {

    protected transient byte[] keySlots;
    /**
     * Fixed at construction; the no-strategy constructors point it at this table, so
     * computeHashCode below is used.
     */
    protected ByteHashingStrategy hashingStrategy;

    public ByteHash() {
        hashingStrategy = this;
    }

    public ByteHash(int capacity) {
        super(capacity);
        hashingStrategy = this;
    }

    public ByteHash(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        hashingStrategy = this;
    }

    public ByteHash(ByteHashingStrategy hashingStrategy) {
        this.hashingStrategy = hashingStrategy;
    }

    public ByteHash(int capacity, ByteHashingStrategy hashingStrategy) {
        super(capacity);
        this.hashingStrategy = hashingStrategy;
    }

    public ByteHash(int capacity, float loadFactor, ByteHashingStrategy hashingStrategy) {
        super(capacity, loadFactor);
        this.hashingStrategy = hashingStrategy;
    }

    @Override
    public Object clone() {
        ByteHash result = (ByteHash) super.clone();
        // The key array is copied so the clone and this table do not write into the same slots.
        result.keySlots = keySlots.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        // Reallocated each time the base sizes the table, so keySlots always has the same length
        // as states.
        keySlots = new byte[capacity];
        return capacity;
    }

    @Override
    protected void removeAt(int index) {
        // Zeroes the key before the base updates the slot's state.
        keySlots[index] = 0;
        super.removeAt(index);
    }

    public final boolean contains(byte key) {
        return indexOf(key) >= 0;
    }

    public final boolean allKeysMatch(ByteFilter procedure) {
        // Walks every slot from the end and tests only live ones; a table with no live slots
        // returns true.
        for (int index = keySlots.length; index-- > 0;)
            if (states[index] == 1 && !procedure.test(keySlots[index]))
                return false;
        return true;
    }

    protected final int indexOf(byte key) {
        return SlotProbe.indexOf(states, hashingStrategy.computeHashCode(key),
                index -> keySlots[index] == key);
    }

    protected final int insertionIndex(byte key) {
        // Keys match by plain byte equality; the put methods show a negative result means the key
        // is already stored at -result-1.
        return SlotProbe.insertionIndex(states, hashingStrategy.computeHashCode(key),
                index -> keySlots[index] == key);
    }

    @Override
    public final int computeHashCode(byte key) {
        return HashFunctions.hash(key);
    }
}
