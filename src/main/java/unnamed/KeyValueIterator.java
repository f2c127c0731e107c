/*
 * Walks the slots of an ObjectShortHashMap, exposing the key and short value at nextIndex, which
 * advance moves forward through findNextIndex.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class KeyValueIterator<K>  extends IndexedIterator {
    private final ObjectShortHashMap<K> map;

    public KeyValueIterator(ObjectShortHashMap<K> map) {
        super(map);
        this.map = map;
    }

    /**
     * Fails fast when the tracked size no longer matches, then scans downward from nextIndex
     * skipping null, FREE and REMOVED keys; when none remain the loop leaves i at -1, which is
     * returned.
     */
    @Override
    protected final int findNextIndex() {
        if (this.expectedSize != list.size()) {
            throw new ConcurrentModificationException();
        }

        final Object[] keys = map.keys;
        int i = nextIndex;
        while (i-- > 0) {
            if (!(keys[i] == null || keys[i] == TableMarkers.FREE
                    || keys[i] == TableMarkers.REMOVED)) {
                return i;
            }
        }
        return i;
    }

    public final void advance() {
        this.advanceIndex();
    }

    public final K getKey() {
        return (K)map.keys[nextIndex];
    }

    public final short getValue() {
        return map.values[nextIndex];
    }

    private short setValue(final short value) {
        final short old = getValue();
        map.values[nextIndex] = (value);
        return old;
    }

}
