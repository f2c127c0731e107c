/*
 * Inflates and binds a group header row and keeps its name text in step with a PageGroupTitle. The
 * root view's tag points back to the holder so a recycled row can find it again. setGroup swaps
 * the observed title by unregistering from the old one before listening to the new one, then
 * writes the text at once.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PageGroupViewHolder implements PropertyChangeListener {

    private AnimatedListViewElement root;
    private ImageView icon;
    private TextView nameView;
    private PageGroupTitle group;
    private View expander;
    private View separator;

    public PageGroupViewHolder(final Context context) {
        this(context, null, false);
    }

    private PageGroupViewHolder(
            final Context context,
            final ViewGroup parent,
            final boolean attach) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with no parent and not attached; if the layout's root is not an
        // AnimatedListViewElement, the cast throws ClassCastException.
        root =
                (AnimatedListViewElement) inflater.inflate(
                    R.layout.screen_recent_pages_group,
                    null,
                    false);
        bindViews();
    }

    private PageGroupViewHolder(final View rootView) {
        root = (AnimatedListViewElement) rootView;
        bindViews();
    }

    public final AnimatedListViewElement getRoot() {
        return root;
    }

    private ImageView getIcon() {
        return icon;
    }

    private TextView getNameView() {
        return nameView;
    }

    private void updateName() {
        nameView.setText(group.getTitle());
    }

    public final View getExpander() {
        return expander;
    }

    private View getSeparator() {
        return separator;
    }

    private void bindViews() {
        // Tagging the root with the holder is what lets getView pick this holder up again from a
        // recycled row.
        root.setTag(this);
        icon = (ImageView) root.findViewById(R.id.tags_group_icon);
        nameView = (TextView) root.findViewById(R.id.group_name);
        expander =
                root.findViewById(R.id.recent_pages_group_expander_indicator);
        separator = root.findViewById(R.id.separator);
    }

    private void refresh() {
        updateName();
    }

    public final void setGroup(final PageGroupTitle group) {
        // Detaching from the previous title first means that title can no longer rewrite this row.
        // group must be non-null, because addPropertyChangeListener is called on it directly.
        if (null != this.group) {
            this.group.removePropertyChangeListener(this);
        }
        this.group = group;
        this.group.addPropertyChangeListener(this);
        updateName();
    }

    private PageGroupTitle getGroup() {
        return group;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        String property = event.getPropertyName();
        // Only a "name" event rewrites the text; any other property name is ignored.
        if ("name".equals(property)) {
            updateName();
        }
    }
}
