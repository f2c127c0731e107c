/*
 * Float-to-double map built on FloatHash: the base table owns the keys and slot states, and values
 * is a parallel array that is allocated, rehashed and cleared alongside them. put, get and remove
 * find slots through insertionIndex and indexOf, and a state of 1 marks a filled slot.
 * Externalizable writes the entry count followed by the key and value pairs, and reading puts them
 * back one by one.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from float keys to double values. A key that is absent reads as 0.
 */
public final class FloatDoubleStore extends FloatHash implements Externalizable {
    /**
     * values[i] belongs to keys[i] only while states[i] is 1; other slots hold 0.
     */
    protected transient double[] values;

    public FloatDoubleStore() {
    }

    @Override
    public FloatDoubleStore clone() {
        FloatDoubleStore result = (FloatDoubleStore) super.clone();
        // The value array is copied so the clone and the original do not write into the same
        // slots.
        result.values = values.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        // Sized from the capacity the base classes settled on, so it always matches keys.
        values = new double[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        float[] oldKeys = keys;
        double[] oldValues = values;
        byte[] oldStates = states;
        keys = new float[newCapacity];
        values = new double[newCapacity];
        states = new byte[newCapacity];
        // Every filled slot is hashed again into the new arrays, and slots whose state is not 1
        // are dropped.
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                int index = insertionIndex(oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    /**
     * Returns the value that was replaced, or 0 for a new key.
     */
    public double put(float key, double value) {
        int index = insertionIndex(key);
        double previous = 0;
        // A negative index marks a key already stored at slot -index-1; for example, -4 means slot
        // 3, whose old value is returned.
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        // Read before the overwrite, so postInsertHook learns whether a never-used slot (state 0)
        // was taken.
        byte previousState = states[index];
        keys[index] = key;
        states[index] = 1;
        values[index] = value;
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }

    /**
     * Returns 0 both for a missing key and for a stored 0; containsKey tells them apart.
     */
    public double get(float key) {
        int index = indexOf(key);
        return index < 0 ? 0 : values[index];
    }

    public double remove(float key) {
        int index = indexOf(key);
        if (index < 0)
            return 0;
        double previous = values[index];
        removeAt(index);
        return previous;
    }

    @Override
    protected void removeAt(int index) {
        // Zeroes the value before the base classes clear the key and the rest of the slot.
        values[index] = 0;
        super.removeAt(index);
    }

    public boolean containsKey(float key) {
        return contains(key);
    }

    public boolean containsValue(double value) {
        // Scans every slot, so the cost follows the capacity rather than the size.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1 && value == values[index])
                return true;
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(keys, 0f);
        Arrays.fill(values, 0.0);
        Arrays.fill(states, (byte) 0);
    }

    /**
     * Writes a 0 byte, the entry count, then each key and value.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeInt(size);
        for (int index = keys.length; index-- > 0;) {
            if (states[index] == 1) {
                out.writeFloat(keys[index]);
                out.writeDouble(values[index]);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The leading byte is read and ignored.
        in.readByte();
        int size = in.readInt();
        // Sizes the table for the stored count before the pairs are put back.
        allocateCapacity(size);
        while (size-- > 0)
            put(in.readFloat(), in.readDouble());
    }
}
