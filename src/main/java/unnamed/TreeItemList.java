package unnamed;

import java.util.ArrayList;

/**
 * A tree kept as a flat list in pre-order. An item is visible while every item it lies below is
 * expanded; refresh works the visible items out again after an item was expanded or collapsed.
 */
public final class TreeItemList<T> implements DataStore<T> {
    private ArrayList<TreeItem<T>> treeItems = new ArrayList<TreeItem<T>>();
    private final ArrayList<T> items = new ArrayList<T>();
    private final ArrayList<TreeItem<T>> visibleTreeItems = new ArrayList<TreeItem<T>>();
    private final ArrayList<T> visibleItems = new ArrayList<T>();

    public final void setItems(final ArrayList<TreeItem<T>> treeItems) {
        this.treeItems = treeItems;
        items.clear();
        for (final TreeItem<T> treeItem : treeItems) {
            items.add(treeItem.getItem());
        }
        refresh();
    }

    /**
     * Every item, hidden ones too.
     */
    public final ArrayList<T> getItems() {
        return items;
    }

    @Override
    public final ArrayList<T> getVisibleItems() {
        return visibleItems;
    }

    public final ArrayList<TreeItem<T>> getVisibleTreeItems() {
        return visibleTreeItems;
    }

    @Override
    public final void refresh() {
        visibleTreeItems.clear();
        visibleItems.clear();
        // Items deeper than a collapsed visible item are hidden until one at its level or above.
        int hiddenBelow = Integer.MAX_VALUE;
        for (final TreeItem<T> treeItem : treeItems) {
            final int level = treeItem.getLevel();
            if (level <= hiddenBelow) {
                visibleTreeItems.add(treeItem);
                visibleItems.add(treeItem.getItem());
                hiddenBelow = treeItem.isExpanded() ? Integer.MAX_VALUE : level;
            }
        }
    }
}
