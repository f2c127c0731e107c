/*
 * Eager helpers over Iterables. map and filter build a new ArrayList on each call, reduce folds
 * items into a seed value, and all and firstOrNull stop early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Small functional helpers over Iterables. The results are new lists, filled at once.
 */
public final class CollectionUtils {
    @SuppressWarnings("unchecked")
    public static <T> Iterable<T> map(Iterable<?> items, Mapper mapper) {
        ArrayList<T> result = new ArrayList<T>();
        // The cast to T is unchecked, so a mapper returning the wrong type fails only when the
        // list is read.
        for (Object item : items)
            result.add((T) mapper.convert(item));
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <A> A reduce(Iterable<?> items, A seed, Reducer reducer) {
        A accumulator = seed;
        // The reducer gets the item first and the accumulator second; with no items the seed comes
        // back as is.
        for (Object item : items)
            accumulator = (A) reducer.apply(item, accumulator);
        return accumulator;
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /**
     * True when every item passes; true for no items.
     */
    public static <T> boolean all(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (!predicate.test(item))
                return false;
        }
        return true;
    }

    public static <T> Iterable<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
        ArrayList<T> result = new ArrayList<T>();
        for (T item : items) {
            if (predicate.test(item))
                result.add(item);
        }
        return result;
    }

    public static <T> T firstOrNull(Iterable<T> items) {
        Iterator<T> it = items.iterator();
        // Returns null both for an empty Iterable and for one whose first item is null.
        return it.hasNext() ? it.next() : null;
    }
}
