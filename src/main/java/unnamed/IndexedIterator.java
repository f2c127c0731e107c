/*
 * Base for iterators over the slots of a HashBase. Subclasses supply findNextIndex, which returns
 * the next slot or a negative value when none remain, and advanceIndex stores that slot.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

abstract class IndexedIterator {
    protected int nextIndex;
    protected int expectedSize;
    protected final HashBase list;

    public IndexedIterator(HashBase list) {
        this.list = list;
        this.expectedSize = this.list.size();
        this.nextIndex = this.list.capacity();
    }

    public boolean hasNext() {
        return findNextIndex() >= 0;
    }

    /**
     * Throws if the list size changed other than through this method. Auto-compaction is
     * re-enabled even if removeAt throws.
     */
    public void remove() {
        if (expectedSize != list.size())
            throw new ConcurrentModificationException();
        try {
            list.tempDisableAutoCompaction();
            list.removeAt(nextIndex);
        } finally {
            list.reenableAutoCompaction(false);
        }
        --expectedSize;
    }

    protected final void advanceIndex() {
        nextIndex = findNextIndex();
        if (nextIndex < 0)
            throw new NoSuchElementException();
    }

    protected abstract int findNextIndex();
}
