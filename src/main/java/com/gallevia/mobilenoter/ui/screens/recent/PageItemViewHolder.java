/*
 * Inflates and binds one page row and mirrors a PageItemModel into its name and date views. The
 * root's tag points back to the holder so a recycled row can be reused. setModel moves the
 * listener from the old model to the new one and writes both texts. Later "pageName" or "date"
 * events rewrite only the matching view.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;
import com.gallevia.mobilenoter.ui.lib.widgets.PageName;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PageItemViewHolder implements PropertyChangeListener {

    private AnimatedListViewElement root;
    private PageName nameView;
    private TextView dateView;
    private PageItemModel model;
    private View separator;

    public PageItemViewHolder(final Context context) {
        this(context, null, false);
    }

    private PageItemViewHolder(
            final Context context,
            final ViewGroup parent,
            final boolean attach) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated detached, with no parent; if the layout root is not an
        // AnimatedListViewElement, the cast throws.
        root =
                (AnimatedListViewElement) inflater.inflate(
                    R.layout.screen_recent_pages_list_item,
                    null,
                    false);
        bindViews();
    }

    private PageItemViewHolder(final View rootView) {
        root = (AnimatedListViewElement) rootView;
        bindViews();
    }

    public final AnimatedListViewElement getRoot() {
        return root;
    }

    private PageName getNameView() {
        return nameView;
    }

    private void updateName() {
        nameView.setText(model.getPageName());
    }

    private TextView getDateView() {
        return dateView;
    }

    private void updateDate() {
        dateView.setText(model.getDateText());
    }

    private View getSeparator() {
        return separator;
    }

    private void bindViews() {
        // The tag lets PageListItem.getView take this holder back from a recycled row.
        root.setTag(this);
        nameView = (PageName) root.findViewById(R.id.page_name);
        dateView = (TextView) root.findViewById(R.id.date);
        separator = root.findViewById(R.id.separator);
    }

    private void refresh() {
        updateName();
        updateDate();
    }

    public final void setModel(final PageItemModel model) {
        // Removing this listener from the old model before switching means a model no longer shown
        // cannot rewrite this row. A null model throws at addPropertyChangeListener.
        if (null != this.model) {
            this.model.removePropertyChangeListener(this);
        }
        this.model = model;
        this.model.addPropertyChangeListener(this);
        updateName();
        updateDate();
    }

    private PageItemModel getModel() {
        return model;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        String property = event.getPropertyName();
        // Event names must match exactly; any other property change leaves both views as they are.
        if ("pageName".equals(property)) {
            updateName();
        } else if ("date".equals(property)) {
            updateDate();
        }
    }
}
