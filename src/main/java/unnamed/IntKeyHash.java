/*
 * Adds an int keys array beside the inherited states array, in which state 1 marks a slot that
 * holds a key. Lookups and insert positions come from SlotProbe, which gets the strategy's hash
 * code and a test comparing the key stored at a probed slot. The strategy is the table itself
 * unless one is passed in, and the table's own computeHashCode returns the key unchanged.
 */
package unnamed;

/**
 * Open-addressing table of int keys. Unless another strategy is given, the table hashes keys
 * itself.
 */
public abstract class IntKeyHash extends ByteOpenHashSet implements IntHashingStrategy {

    protected transient int[] keys;
    /**
     * Hash function behind indexOf and insertionIndex; it must not change while entries are
     * stored, since their slots were chosen from its codes.
     */
    protected IntHashingStrategy hashingStrategy;

    public IntKeyHash() {
        hashingStrategy = this;
    }

    public IntKeyHash(int capacity) {
        super(capacity);
        hashingStrategy = this;
    }

    public IntKeyHash(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        hashingStrategy = this;
    }

    public IntKeyHash(IntHashingStrategy hashingStrategy) {
        this.hashingStrategy = hashingStrategy;
    }

    public IntKeyHash(int capacity, IntHashingStrategy hashingStrategy) {
        super(capacity);
        this.hashingStrategy = hashingStrategy;
    }

    public IntKeyHash(int capacity, float loadFactor, IntHashingStrategy hashingStrategy) {
        super(capacity, loadFactor);
        this.hashingStrategy = hashingStrategy;
    }

    @Override
    public Object clone() {
        // keys is cloned so the copy and the original do not share it; subclasses clone their own
        // arrays the same way.
        IntKeyHash result = (IntKeyHash) super.clone();
        result.keys = keys.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        // Sized from the capacity the superclass actually chose, which may be larger than the one
        // requested.
        capacity = super.allocateCapacity(capacity);
        keys = new int[capacity];
        return capacity;
    }

    @Override
    protected void removeAt(int index) {
        keys[index] = 0;
        super.removeAt(index);
    }

    public final boolean contains(int key) {
        return indexOf(key) >= 0;
    }

    public final boolean forEachKey(IntPredicate procedure) {
        // Walks from the top slot down and skips slots whose state is not 1; it returns false at
        // the first key the procedure rejects.
        for (int index = keys.length; index-- > 0;)
            if (states[index] == 1 && !procedure.test(keys[index]))
                return false;
        return true;
    }

    protected final int indexOf(int key) {
        // SlotProbe picks which slots to visit, and the lambda confirms a hit by comparing the key
        // stored there; a negative result means absent.
        return SlotProbe.indexOf(states, hashingStrategy.computeHashCode(key),
                index -> keys[index] == key);
    }

    protected final int insertionIndex(int key) {
        // As put uses it, a result of -(slot) - 1 means the key already sits at that slot.
        return SlotProbe.insertionIndex(states, hashingStrategy.computeHashCode(key),
                index -> keys[index] == key);
    }

    @Override
    public final int computeHashCode(int key) {
        // Identity hash: key 42 hashes to 42.
        return HashFunctions.hash(key);
    }
}
