package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows the long-to-long map as a set of entries. size, isEmpty and clear go to the owning map,
 * contains checks a pair against it, and each iterator call creates a new
 * LongLongMapEntryIterator. remove, addAll, retainAll and removeAll report an
 * UnsupportedOperationException through ErrorUtil and then throw it. Entries can still be removed
 * through clear or the iterator's remove.
 */
final class LongLongMapEntrySet extends AbstractSet<Map.Entry<Long, Long>> {
    final LongLongMap owner;

    LongLongMapEntrySet(LongLongMap owner) {
        this.owner = owner;
    }

    @Override
    public final int size() {
        return this.owner.backingMap.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.owner.isEmpty();
    }

    @Override
    public final boolean contains(Object entry) {
        if (entry instanceof Map.Entry) {
            Object key = ((Map.Entry<?, ?>) entry).getKey();
            Object value = ((Map.Entry<?, ?>) entry).getValue();
            // containsKey casts the key, so a non-Long key throws ClassCastException. The owner's
            // get is AbstractMap's, which scans this entry set, and the found value must equal the
            // candidate's value.
            return this.owner.containsKey(key) && (this.owner.get(key)).equals(value);
        } else {
            return false;
        }
    }

    @Override
    public final Iterator<Map.Entry<Long, Long>> iterator() {
        return new LongLongMapEntryIterator(this);
    }

    /**
     * Returns boolean only so the overrides can write return fail(); it always throws after
     * reporting.
     */
    private static boolean fail() {
        UnsupportedOperationException exception = new UnsupportedOperationException();
        ErrorUtil.report(exception);
        throw exception;
    }

    @Override
    public final boolean remove(Object entry) {
        return fail();
    }

    @Override
    public final boolean addAll(Collection<? extends Map.Entry<Long, Long>> collection) {
        return fail();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        return fail();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        return fail();
    }

    @Override
    public final void clear() {
        // Clearing the view clears the owner map as well.
        this.owner.clear();
    }
}
