package unnamed;

/**
 * Maps one item to another; used by CollectionUtils.map and by the sync service.
 */
public interface Mapper {
    Object convert(Object input);
}
