/*
 * Inflates the recent-pages screen and binds its header count, empty label, list and touch blocker
 * to a RecentPagesAdapter. setPresenter registers for property changes and pushes all four values
 * at once. Afterwards, propertyChange reapplies only the value named by each event. Every update
 * reads the current value back from the presenter rather than from the event.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class RecentScreenView implements PropertyChangeListener {

    private LinearLayout root;
    private ImageView headerIcon;
    private RecentPagesAdapter presenter;
    private TextView pagesCountView;
    private TextView noItemsLabel;
    private ListView listView;
    private TouchInputBlocker touchBlocker;

    public RecentScreenView(final Context context) {
        this(context, null, false);
    }

    private RecentScreenView(
            final Context context,
            final ViewGroup parent,
            final boolean attach) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated detached and the caller puts getRoot on screen; if the layout
        // root is not a LinearLayout, the cast throws.
        root = (LinearLayout) inflater.inflate(
                    R.layout.screen_recent_pages,
                    null,
                    false);
        bindViews();
    }

    private RecentScreenView(final View rootView) {
        root = (LinearLayout) rootView;
        bindViews();
    }

    public final LinearLayout getRoot() {
        return root;
    }

    private ImageView getHeaderIcon() {
        return headerIcon;
    }

    private TextView getPagesCountView() {
        return pagesCountView;
    }

    private void updatePagesCount() {
        pagesCountView.setText(presenter.getPageCountLabel());
    }

    private TextView getNoItemsLabel() {
        return noItemsLabel;
    }

    /**
     * Despite the name, this applies whatever the presenter returns: VISIBLE when there are no
     * grouped pages and GONE otherwise.
     */
    private void hideNoItemsLabel() {
        noItemsLabel.setVisibility(presenter.getNoItemsLabelVisibility());
    }

    public final ListView getListView() {
        return listView;
    }

    private void updateAdapter() {
        listView.setAdapter(presenter.getAdapter());
    }

    private void updateItemClickListener() {
        listView.setOnItemClickListener(presenter.getItemClickListener());
    }

    public final TouchInputBlocker getTouchBlocker() {
        return touchBlocker;
    }

    private void bindViews() {
        // The list and touch blocker found here are handed out so the activity can build the list
        // animation on the same views.
        root.setTag(this);
        headerIcon = (ImageView) root.findViewById(R.id.screen_recent_header_icon);
        pagesCountView = (TextView) root.findViewById(R.id.screen_recent_pages_count);
        noItemsLabel = (TextView) root.findViewById(R.id.no_items_label);
        listView = (ListView) root.findViewById(R.id.recent_list);
        touchBlocker = (TouchInputBlocker) root.findViewById(R.id.recent_pages_list_touch_input_blocker);
    }

    private void refresh() {
        updatePagesCount();
        hideNoItemsLabel();
        updateAdapter();
        updateItemClickListener();
    }

    public final void setPresenter(final RecentPagesAdapter presenter) {
        // Unregistering from a previous presenter stops its events from changing this screen.
        // presenter must be non-null, because it is dereferenced right away.
        if (null != this.presenter) {
            this.presenter.removePropertyChangeListener(this);
        }
        this.presenter = presenter;
        this.presenter.addPropertyChangeListener(this);
        // This first push matters because loadPages fires its events only later; without it the
        // list would have no adapter and the labels would stay unset until the first load.
        updatePagesCount();
        hideNoItemsLabel();
        updateAdapter();
        updateItemClickListener();
    }

    private RecentPagesAdapter getPresenter() {
        return presenter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        String property = event.getPropertyName();
        // Events are matched by property name; unknown names are ignored.
        if ("noItemsLabelVisibility".equals(property)) {
            hideNoItemsLabel();
        } else if ("recentPagesCount".equals(property)) {
            updatePagesCount();
        } else if ("adapter".equals(property)) {
            updateAdapter();
        } else if ("itemClickListener".equals(property)) {
            updateItemClickListener();
        }
    }
}
