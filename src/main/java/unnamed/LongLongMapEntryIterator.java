/*
 * Iterates the owning map's long-to-long store with a LongArrayCursor created once per iterator.
 * Each step produces a new LongLongMapEntry tied to this iterator. hasNext and remove are passed
 * straight to the cursor, so remove affects the store at the cursor's current position.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class LongLongMapEntryIterator implements Iterator<Map.Entry<Long, Long>> {
    final LongLongMapEntrySet entrySet;
    private final LongArrayCursor cursor;

    LongLongMapEntryIterator(LongLongMapEntrySet entrySet) {
        this.entrySet = entrySet;
        // The cursor is bound to the store the owner holds when this iterator is constructed.
        LongLongStore map = this.entrySet.owner.backingMap;
        this.cursor = new LongArrayCursor(map);
    }

    @Override
    public final Map.Entry<Long, Long> next() {
        return this.nextEntry();
    }

    private Map.Entry<Long, Long> nextEntry() {
        // The cursor advances first. The key is then taken from getSecondValue and the value from
        // getFirstValue, so swapping the two reads would swap keys and values.
        this.cursor.advance();
        Long key = this.cursor.getSecondValue();
        Long value = this.cursor.getFirstValue();
        return new LongLongMapEntry(this, value, key);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor.hasNext();
    }

    @Override
    public final void remove() {
        this.cursor.remove();
    }
}
