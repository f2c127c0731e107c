/*
 * Computes an int size for a MeasuredItem.
 */
package unnamed;

public interface SizeMeasurer {
    int measure(MeasuredItem item);
}
