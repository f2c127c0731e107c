package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * View holder for one row of the path list. It is bound to a PathItem and refreshed from that
 * item's property changes.
 */
public final class PathItemView implements PropertyChangeListener {

    /**
     * <code>android.widget.RelativeLayout</code>
     * 
     * @uml.property name="rootView"
     */
    private RelativeLayout rootView;

    /**
     * The selector checkbox
     * 
     * @uml.property name="selector"
     */
    private CheckBox selector;

    /**
     * <code>android.widget.ImageView</code> List item icon.
     * 
     * @uml.property name="pathIcon"
     */
    private ImageView pathIcon;

    /**
     * <code>android.widget.LinearLayout</code> Container of the path presentation.
     * 
     * @uml.property name="pathPresentation"
     */
    private LinearLayout pathPresentation;

    /**
     * <code>android.widget.TextView</code> Selected directory name.
     * 
     * @uml.property name="notebookNameView"
     */
    private TextView notebookNameView;

    /**
     * <code>android.widget.TextView</code> Selected directory path.
     * 
     * @uml.property name="directoryPathView"
     */
    private TextView directoryPathView;

    /**
     * <code>android.view.View</code> The separator view.
     * 
     * @uml.property name="separator"
     */
    private View separator;

    /**
     * Controller is used as model here.
     * 
     * @uml.property name="controller"
     * @uml.associationEnd multiplicity="(1 1)"
     */
    private PathItem item;

    /**
     * Initializes with given activity context.
     * 
     * @param context the context that holds this view.
     */
    public PathItemView(final Context context) {
        this(context, null, false);
    }

    /**
     * Constructs a tree item view controller.
     * 
     * @param context
     * @param parent unused or <code>null</code>
     * @param attachToParent unused
     */
    private PathItemView(final Context context, final ViewGroup parent, final boolean attachToParent) {
        // The parent and attachToParent arguments are ignored. This layout's root must be a
        // RelativeLayout, unlike the LinearLayout roots of the other views here.
        this.rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.screen_paths_list_item, null, false);
        findViews();
    }

    /**
     * Initializes with attached view (non-null).
     * 
     * @param attachedView non-null.
     */
    private PathItemView(final View attachedView) {
        this.rootView = (RelativeLayout) attachedView;
        findViews();
    }

    /**
     * @return the view displayed when list item's layout is inflated.
     * 
     * @uml.property name="rootView"
     */
    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public final CheckBox getSelector() {
        return this.selector;
    }

    /**
     * Binds select click listener.
     */
    private void bindSelectClickListener() {
        // A selector click hands the item's full path to its listener. With no listener, the click
        // does nothing.
        this.selector.setOnClickListener(item.getClickListener());
    }

    /**
     * @return the path icon
     * 
     * @uml.property name="pathIcon"
     */
    private ImageView getPathIcon() {
        return this.pathIcon;
    }

    /**
     * Binds icon resource.
     */
    private void bindPathIcon() {
        this.pathIcon.setImageResource(item.getIconResource());
    }

    /**
     * @return the path presentation container
     * 
     * @uml.property name="pathPresentation"
     */
    private LinearLayout getPathPresentation() {
        return this.pathPresentation;
    }

    /**
     * @return Selected directory name.
     * 
     * @uml.property name="notebookNameView"
     */
    private TextView getNotebookNameView() {
        return this.notebookNameView;
    }

    /**
     * Binds notebook name.
     */
    private void bindNotebookName() {
        // For SkyDrive paths, PathItem returns the name URL-decoded.
        this.notebookNameView.setText(item.getName());
    }

    /**
     * @return Selected directory path.
     * 
     * @uml.property name="directoryPathView"
     */
    private TextView getDirectoryPathView() {
        return this.directoryPathView;
    }

    /**
     * Binds directory path to view
     */
    private void bindDirectoryPath() {
        // Shows the path relative to external storage when it lies under it. A SkyDrive path keeps
        // its prefix and has the rest decoded.
        this.directoryPathView.setText(item.getDisplayPath());
    }

    /**
     * @return the separator
     * 
     * @uml.property name="separator"
     */
    private View getSeparator() {
        return this.separator;
    }

    /**
     * Refreshes references to visual elements.
     */
    private void findViews() {

        // Tagging the root with this holder lets a row view lead back to it.
        this.rootView.setTag(this);

        this.selector = (CheckBox) this.rootView.findViewById(R.id.selector);

        this.pathIcon = (ImageView) this.rootView.findViewById(R.id.path_icon);

        this.pathPresentation = (LinearLayout) this.rootView.findViewById(R.id.path_presentation);

        this.notebookNameView = (TextView) this.rootView.findViewById(R.id.paths_list_item_notebook_name);

        this.directoryPathView = (TextView) this.rootView.findViewById(R.id.paths_list_item_directory_path);

        this.separator = this.rootView.findViewById(R.id.separator);
    }

    /**
     * Binds all visual elements.
     */
    private void bindAll() {
        bindSelectClickListener();
        bindPathIcon();
        bindNotebookName();
        bindDirectoryPath();
    }

    /**
     * @param controller the controller of this view
     * 
     * @uml.property name="controller"
     */
    public final void setItem(final PathItem controller) {
        // Detach from the previous item; otherwise its events would rebind this view after it
        // shows another path.
        if (this.item != null) {
            this.item.removePropertyChangeListener(this);
        }
        this.item = controller;
        // The controller must be non-null, because every bind below reads from it.
        this.item.addPropertyChangeListener(this);
        // These are the same steps as bindAll, in the same order.
        bindSelectClickListener();
        bindPathIcon();
        bindNotebookName();
        bindDirectoryPath();
    }

    /**
     * @return the controller
     * @uml.property name="controller"
     */
    private PathItem getItem() {
        return this.item;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {

        // Names must match those fired by the item, and others are ignored.
        final String propertyName = evt.getPropertyName();

        if ("directoryPath".equals(propertyName)) {
            bindDirectoryPath();
        } else if ("pathIcon".equals(propertyName)) {
            bindPathIcon();
        } else if ("selectClickListener".equals(propertyName)) {
            bindSelectClickListener();
        } else if ("notebookName".equals(propertyName)) {
            bindNotebookName();
        }
    }

}
