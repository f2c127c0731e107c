package unnamed;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Walks the full slots of a primitive hash from the top slot down. index is the current slot.
 */
public abstract class HashCursor {

    private final ByteOpenHashSet hash;
    protected int index;
    /** The table's size when the walk began, less this cursor's own removals. */
    protected int expectedSize;

    protected HashCursor(ByteOpenHashSet hash) {
        this.hash = hash;
        this.index = hash.capacity();
        this.expectedSize = hash.size();
    }

    public boolean hasNext() {
        return nextIndex() >= 0;
    }

    public void remove() {
        if (expectedSize != hash.size())
            throw new ConcurrentModificationException();
        try {
            hash.tempDisableAutoCompaction();
            hash.removeAt(index);
        } finally {
            hash.reenableAutoCompaction(false);
        }
        expectedSize--;
    }

    protected final void moveNext() {
        index = nextIndex();
        if (index < 0)
            throw new NoSuchElementException();
    }

    private int nextIndex() {
        if (expectedSize != hash.size())
            throw new ConcurrentModificationException();
        byte[] states = hash.states;
        int i = index;
        while (i-- > 0 && states[i] != 1) {
        }
        return i;
    }
}
