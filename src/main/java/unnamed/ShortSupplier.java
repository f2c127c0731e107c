package unnamed;

/**
 * Supplies the next value when a map's values are refilled.
 */
public interface ShortSupplier {
    short getAsShort();
}
