package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;

/**
 * Rows of the visible items of a page tree, indented by level; each row takes part in the running
 * expand or collapse animation.
 */
public final class PageListAdapter<T> extends BaseAdapter implements UiAdapter {
    private final TreeItemList<T> items;
    private final PreviewSizing sizing;
    private final ListAnimationFacade animation;

    public PageListAdapter(final TreeItemList<T> items, final PreviewSizing sizing, final ListAnimationFacade animation) {
        this.items = items;
        this.sizing = sizing;
        this.animation = animation;
    }

    @Override
    public final int getCount() {
        return items.getVisibleItems().size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.getVisibleItems().get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final PageListViewHolder holder = (convertView == null)
                ? new PageListViewHolder(parent.getContext(), parent, false)
                : (PageListViewHolder) convertView.getTag();
        final TreeItem<T> item = items.getVisibleTreeItems().get(position);
        final View row = holder.getItemView();
        row.setPadding(sizing.measure(item), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        item.bindView(holder);
        animation.animateElement((AnimatedListViewElement) row, position);
        return row;
    }

    /**
     * Rows from the position on may have come or gone, so every row is bound again.
     */
    @Override
    public final void update(final int position) {
        notifyDataSetChanged();
    }
}
