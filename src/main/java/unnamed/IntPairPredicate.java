/*
 * A boolean test that takes two int arguments.
 */
package unnamed;

public interface IntPairPredicate {
    boolean test(int t, int u);
}
