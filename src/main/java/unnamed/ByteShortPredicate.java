package unnamed;

/**
 * Tests a pair of byte and short values.
 */
public interface ByteShortPredicate {

    /**
     * Tests the given values.
     *
     * @param bytes The incoming byte value.
     * @param shorts The incoming short value.
     * @return The test result.
     */
    boolean test(byte bytes, short shorts);
}
