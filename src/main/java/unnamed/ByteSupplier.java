package unnamed;

/**
 * Supplies the next value when a map's values are refilled.
 */
public interface ByteSupplier {
    byte get();
}
