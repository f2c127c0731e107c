package unnamed;

/**
 * A task that returns a result.
 */
public interface Producer<T, R> {
    /**
     * Gets a result.
     */
    R get();
}
