/*
 * Keeps int values in an array parallel to the inherited keys array, where a slot with no entry
 * holds the FREE or REMOVED marker instead of a key. put and get find slots through
 * findInsertIndex and findIndex, and each new key passes through postInsertHook, which may grow or
 * rebuild the table via rehash. rehash moves only real keys into fresh arrays. Serialization
 * writes the live entries, and reading puts them back one by one.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressing map from object keys to int values. A key that is absent reads as 0.
 */
@SuppressWarnings("unchecked")
public final class HashTable<K> extends TableMarkers<K> implements Externalizable {
    /**
     * Value of each slot, at the same index as its key in keys; 0 in slots without an entry.
     */
    protected transient int[] values;

    public HashTable() {
    }

    @Override
    public HashTable<K> copy() {
        HashTable<K> result = (HashTable<K>) super.copy();
        // values is cloned so the copy and the original do not write into one array.
        result.values = values.clone();
        return result;
    }

    @Override
    protected int allocateCapacity(int capacity) {
        // The superclass call returns the capacity actually used, which can exceed the request, so
        // values is sized from that result.
        capacity = super.allocateCapacity(capacity);
        values = new int[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        Object[] oldKeys = keys;
        int[] oldValues = values;
        keys = new Object[newCapacity];
        // Every slot starts as FREE, so the reinsertion below only meets empty slots or keys it
        // has already placed.
        Arrays.fill(keys, FREE);
        values = new int[newCapacity];
        for (int i = oldKeys.length; i-- > 0;) {
            // Only slots holding a key are moved, so REMOVED markers do not carry over into the
            // new arrays.
            if (oldKeys[i] != FREE && oldKeys[i] != REMOVED) {
                int index = findInsertIndex((K) oldKeys[i]);
                // A negative index means findInsertIndex met an equal key already placed in the
                // new table; that key sits at -index - 1.
                if (index < 0)
                    reportKeyConflict(keys[-index - 1], oldKeys[i]);
                keys[index] = oldKeys[i];
                values[index] = oldValues[i];
            }
        }
    }

    /**
     * Returns the value that was replaced, or 0 for a new key.
     */
    public int put(K key, int value) {
        // findInsertIndex returns an open slot as is, or -(slot) - 1 when the key is present: -4
        // decodes to slot 3.
        int index = findInsertIndex(key);
        int previous = 0;
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = values[index];
        }
        // Remembers whether the slot was FREE, since only filling a never-used slot lowers the
        // base class's free count.
        Object previousKey = keys[index];
        keys[index] = key;
        values[index] = value;
        // An overwrite leaves the size unchanged, so only new keys reach postInsertHook, which may
        // rehash and move entries.
        if (isNew)
            postInsertHook(previousKey == FREE);
        return previous;
    }

    /**
     * Returns 0 both for a missing key and for a stored 0; contains tells them apart.
     */
    public int get(K key) {
        int index = findIndex(key);
        return index < 0 ? 0 : values[index];
    }

    public int remove(K key) {
        int index = findIndex(key);
        if (index < 0)
            return 0;
        int previous = values[index];
        removeAt(index);
        return previous;
    }

    @Override
    protected void removeAt(int index) {
        // Zeroes the value before the superclass removeAt finishes the removal, so a reused slot
        // never shows an old number.
        values[index] = 0;
        super.removeAt(index);
    }

    public boolean containsValue(int value) {
        // Checks every slot, so the cost grows with the capacity, not with the number of entries.
        for (int index = values.length; index-- > 0;)
            if (keys[index] != FREE && keys[index] != REMOVED && value == values[index])
                return true;
        return false;
    }

    @Override
    public void clear() {
        // The superclass clear resets the counters; both arrays are then reset by hand so no old
        // key or value remains.
        super.clear();
        Arrays.fill(keys, FREE);
        Arrays.fill(values, 0);
    }

    /**
     * Writes a 0 byte, the entry count, then each key and value.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // This leading byte is read back and ignored by readExternal.
        out.writeByte(0);
        out.writeInt(size);
        for (int index = keys.length; index-- > 0;) {
            if (keys[index] != FREE && keys[index] != REMOVED) {
                out.writeObject(keys[index]);
                out.writeInt(values[index]);
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readByte();
        int size = in.readInt();
        // Replaces the arrays with new ones sized from the stored count before the entries are put
        // back.
        allocateCapacity(size);
        while (size-- > 0)
            put((K) in.readObject(), in.readInt());
    }
}
