/*
 * Iterates the entries of an EntrySetView by walking its ByteKeyMap's backing hash map with an
 * OpenHashIterator, wrapping each slot in a new MapEntry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

//Entry Iterator
final class EntryIterator implements Iterator {
    final EntrySetView entrySet;
    private final OpenHashIterator delegate;

    EntryIterator(EntrySetView entrySet) {
        this.entrySet = entrySet;
        ByteKeyHashMap backingMap = entrySet.map.backingMap;
        this.delegate = new OpenHashIterator<>(backingMap);
    }

    @Override
    public final Object next() {
        return this.nextEntry();
    }

    /**
     * Each entry keeps a reference to this iterator so that MapEntry.setValue can reach the map
     * through entrySet.
     */
    private Map.Entry nextEntry() {
        this.delegate.advance();
        Byte key = this.delegate.key();
        Object value = this.delegate.value();
        return new MapEntry(this, value, key);
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
