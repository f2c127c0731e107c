package unnamed;

import util.ErrorUtil;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Live view of owner: size, lookup and clear reach the store, while bulk mutators and remove
 * always throw.
 */
final class FloatDoubleMapEntrySet extends AbstractSet<Map.Entry<Float, Double>> {
    final FloatDoubleMap owner;

    FloatDoubleMapEntrySet(FloatDoubleMap owner) {
        this.owner = owner;
    }

    @Override
    public final int size() {
        int size = this.owner.backingMap.size();
        return size;
    }

    @Override
    public final boolean isEmpty() {
        boolean empty = this.owner.isEmpty();
        return empty;
    }

    @Override
    public final boolean contains(Object entry) {
        if (entry instanceof Map.Entry) {
            Object key = ((Map.Entry<?, ?>) entry).getKey();
            Object value = ((Map.Entry<?, ?>) entry).getValue();
            // containsKey runs first, so get only sees present keys; Double.equals treats NaN as
            // equal to NaN but 0.0 as unequal to -0.0.
            boolean found = this.owner.containsKey(key) && (this.owner.get(key)).equals(value);
            return found;
        } else {
            return false;
        }
    }

    @Override
    public final Iterator<Map.Entry<Float, Double>> iterator() {
        return new FloatDoubleMapEntryIterator(this);
    }

    /**
     * Reports and throws, never returns; the boolean type lets callers use it as an expression.
     */
    private static boolean fail() {
        UnsupportedOperationException exception = new UnsupportedOperationException();
        ErrorUtil.report(exception);
        throw exception;
    }

    @Override
    public final boolean remove(Object entry) {
        // Throws even when the entry is absent.
        boolean result = fail();
        return result;
    }

    @Override
    public final boolean addAll(Collection<? extends Map.Entry<Float, Double>> collection) {
        boolean result = fail();
        return result;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        boolean result = fail();
        return result;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        boolean result = fail();
        return result;
    }

    @Override
    public final void clear() {
        // Empties the owner map, not just this view.
        this.owner.clear();
    }
}
