/*
 * Presents a ByteKeyMap's contents as a set of entries. size, isEmpty and clear go to the map,
 * contains checks a key and then compares its mapped value, and iteration is handed to
 * EntryIterator. Each set method that would add or remove individual entries reports an
 * UnsupportedOperationException through ErrorUtil and then throws it.
 */
package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class EntrySetView extends AbstractSet {
    /**
     * Shared with every EntryIterator and MapEntry created from this view, which use it to reach
     * the backing map and to put through it.
     */
    final ByteKeyMap map;

    EntrySetView(ByteKeyMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object e) {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    @Override
    public final int size() {
        return this.map.backingMap.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        boolean result;
        // Anything that is not a Map.Entry counts as absent. For an entry, its key must be present
        // and the stored value must equal the entry's value.
        if(obj instanceof Map.Entry) {
            Object key = ((Map.Entry)obj).getKey();
            Object value = ((Map.Entry)obj).getValue();
            if(!this.map.containsKey(key) || !map.get(key).equals(value)) {
                return false;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this);
    }

    private static boolean throwUnsupported() {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    @Override
    public final boolean remove(Object e) {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    @Override
    public final boolean addAll(Collection collection) {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        UnsupportedOperationException error = new UnsupportedOperationException();
        ErrorUtil.onThrow(error);
        throw error;
    }

    /**
     * Clears the underlying map itself.
     */
    @Override
    public final void clear() {
        this.map.clear();
    }
}
