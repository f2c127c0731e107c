/*
 * Keeps one short value per key slot of TableMarkers in a parallel array, values[i] belonging to
 * the key in slot i, so both arrays are resized together.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing table of object keys with a short value per slot.
 */
@SuppressWarnings("unchecked")
public final class ObjectShortHashMap<K> extends TableMarkers<K> {
    protected transient short[] values;

    @Override
    protected int allocateCapacity(int capacity) {
        // Sized by the capacity the superclass returns, so it matches the key slots.
        capacity = super.allocateCapacity(capacity);
        values = new short[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        Object[] oldKeys = keys;
        short[] oldValues = values;
        keys = new Object[newCapacity];
        Arrays.fill(keys, FREE);
        values = new short[newCapacity];
        for (int i = oldKeys.length; i-- > 0;) {
            if (oldKeys[i] != FREE && oldKeys[i] != REMOVED) {
                // Only live keys are copied, so REMOVED markers vanish and each entry gets a fresh
                // slot in the new table.
                int index = findInsertIndex((K) oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
            }
        }
    }
}
