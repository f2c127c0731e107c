/*
 * Keeps long keys in a keys array that runs parallel to the inherited states array, where state 1
 * marks a filled slot. Lookups hash through hashStrategy and let SlotProbe walk the slots,
 * matching a slot when its stored key equals the searched one.
 */
package unnamed;

/**
 * Open-addressing table of long keys. Unless another strategy is given, the table hashes keys
 * itself.
 */
public abstract class AbstractLongKeyMap extends ByteOpenHashSet implements LoadPolicy {

    protected transient long[] keys;
    /**
     * Supplies the hash of each key; the constructors that take no strategy point it at this
     * object, whose computeHashCode uses HashFunctions.hash.
     */
    protected LoadPolicy hashStrategy;

    public AbstractLongKeyMap() {
        hashStrategy = this;
    }

    public AbstractLongKeyMap(int capacity) {
        super(capacity);
        hashStrategy = this;
    }

    public AbstractLongKeyMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        hashStrategy = this;
    }

    public AbstractLongKeyMap(LoadPolicy hashStrategy) {
        this.hashStrategy = hashStrategy;
    }

    public AbstractLongKeyMap(int capacity, LoadPolicy hashStrategy) {
        super(capacity);
        this.hashStrategy = hashStrategy;
    }

    public AbstractLongKeyMap(int capacity, float loadFactor, LoadPolicy hashStrategy) {
        super(capacity, loadFactor);
        this.hashStrategy = hashStrategy;
    }

    @Override
    public Object clone() {
        AbstractLongKeyMap result = (AbstractLongKeyMap) super.clone();
        // Gives the copy its own keys array, so later changes to one map do not reach the other's
        // keys.
        result.keys = keys.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        // The keys array is sized to the capacity the superclass settled on, so slot indexes line
        // up with states.
        keys = new long[capacity];
        return capacity;
    }

    @Override
    protected void removeAt(int index) {
        keys[index] = 0;
        super.removeAt(index);
    }

    public final boolean contains(long key) {
        return indexOf(key) >= 0;
    }

    public final boolean forEach(LongProcedure procedure) {
        // Walks slots from last to first and stops at the first key for which the procedure
        // returns false, returning false then.
        for (int index = keys.length; index-- > 0;)
            if (states[index] == 1 && !procedure.execute(keys[index]))
                return false;
        return true;
    }

    protected final int indexOf(long key) {
        return SlotProbe.indexOf(states, hashStrategy.computeHashCode(key),
                index -> keys[index] == key);
    }

    protected final int insertionIndex(long key) {
        return SlotProbe.insertionIndex(states, hashStrategy.computeHashCode(key),
                index -> keys[index] == key);
    }

    @Override
    public final int computeHashCode(long key) {
        return HashFunctions.hash(key);
    }
}
