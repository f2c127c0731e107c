/*
 * Keeps a double array parallel to the base class's key and state arrays, and resizes it along
 * with them.
 */
package unnamed;

/**
 * Open-addressing map from long keys to double values. report stores a pair and returns the
 * value it replaced, or 0 for a new key.
 */
public final class ProgressReporter extends AbstractLongKeyMap {
    protected transient double[] doubles;

    @Override
    protected int allocateCapacity(int capacity) {
        // The base class may adjust the requested capacity, so doubles is sized to the value it
        // returns to keep all arrays the same length.
        capacity = super.allocateCapacity(capacity);
        doubles = new double[capacity];
        return capacity;
    }

    @Override
    protected void rehash(int newCapacity) {
        long[] oldKeys = keys;
        double[] oldValues = doubles;
        byte[] oldStates = states;
        // The new arrays are assigned before the loop so that insertionIndex probes them; only
        // occupied slots (state 1) are copied across.
        keys = new long[newCapacity];
        doubles = new double[newCapacity];
        states = new byte[newCapacity];
        for (int i = oldStates.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                int index = insertionIndex(oldKeys[i]);
                keys[index] = oldKeys[i];
                doubles[index] = oldValues[i];
                states[index] = 1;
            }
        }
    }

    public double report(long key, double value) {
        int index = insertionIndex(key);
        double previous = 0;
        // insertionIndex returns a free slot as a non-negative index and an existing key as
        // -index-1. For example, -4 means the key already sits at slot 3, whose old value is then
        // returned.
        boolean isNew = index >= 0;
        if (!isNew) {
            index = -index - 1;
            previous = doubles[index];
        }
        byte previousState = states[index];
        keys[index] = key;
        states[index] = 1;
        doubles[index] = value;
        // Only a new key calls postInsertHook, which is told whether the slot had state 0 before.
        if (isNew)
            postInsertHook(previousState == 0);
        return previous;
    }
}
