/*
 * Test on one double key, returning true when the key passes.
 */
package unnamed;

public interface DoubleFilter {


  boolean test(double key);
}
