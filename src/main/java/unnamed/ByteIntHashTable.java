/*
 * Map from byte keys to int values, kept in a values array parallel to the inherited keySlots and
 * states arrays. put asks insertionIndex for a slot, which holds either a free position or the
 * encoded position of an existing key, and get, remove and containsKey go through indexOf. rehash,
 * removeAt, clear and allocateCapacity keep the three arrays in step. writeExternal and
 * readExternal use one stream layout, so changes to either must match.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from byte keys to int values. A key that is absent reads as 0.
 */
public final class ByteIntHashTable extends ByteHash implements Externalizable {
    /**
     * values[i] is meaningful only while states[i] is 1.
     */
    protected transient int[] values;

    public ByteIntHashTable() {
    }

    @Override
    public ByteIntHashTable clone() {
        ByteIntHashTable result = (ByteIntHashTable) super.clone();
        result.values = values.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        capacity = super.allocateCapacity(capacity);
        values = new int[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        // The new arrays must be in place before the loop, because insertionIndex probes the new
        // states array.
        byte[] oldKeys = keySlots;
        int[] oldValues = values;
        byte[] oldStates = states;
        keySlots = new byte[newCapacity];
        values = new int[newCapacity];
        states = new byte[newCapacity];
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                // Slot positions depend on the table length, so every live key is probed again
                // rather than copied to the same index.
                int index = insertionIndex(oldKeys[i]);
                keySlots[index] = oldKeys[i];
                values[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    /**
     * Returns the value that was replaced, or 0 for a new key.
     */
    public int put(byte key, int value) {
        int index = insertionIndex(key);
        int previous = 0;
        // A non-negative index is a free slot; a negative one encodes an existing key, e.g. -4
        // means slot 3.
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        // Read before the state is overwritten, so postInsertHook learns whether the filled slot
        // had state 0.
        byte previousState = states[index];
        keySlots[index] = key;
        states[index] = 1;
        values[index] = value;
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }

    /**
     * Returns 0 both for a missing key and for a stored 0; containsKey tells them apart.
     */
    public int get(byte key) {
        int index = indexOf(key);
        return index < 0 ? 0 : values[index];
    }

    public int remove(byte key) {
        int index = indexOf(key);
        if (index < 0)
            return 0;
        int previous = values[index];
        // Clears the value, then the key and state through the super chain.
        removeAt(index);
        return previous;
    }

    @Override
    protected void removeAt(int index) {
        values[index] = 0;
        super.removeAt(index);
    }

    public boolean containsKey(byte key) {
        return contains(key);
    }

    public boolean containsValue(int value) {
        // Scans every slot, because a value is not hashed; slots that are not live are skipped
        // even when they hold a matching number.
        for (int index = values.length; index-- > 0;)
            if (states[index] == 1 && value == values[index])
                return true;
        return false;
    }

    @Override
    public void clear() {
        // Base bookkeeping first, then all three arrays are wiped so no stale key or value is
        // left.
        super.clear();
        Arrays.fill(keySlots, (byte) 0);
        Arrays.fill(values, 0);
        Arrays.fill(states, (byte) 0);
    }

    /**
     * Writes a 0 byte, the entry count, then each key and value.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The leading byte is read back and dropped by readExternal.
        out.writeByte(0);
        out.writeInt(size);
        // Entries go out in slot order from the end, not in insertion order.
        for (int index = keySlots.length; index-- > 0;) {
            if (states[index] == 1) {
                out.writeByte(keySlots[index]);
                out.writeInt(values[index]);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readByte();
        int size = in.readInt();
        // Sizes the table for the stored count before the puts, so they start from freshly
        // allocated arrays.
        allocateCapacity(size);
        // Reads key then value for each entry, the order writeExternal writes them.
        while (size-- > 0)
            put(in.readByte(), in.readInt());
    }
}
