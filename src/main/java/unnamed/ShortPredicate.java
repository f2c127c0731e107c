package unnamed;

/**
 * Predicate that accepts a single short parameter.
 */
public interface ShortPredicate {
    
    /**
     * Performs the test with the provided parameter.
     * 
     * @param context Value to test against.
     * @return {@code true} if the parameter meets the predicate condition, or {@code false}
     * otherwise.
     */
    boolean test(short context);
}
