package unnamed;

import java.util.Arrays;

/**
 * Open-addressing table of object keys. A slot holds a key, FREE (never used) or REMOVED. Unless
 * another strategy is given, keys are hashed and compared with their own hashCode and equals.
 */
public abstract class TableMarkers<K> extends HashBase implements HashStrategy<K> {

    public static final Object FREE = new Object();
    public static final Object REMOVED = new Object();

    protected transient Object[] keys;
    protected HashStrategy<K> hashingStrategy;

    public TableMarkers() {
        hashingStrategy = this;
    }

    public TableMarkers(int capacity) {
        super(capacity);
        hashingStrategy = this;
    }

    public TableMarkers(int capacity, float loadFactor) {
        super(capacity, loadFactor);
        hashingStrategy = this;
    }

    public TableMarkers(HashStrategy<K> hashingStrategy) {
        this.hashingStrategy = hashingStrategy;
    }

    public TableMarkers(int capacity, HashStrategy<K> hashingStrategy) {
        super(capacity);
        this.hashingStrategy = hashingStrategy;
    }

    public TableMarkers(int capacity, float loadFactor, HashStrategy<K> hashingStrategy) {
        super(capacity, loadFactor);
        this.hashingStrategy = hashingStrategy;
    }

    /** A copy with its own keys array. */
    @SuppressWarnings("unchecked")
    public TableMarkers<K> copy() {
        TableMarkers<K> result = (TableMarkers<K>) super.clone();
        result.keys = keys.clone();
        return result;
    }

    @Override
    protected final int capacity() {
        return keys.length;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        keys = new Object[capacity];
        Arrays.fill(keys, FREE);
        return capacity;
    }

    @Override
    protected void removeAt(int index) {
        keys[index] = REMOVED;
        super.removeAt(index);
    }

    @SuppressWarnings("unchecked")
    public final boolean forEach(ValuePredicate<K> predicate) {
        for (int index = keys.length; index-- > 0;)
            if (keys[index] != FREE && keys[index] != REMOVED && !predicate.test((K) keys[index]))
                return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    public final boolean contains(Object key) {
        return findIndex((K) key) >= 0;
    }

    /** Returns the slot of the key, or -1. */
    @SuppressWarnings("unchecked")
    protected final int findIndex(K key) {
        Object[] keys = this.keys;
        int capacity = keys.length;
        int position = hashingStrategy.computeHashCode(key) & 0x7fffffff;
        int index = position % capacity;
        int skip = (position % (capacity - 2)) + 1;
        while (keys[index] != FREE
                && (keys[index] == REMOVED || !hashingStrategy.equals((K) keys[index], key))) {
            index -= skip;
            if (index < 0)
                index += capacity;
        }
        return keys[index] == FREE ? -1 : index;
    }

    /**
     * Returns a FREE or REMOVED slot for the key, or -(index + 1) when the key is already present.
     * A REMOVED slot is used only once the rest of the chain shows the key is absent.
     */
    @SuppressWarnings("unchecked")
    protected final int findInsertIndex(K key) {
        Object[] keys = this.keys;
        int capacity = keys.length;
        int position = hashingStrategy.computeHashCode(key) & 0x7fffffff;
        int index = position % capacity;
        int skip = (position % (capacity - 2)) + 1;
        int removed = -1;
        while (keys[index] != FREE) {
            if (keys[index] == REMOVED) {
                if (removed < 0)
                    removed = index;
            } else if (hashingStrategy.equals((K) keys[index], key)) {
                return -index - 1;
            }
            index -= skip;
            if (index < 0)
                index += capacity;
        }
        return removed >= 0 ? removed : index;
    }

    /**
     * Two keys that were distinct in the old table met as one in the new: their equals or
     * hashCode changed while they were stored.
     */
    protected final void reportKeyConflict(Object present, Object added) {
        throw new IllegalArgumentException("Equal keys in one table: " + present + " and " + added
                + "; their equals() or hashCode() changed while they were stored");
    }

    @Override
    public final int computeHashCode(K key) {
        return HashFunctions.hash(key);
    }

    @Override
    public final boolean equals(K first, K second) {
        return first == null ? second == null : first.equals(second);
    }
}
