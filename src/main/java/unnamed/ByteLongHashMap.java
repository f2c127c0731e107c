/*
 * Map from byte keys to long values with no serialization. It follows the same parallel-array
 * scheme as the other byte-key maps: allocateCapacity and rehash size the values array together
 * with keySlots and states.
 */
package unnamed;

/**
 * Open-addressing map from byte keys to long values.
 */
public final class ByteLongHashMap extends ByteHash {
    protected transient long[] values;

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        values = new long[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        byte[] oldKeys = keySlots;
        long[] oldValues = values;
        byte[] oldStates = states;
        keySlots = new byte[newCapacity];
        values = new long[newCapacity];
        states = new byte[newCapacity];
        // Each live key is probed again because its slot depends on the new length.
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                int index = insertionIndex(oldKeys[i]);
                keySlots[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    /**
     * Returns the replaced value, or 0 for a new key; insertionIndex's negative result marks an
     * existing key at -index-1.
     */
    public long put(byte key, long value) {
        int index = insertionIndex(key);
        long previous = 0;
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        byte previousState = states[index];
        keySlots[index] = key;
        states[index] = 1;
        values[index] = value;
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }
}
