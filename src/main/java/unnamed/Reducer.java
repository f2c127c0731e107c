package unnamed;

/**
 * One step of CollectionUtils.reduce: combines an item with the value accumulated so far.
 */
public interface Reducer {
    Object apply(Object item, Object accumulator);
}
