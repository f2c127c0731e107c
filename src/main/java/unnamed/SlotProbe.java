package unnamed;

/**
 * Double-hash probing over a states array (0 free, 1 full, 2 removed), shared by the tables of
 * int, long, byte and float keys. The probe moves down by a step of 1..capacity-2, as in
 * AbstractDoubleHash.
 */
final class SlotProbe {

    /** Tells whether the slot at index holds the key being looked for. */
    interface KeyTest {
        boolean holdsKey(int index);
    }

    private SlotProbe() {
    }

    /** Returns the slot of the key, or -1. */
    static int indexOf(byte[] states, int hash, KeyTest test) {
        int capacity = states.length;
        int position = hash & 0x7fffffff;
        int index = position % capacity;
        if (states[index] != 0 && (states[index] == 2 || !test.holdsKey(index))) {
            int skip = (position % (capacity - 2)) + 1;
            do {
                index -= skip;
                if (index < 0)
                    index += capacity;
            } while (states[index] != 0 && (states[index] == 2 || !test.holdsKey(index)));
        }
        return states[index] == 0 ? -1 : index;
    }

    /**
     * Returns a free or removed slot for the key, or -(index + 1) when the key is already present.
     * A removed slot is used only once the rest of the chain shows the key is absent.
     */
    static int insertionIndex(byte[] states, int hash, KeyTest test) {
        int capacity = states.length;
        int position = hash & 0x7fffffff;
        int index = position % capacity;
        if (states[index] == 0)
            return index;
        if (states[index] == 1 && test.holdsKey(index))
            return -index - 1;
        int skip = (position % (capacity - 2)) + 1;
        if (states[index] != 2) {
            do {
                index -= skip;
                if (index < 0)
                    index += capacity;
            } while (states[index] == 1 && !test.holdsKey(index));
        }
        if (states[index] == 2) {
            int removed = index;
            do {
                index -= skip;
                if (index < 0)
                    index += capacity;
            } while (states[index] != 0 && (states[index] == 2 || !test.holdsKey(index)));
            return states[index] == 1 ? -index - 1 : removed;
        }
        return states[index] == 1 ? -index - 1 : index;
    }
}
