package unnamed;

/**
 * Tests one item; used by CollectionUtils.filter and CollectionUtils.all.
 */
public interface Predicate<T> {
    boolean test(T item);
}
