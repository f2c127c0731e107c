/*
 * Float-to-float table on FloatHash: values is a parallel array that is allocated and rehashed
 * together with the keys and slot states.
 */
package unnamed;

/**
 * Open-addressing table of float keys with a float value per slot.
 */
public final class FloatFloatHashMap extends FloatHash {
    protected transient float[] values;

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        values = new float[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        float[] oldKeys = keys;
        float[] oldValues = values;
        byte[] oldStates = states;
        keys = new float[newCapacity];
        values = new float[newCapacity];
        states = new byte[newCapacity];
        // Only filled slots (state 1) are reinserted into the new arrays, and each value follows
        // its key.
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                int index = insertionIndex(oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }
}
