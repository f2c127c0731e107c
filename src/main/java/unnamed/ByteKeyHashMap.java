/*
 * Map from byte keys to objects of type V, held in a values array parallel to the inherited
 * keySlots and states arrays. Insertion goes through insertionIndex, and lookup and removal
 * through indexOf. rehash, removeAt and clear keep the arrays in step, and the externalized form
 * writes each value through writeObject. null is a legal stored value.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from byte keys to objects. A key that is absent reads as null.
 */
@SuppressWarnings("unchecked")
public final class ByteKeyHashMap<V> extends ByteHash implements Externalizable {
    /**
     * An Object array cast to V[]; it must never be handed out as a typed array.
     */
    protected transient V[] values;

    public ByteKeyHashMap() {
    }

    @Override
    public ByteKeyHashMap<V> clone() {
        ByteKeyHashMap<V> result = (ByteKeyHashMap<V>) super.clone();
        result.values = values.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        // Generic arrays cannot be created directly, so an Object array is cast; the cast is not
        // checked at runtime.
        values = (V[]) new Object[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        byte[] oldKeys = keySlots;
        V[] oldValues = values;
        byte[] oldStates = states;
        keySlots = new byte[newCapacity];
        values = (V[]) new Object[newCapacity];
        states = new byte[newCapacity];
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                // The new states array is already installed, so each live key is probed into the
                // resized table.
                int index = insertionIndex(oldKeys[i]);
                keySlots[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    /**
     * Returns the value that was replaced, or null for a new key.
     */
    public V put(byte key, V value) {
        int index = insertionIndex(key);
        V previous = null;
        // A negative index encodes an existing key at -index-1, e.g. -1 is slot 0; then the old
        // value is returned and replaced.
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        // Whether the slot had state 0 is passed to postInsertHook for new keys only.
        byte previousState = states[index];
        keySlots[index] = key;
        states[index] = 1;
        values[index] = value;
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }

    /**
     * Returns null both for a missing key and for a stored null; containsKey tells them apart.
     */
    public V get(byte key) {
        int index = indexOf(key);
        return index < 0 ? null : values[index];
    }

    public V remove(byte key) {
        int index = indexOf(key);
        if (index < 0)
            return null;
        V previous = values[index];
        removeAt(index);
        return previous;
    }

    @Override
    protected void removeAt(int index) {
        // Drops the reference so the map no longer holds the removed object.
        values[index] = null;
        super.removeAt(index);
    }

    public boolean containsKey(byte key) {
        return contains(key);
    }

    public boolean containsValue(V value) {
        // A null argument matches stored nulls; otherwise equals is called on the argument, not on
        // the stored value.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1
                    && (value == null ? values[index] == null : value.equals(values[index])))
                return true;
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(keySlots, (byte) 0);
        // Clears object references as well as keys and states.
        Arrays.fill(values, null);
        Arrays.fill(states, (byte) 0);
    }

    /**
     * Writes a 0 byte, the entry count, then each key and value.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeInt(size);
        for (int index = keySlots.length; index-- > 0;) {
            if (states[index] == 1) {
                out.writeByte(keySlots[index]);
                // Each value goes through writeObject, so values must be something the
                // ObjectOutput can write.
                out.writeObject(values[index]);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readByte();
        int size = in.readInt();
        allocateCapacity(size);
        while (size-- > 0)
            put(in.readByte(), (V) in.readObject());
    }
}
