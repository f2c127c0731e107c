package unnamed;

/**
 * Visits tag definitions one by one; returning false stops the visit.
 */
public interface TagDefPredicate<T> {
    boolean test(Object item);
}
