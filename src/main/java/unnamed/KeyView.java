package unnamed;

import java.util.ConcurrentModificationException;

/**
 * Cursor over the entries of an {@link ObjectFloatHashMap}: advance moves to the next entry, key
 * and value read it.
 */
public final class KeyView<K> extends IndexedIterator {
    private final ObjectFloatHashMap<K> map;

    public KeyView(ObjectFloatHashMap<K> map) {
        super(map);
        this.map = map;
    }

    @Override
    protected final int findNextIndex() {
        if (expectedSize != list.size())
            throw new ConcurrentModificationException();
        Object[] keys = map.keys;
        int i = nextIndex;
        while (i-- > 0 && (keys[i] == TableMarkers.FREE || keys[i] == TableMarkers.REMOVED)) {
        }
        return i;
    }

    public final void advance() {
        advanceIndex();
    }

    @SuppressWarnings("unchecked")
    public final K key() {
        return (K) map.keys[nextIndex];
    }

    public final float value() {
        return map.values[nextIndex];
    }
}
