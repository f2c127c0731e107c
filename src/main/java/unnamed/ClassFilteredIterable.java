package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The elements of a source that are instances of the given type, in source order. Nulls are
 * left out.
 */
public final class ClassFilteredIterable<T> implements Iterable<T> {
    private final Iterable<?> source;
    private final Class<T> type;

    public ClassFilteredIterable(Iterable<?> source, Class<T> type) {
        this.source = source;
        this.type = type;
    }

    @Override
    public Iterator<T> iterator() {
        ArrayList<T> result = new ArrayList<T>();
        if (source != null) {
            for (Object item : source) {
                if (type.isInstance(item))
                    result.add(type.cast(item));
            }
        }
        return result.iterator();
    }
}
