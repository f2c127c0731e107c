/*
 * Inflates the group row of the search list and fills its icon, title and path from a
 * GroupResultModel. The root view's tag holds this object, so the adapter can recognise a recycled
 * row and reuse it. setPresenter moves the property-change subscription from the old model to the
 * new one and then pushes every value into the widgets. Later change events refresh only the
 * widget whose property name matches.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class GroupResultView implements PropertyChangeListener {

    private LinearLayout root;

    private ImageView icon;

    private TextView title;

    private TextView path;

    private View separator;

    private GroupResultModel presenter;

    public GroupResultView(final Context context) {
        this(context, null, false);
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller places getRoot()
     * where it is needed.
     */
    private GroupResultView(final Context context, final ViewGroup parent, final boolean attachToParent) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.screen_search_result_list_group, null, false);
        root = (LinearLayout) view;
        bindViews();

    }

    private GroupResultView(final View view) {
        this.root = (LinearLayout) view;
        bindViews();
    }

    public final LinearLayout getRoot() {
        return root;
    }

    private ImageView getIcon() {
        return icon;
    }

    private void updateIcon() {
        icon.setImageResource(this.presenter.getIconRes());
    }

    private TextView getTitle() {
        return title;
    }

    private void updateTitle() {
        title.setText(this.presenter.getTitle());
    }

    private TextView getPath() {
        return path;
    }

    private void updatePath() {
        this.path.setText(this.presenter.getPath());
    }

    private void showPath() {
        path.setVisibility(View.VISIBLE);
    }

    private View getSeparator() {
        return separator;
    }

    /**
     * Tagging the root with this object is what lets bindGroupView reuse the row from a
     * convertView. Each lookup relies on its id existing in the group layout, because findViewById
     * returns null otherwise and the update methods would then throw.
     */
    private void bindViews() {
        root.setTag(this);
        this.icon = (ImageView) root.findViewById(R.id.item_icon);
        this.title = (TextView) root.findViewById(R.id.item_title);
        this.path = (TextView) root.findViewById(R.id.item_path);
        this.separator = root.findViewById(R.id.separator);
    }

    private void refresh() {
        updateIcon();
        updateTitle();
        updatePath();
        showPath();
    }

    /**
     * Detaching from the previous model first stops a recycled row from reacting to the result it
     * showed before. A null presenter throws at addPropertyChangeListener.
     */
    public final void setPresenter(final GroupResultModel presenter) {

        if (null != this.presenter) {
            this.presenter.removePropertyChangeListener(this);
        }

        this.presenter = presenter;
        this.presenter.addPropertyChangeListener(this);
        updateIcon();
        updateTitle();
        updatePath();
        showPath();
    }

    private GroupResultModel getPresenter() {
        return presenter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
        if ("pathVisibility".equals(propertyName)) {
            showPath();
        } else if ("item_title".equals(propertyName)) {
            updateTitle();
        } else if ("itemPath".equals(propertyName)) {
            updatePath();
        } else if ("itemIcon".equals(propertyName)) {
            updateIcon();
        }
    }
}
