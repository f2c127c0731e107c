/*
 * Walks the occupied slots of a HashTable from the highest index down, exposing each slot's key
 * and its int value.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class IntValueHashIterator<K> extends IndexedIterator {
    private final HashTable<K> table;

    public IntValueHashIterator(HashTable<K> table) {
        super(table);
        this.table = table;
    }

    // Scans backwards for the next occupied slot; returns a negative index when none is left
    @Override
    protected final int findNextIndex() {
        int index;
        Object[] keys;
        // expectedSize must equal the current size, or the scan stops with
        // ConcurrentModificationException.
        if(this.expectedSize != this.list.size()) {
            throw new ConcurrentModificationException();
        } else {
            // Example: with nextIndex 5, keys[4] REMOVED and keys[3] set, the scan returns 3. If
            // slots 0 to 4 are all null, FREE or REMOVED, the loop ends with index -1.
            for(index = this.nextIndex, keys = this.table.keys;
                index-- > 0 && (keys[index] == null || keys[index] == TableMarkers.FREE || keys[index] == TableMarkers.REMOVED);
                ) {
            }

            return index;
        }
    }

    public final void advance() {
        this.advanceIndex();
    }

    public final K getKey() {
        return (K)this.table.keys[this.nextIndex];
    }

    public final int getIntValue() {
        return this.table.values[this.nextIndex];
    }

    private int setIntValue(int value) {
        int previous = this.getIntValue();
        this.table.values[this.nextIndex] = value;
        return previous;
    }
}
