package unnamed;

/**
 * Called once per element; returning false stops the walk.
 */
public interface ValuePredicate<T> {
    boolean test(T value);
}
