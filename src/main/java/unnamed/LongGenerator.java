package unnamed;

/**
 * Supplies the next value when a map's values are refilled.
 */
public interface LongGenerator {
    long next();
}
