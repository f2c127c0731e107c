package unnamed;

/**
 * An entry of a flat tree: its level is its depth, and the entries after it with a greater level
 * are its descendants, shown only while it is expanded.
 */
public interface TreeItem<T> extends MeasuredItem {
    T getItem();

    boolean isExpanded();

    /**
     * Shows the entry in a row.
     */
    void bindView(ItemViewHolder holder);
}
