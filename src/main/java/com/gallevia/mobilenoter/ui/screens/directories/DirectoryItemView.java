package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * View holder for one row of the directory selection list. It is bound to a DirectoryItem and
 * refreshed from that item's property changes.
 */
public final class DirectoryItemView implements PropertyChangeListener {

    /**
     * <code>android.widget.LinearLayout</code>
     * 
     * @uml.property name="rootView"
     */
    private LinearLayout rootView;
    /**
     * <code>android.widget.ImageView</code> List item icon.
     * 
     * @uml.property name="icon"
     */
    private ImageView icon;
    /**
     * Selected directory name.
     * 
     * @uml.property name="fileNameView"
     */
    private TextView fileNameView;
    /**
     * Number of selected child folders under this folder.
     * 
     * @uml.property name="selectedChildrenView"
     */
    private TextView selectedChildrenView;
    /**
     * <code>android.widget.CheckBox</code> Button toggles select or unselect this
     * directory.
     * 
     * @uml.property name="selectButton"
     */
    private CheckBox selectButton;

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
     * @uml.associationEnd 
     */
    private DirectoryItem item;

    /**
     * Initializes with given activity context.
     * 
     * @param context the context that holds this view.
     */
    public DirectoryItemView(final Context context) {
        this(context, null, false);
    }

    /**
     * Constructs a tree item view controller.
     * 
     * @param context
     * @param parent unused or <code>null</code>
     * @param attachToParent unused
     */
    private DirectoryItemView(final Context context, final ViewGroup parent, final boolean attachToParent) {
        // The parent and attachToParent arguments are ignored. The layout root must be a
        // LinearLayout or the cast fails.
        this.rootView = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.screen_directories_selection_item, null,
                false);
        findViews();
    }

    /**
     * Initializes with attached view (non-null)
     * 
     * @param attachedView non-null
     */
    private DirectoryItemView(final View attachedView) {
        this.rootView = (LinearLayout) attachedView;
        findViews();
    }

    /**
     * @return the view displayed when list item's layout is inflated.
     * 
     * @uml.property name="rootView"
     */
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * @return the icon
     * 
     * @uml.property name="icon"
     */
    private ImageView getIcon() {
        return this.icon;
    }

    /**
     * Binds icon resource.
     */
    private void bindIcon() {
        this.icon.setImageResource(item.getIconResource());
    }

    /**
     * @return the fileNameView
     * 
     * @uml.property name="fileNameView"
     */
    private TextView getFileNameView() {
        return this.fileNameView;
    }

    /**
     * Binds file name to view.
     */
    private void bindFileName() {
        this.fileNameView.setText(item.getTitle());
    }

    /**
     * @return the selectedChildrenView
     * 
     * @uml.property name="selectedChildrenView"
     */
    private TextView getSelectedChildrenView() {
        return this.selectedChildrenView;
    }

    /**
     * Binds textual representation of selected child folders count to view
     */
    private void bindSelectedChildren() {
        // Shows "(n)", or nothing when no child is selected.
        this.selectedChildrenView.setText(item.getChildCountText());
    }

    /**
     * @return the selectButton
     * 
     * @uml.property name="selectButton"
     */
    public final CheckBox getSelectButton() {
        return this.selectButton;
    }

    /**
     * Binds select state to view.
     */
    private void bindSelected() {
        // The checked state is taken from the entry, so each rebind replaces whatever state the
        // checkbox reached by being clicked.
        this.selectButton.setChecked(item.isSelected());
    }

    private void bindSelectClickListener() {
        // The listener casts the clicked view to CheckBox, which selectButton is.
        this.selectButton.setOnClickListener(item.getClickListener());
    }

    /**
     * Binds select button visibility.
     */
    private void bindSelectButtonVisibility() {
        // GONE when the item has no select handler, VISIBLE otherwise.
        this.selectButton.setVisibility(item.getSelectorVisibility());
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

        // Tagging the root with this holder lets a row view lead back to its holder.
        this.rootView.setTag(this);

        this.icon = (ImageView) this.rootView.findViewById(R.id.icon);
        this.fileNameView = (TextView) this.rootView.findViewById(R.id.file_name);
        this.selectedChildrenView = (TextView) this.rootView.findViewById(R.id.selectedChildren);
        this.selectButton = (CheckBox) this.rootView.findViewById(R.id.select_button);
        this.separator = this.rootView.findViewById(R.id.separator);
    }

    /**
     * Binds all visual elements.
     */
    private void bindAll() {
        bindIcon();
        bindFileName();
        bindSelectedChildren();
        bindSelected();
        bindSelectClickListener();
        bindSelectButtonVisibility();
    }

    /**
     * @param controller can not be <code>null</code>
     * 
     * @uml.property name="controller"
     */
    public final void setItem(final DirectoryItem controller) {
        // Detach from the previous item first; otherwise its property changes would keep rebinding
        // this view after it shows another item.
        if (this.item != null) {
            this.item.removePropertyChangeListener(this);
        }
        this.item = controller;
        // The controller must be non-null, because every bind below reads from it.
        this.item.addPropertyChangeListener(this);
        // These are the same steps as bindAll, in the same order.
        bindIcon();
        bindFileName();
        bindSelectedChildren();
        bindSelected();
        bindSelectClickListener();
        bindSelectButtonVisibility();
    }

    /**
     * @return the controller
     * 
     * @uml.property name="controller"
     */
    private DirectoryItem getItem() {
        return this.item;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {

        // Names must match those fired by the item, and others are ignored. DirectoryItem fires
        // "selectedChildren" when a selection is cancelled.
        final String propertyName = evt.getPropertyName();

        if ("selected".equals(propertyName)) {
            bindSelected();
        } else if ("iconResource".equals(propertyName)) {
            bindIcon();
        } else if ("fileName".equals(propertyName)) {
            bindFileName();
        } else if ("selectClickListener".equals(propertyName)) {
            bindSelectClickListener();
        } else if ("selectedChildren".equals(propertyName)) {
            bindSelectedChildren();
        } else if ("selectButtonVisibility".equals(propertyName)) {
            bindSelectButtonVisibility();
        }
    }

}
