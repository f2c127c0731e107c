/*
 * Stores object values in an array parallel to the inherited keys and states, and a slot is live
 * when its state is 1. put finds a slot with insertionIndex, get and remove use indexOf, and each
 * new key passes through postInsertHook, which may grow or rebuild the table via rehash. rehash
 * moves only live slots into fresh arrays. Serialization writes the live entries, and reading puts
 * them back one by one.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from int keys to objects. A key that is absent reads as null.
 */
@SuppressWarnings("unchecked")
public final class IntObjectHashMap<V> extends IntKeyHash implements Externalizable {
    /**
     * Value per slot, matched to keys by index; null in slots with no entry.
     */
    protected transient V[] values;

    public IntObjectHashMap() {
    }

    @Override
    public IntObjectHashMap<V> clone() {
        IntObjectHashMap<V> result = (IntObjectHashMap<V>) super.clone();
        // The superclass clone handles keys; values is cloned here so the two maps do not share
        // it.
        result.values = values.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        // A generic array cannot be created directly, so an Object array is cast to V[].
        values = (V[]) new Object[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        int[] oldKeys = keys;
        V[] oldValues = values;
        byte[] oldStates = states;
        keys = new int[newCapacity];
        values = (V[]) new Object[newCapacity];
        // A fresh byte array is all 0, so every new slot starts unused before the reinsertion.
        states = new byte[newCapacity];
        for (int i = oldStates.length; i-- > 0;) {
            // Only state-1 slots are moved; slots in any other state are left behind.
            if (oldStates[i] == 1) {
                // The old keys are distinct, so no match is found in the new table and the result
                // is an open slot.
                int index = insertionIndex(oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    /**
     * Returns the value that was replaced, or null for a new key.
     */
    public V put(int key, V value) {
        // A non-negative result is an open slot, and -(slot) - 1 marks an existing key: -6 decodes
        // to slot 5.
        int index = insertionIndex(key);
        V previous = null;
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        // State 0 marks a never-used slot; only filling one of those lowers the base class's free
        // count.
        byte previousState = states[index];
        keys[index] = key;
        states[index] = 1;
        values[index] = value;
        // Overwrites skip postInsertHook, so each key is counted once; the hook may rehash, which
        // is why index is not used after it.
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }

    /**
     * Returns null both for a missing key and for a stored null; containsKey tells them apart.
     */
    public V get(int key) {
        int index = indexOf(key);
        // A negative index from indexOf means the key is absent.
        return index < 0 ? null : values[index];
    }

    public V remove(int key) {
        int index = indexOf(key);
        if (index < 0)
            return null;
        V previous = values[index];
        removeAt(index);
        return previous;
    }

    @Override
    protected void removeAt(int index) {
        // Clearing the value drops the map's reference to the object; the superclass then zeroes
        // the key and updates the size, possibly compacting.
        values[index] = null;
        super.removeAt(index);
    }

    public boolean containsKey(int key) {
        return contains(key);
    }

    public boolean containsValue(V value) {
        // Scans every slot, using equals for a non-null value and a null check otherwise, so the
        // cost follows the capacity.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1
                    && (value == null ? values[index] == null : value.equals(values[index])))
                return true;
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(keys, 0);
        Arrays.fill(values, null);
        // Resetting every state to 0 makes each slot unused again.
        Arrays.fill(states, (byte) 0);
    }

    /**
     * Writes a 0 byte, the entry count, then each key and value.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        // size matches the number of state-1 slots written below, and readExternal uses it to know
        // how many pairs to read.
        out.writeInt(size);
        for (int index = keys.length; index-- > 0;) {
            if (states[index] == 1) {
                out.writeInt(keys[index]);
                out.writeObject(values[index]);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Skips the leading byte that writeExternal puts first.
        in.readByte();
        int size = in.readInt();
        // New arrays sized from the stored count replace the current ones before the pairs are put
        // back.
        allocateCapacity(size);
        while (size-- > 0)
            put(in.readInt(), (V) in.readObject());
    }
}
