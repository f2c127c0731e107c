/*
 * Predicate that tests two float arguments and returns a boolean.
 */
package unnamed;

public interface FloatPairPredicate {
    boolean test(float x, float y);
}
