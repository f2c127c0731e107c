/*
 * Builds the paths list screen, an edit button above a list, and binds both to a
 * SelectableDirectoryAdapter acting as model. setController registers this object for the
 * adapter's property changes and copies the button's click listener, the list adapter and the item
 * click listener into the widgets. Later events rebind only the widget named by the property.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PathListView implements PropertyChangeListener {

    /**
     * <code>android.widget.LinearLayout</code>
     * 
     * @uml.property name="rootView"
     */
    private LinearLayout rootView;
    /**
     * <code>android.widget.Button</code>
     * 
     * @uml.property name="editSyncListButton"
     */
    private Button editSyncListButton;
    /**
     * <code>android.widget.ListView</code>
     * 
     * @uml.property name="directoryList"
     */
    private ListView directoryList;

    /**
     * Controller is used as model here
     * 
     * @uml.property name="controller"
     * @uml.associationEnd 
     */
    private SelectableDirectoryAdapter controller;

    /**
     * Initializes with given activity context.
     * 
     * @param context the context that holds this view.
     */
    public PathListView(final Context context) {
        this(context, null, false);
    }

    private PathListView(final Context context, final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached (null root, attach flag false), so the caller must add getRootView()
        // to a parent; the layout's root must be a LinearLayout.
        this.rootView = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.screen_paths_list, null, false);
        findViews();
    }

    /**
     * Initializes with attached view (non-null)
     */
    private PathListView(final View attachedView) {
        // Wraps an existing view instead of inflating; if it lacks the two child ids that
        // findViews looks up, those fields stay null.
        this.rootView = (LinearLayout) attachedView;
        findViews();
    }

    /**
     * @return the rootView
     * 
     * @uml.property name="rootView"
     */
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * @return the editSyncListButton
     * 
     * @uml.property name="editSyncListButton"
     */
    private Button getEditSyncListButton() {
        return this.editSyncListButton;
    }

    private void bindEditSyncListButton() {
        // Reads the controller at call time, so setController must run before any bind method.
        this.editSyncListButton.setOnClickListener(controller.getOpenSelectionClickListener());
    }

    /**
     * @return the directoryList
     * 
     * @uml.property name="directoryList"
     */
    public final ListView getDirectoryList() {
        return this.directoryList;
    }

    private void bindAdapter() {
        this.directoryList.setAdapter(controller.getListAdapter());
    }

    private void bindItemClickListener() {
        this.directoryList.setOnItemClickListener(controller.getOnItemClickListener());
    }

    private void findViews() {
        // Tagging the root with this wrapper lets code holding the view recover it via getTag().
        this.rootView.setTag(this);

        this.editSyncListButton = (Button) this.rootView.findViewById(R.id.edit_sync_list_button);
        this.directoryList = (ListView) this.rootView.findViewById(R.id.directories_to_sync_with_list);

    }

    /**
     * Same three bind steps, in the same order, that setController performs.
     */
    private void bindAll() {
        bindEditSyncListButton();
        bindAdapter();
        bindItemClickListener();
    }

    /**
     * @param controller the controller to set
     * @uml.property name="controller"
     */
    public final void setController(SelectableDirectoryAdapter controller) {
        // Unregistering from the previous controller stops its later events from rebinding this
        // view while it shows the new one.
        if (this.controller != null) {
            this.controller.removePropertyChangeListener(this);
        }
        this.controller = controller;
        // The controller must be non-null, as the listener is added to it directly.
        this.controller.addPropertyChangeListener(this);
        bindEditSyncListButton();
        bindAdapter();
        bindItemClickListener();
    }

    /**
     * @return the controller
     * @uml.property name="controller"
     */
    private SelectableDirectoryAdapter getController() {
        return this.controller;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {

        // Only the name is read; each branch re-reads the current controller rather than the
        // event's new value, and unknown names do nothing.
        final String propertyName = evt.getPropertyName();

        // This property rebinds the edit button with the controller's
        // getOpenSelectionClickListener.
        if ("editSyncListButtonClickListener".equals(propertyName)) {
            bindEditSyncListButton();
        } else if ("adapter".equals(propertyName)) {
            bindAdapter();
        } else if ("itemClickListener".equals(propertyName)) {
            bindItemClickListener();
        }
    }

}
