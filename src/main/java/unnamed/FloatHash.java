/*
 * Adds a float key array to the slot-state table it extends, and subclasses add a value array
 * parallel to it. Lookups hash the key with HashFunctions and let SlotProbe walk the states,
 * comparing stored keys by ==.
 */
package unnamed;

/**
 * Open-addressing table of float keys, hashed with HashFunctions.
 */
public abstract class FloatHash extends ByteOpenHashSet {

    protected transient float[] keys;

    @Override
    public Object clone() {
        // The key array is copied so the clone does not share slots with the original.
        FloatHash result = (FloatHash) super.clone();
        result.keys = keys.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        keys = new float[capacity];
        return capacity;
    }

    @Override
    protected void removeAt(int index) {
        keys[index] = 0;
        super.removeAt(index);
    }

    public final boolean contains(float key) {
        return indexOf(key) >= 0;
    }

    /**
     * Returns the slot of key, or a negative number when it is absent, which is how contains reads
     * it.
     */
    protected final int indexOf(float key) {
        return SlotProbe.indexOf(states, HashFunctions.hash(key),
                index -> keys[index] == key);
    }

    /**
     * Returns a free slot as a non-negative number, or -slot-1 for a key already stored, which put
     * decodes.
     */
    protected final int insertionIndex(float key) {
        return SlotProbe.insertionIndex(states, HashFunctions.hash(key),
                index -> keys[index] == key);
    }
}
