package unnamed;

/**
 * Called once per entry; returning false stops the walk.
 */
public interface LongDoubleTest {
    boolean test(long key, double value);
}
