package unnamed;

/**
 * An item whose size depends on its depth in a tree.
 */
public interface MeasuredItem {
    /**
     * 1 for an item right below the root, one more for each level below.
     */
    int getLevel();
}
