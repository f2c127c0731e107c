package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface ItemFilter {
    boolean accept(Object item, int value);
}
