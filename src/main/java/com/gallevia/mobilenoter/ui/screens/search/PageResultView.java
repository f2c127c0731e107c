/*
 * Inflates the page row of the search list and shows a PageResultModel's title in a PageName
 * widget and its path in a text view. The root view's tag points back to this object, which is how
 * the adapter recognises and reuses a recycled page row. setPresenter swaps the change
 * subscription to the new model and fills both fields; later property events update only the title
 * or only the path.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.PageName;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PageResultView implements PropertyChangeListener {

    private LinearLayout root;

    private PageName title;

    private TextView path;

    private View separator;

    private PageResultModel presenter;

    public PageResultView(final Context context) {
        this(context, null, false);
    }

    /**
     * Inflated with no parent; the caller places getRoot() itself.
     */
    private PageResultView(final Context context, final ViewGroup parent, final boolean attachToParent) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.screen_search_result_list_page, null, false);
        root = (LinearLayout) view;
        bindViews();

    }

    private PageResultView(final View view) {
        this.root = (LinearLayout) view;
        bindViews();
    }

    public final LinearLayout getRoot() {
        return root;
    }

    private PageName getTitle() {
        return title;
    }

    private void updateTitle() {
        title.setText(this.presenter.getTitle());
    }

    private TextView getPath() {
        return path;
    }

    private void updatePath() {
        path.setText(this.presenter.getPath());
    }

    private View getSeparator() {
        return separator;
    }

    /**
     * The PageName cast requires the item_title view in this layout to be of that widget type, or
     * a ClassCastException is thrown here.
     */
    private void bindViews() {
        root.setTag(this);
        this.title = (PageName) root.findViewById(R.id.item_title);
        this.path = (TextView) root.findViewById(R.id.item_path);
        this.separator = root.findViewById(R.id.separator);
    }

    private void refresh() {
        updateTitle();
        updatePath();
    }

    /**
     * Unsubscribing from the previous model keeps events from a result that is no longer shown
     * from overwriting this row. A null presenter throws.
     */
    public final void setPresenter(final PageResultModel presenter) {

        if (null != this.presenter) {
            this.presenter.removePropertyChangeListener(this);
        }

        this.presenter = presenter;
        this.presenter.addPropertyChangeListener(this);
        updateTitle();
        updatePath();
    }

    private PageResultModel getPresenter() {
        return presenter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
        if ("item_title".equals(propertyName)) {
            updateTitle();
        } else if ("item_path".equals(propertyName)) {
            updatePath();
        }
    }
}
