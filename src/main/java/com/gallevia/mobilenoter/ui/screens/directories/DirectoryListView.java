/*
 * Builds the directory-browsing screen from a layout and keeps its widgets in step with a
 * DirectoryBrowser. setController registers this object as the browser's property listener and
 * then copies in the browser's values: the up button and error-button click listeners, the path
 * bar listener, path and hidden prefix, the list adapter, item-click and touch listeners, and the
 * progress and error visibilities. After that, each change event the browser fires rebinds only
 * the widget tied to that property name. The root view is tagged with this object so code holding
 * the view can get back to it.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class DirectoryListView implements PropertyChangeListener {

    /**
     * <code>android.widget.LinearLayout</code>
     */
    private LinearLayout rootView;
    /**
     * <code>android.widget.ImageButton</code>
     */
    private ImageButton upButton;
    /**
     * {@link PathBar}
     */
    private PathBar addressBar;
    /**
     * <code>android.widget.ListView</code>
     */
    private ListView directoryList;
    /**
     * {@link RotationAnimatedImage}
     */
    private RotationAnimatedImage progressIndicator;
    /**
     * <code>android.widget.LinearLayout</code>
     */
    private LinearLayout errorIndicator;
    /**
     * <code>android.widget.Button</code>
     */
    private Button showErrorButton;

    /**
     * Controller is used as model here
     */
    private DirectoryBrowser controller;

    public DirectoryListView(final Context context) {
        // Delegates with no parent; the private constructor ignores both extra arguments.
        this(context, null, false);
    }

    private DirectoryListView(final Context context, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with a null root and attach flag false leaves the view detached, so the caller
        // must add getRootView() to a parent; the layout's root must be a LinearLayout or the cast
        // throws.
        this.rootView = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.screen_directories_selection, null, false);
        findViews();
    }

    /**
     * Initializes with attached view (non-null)
     */
    private DirectoryListView(final View attachedView) {
        // Wraps an already inflated view instead of inflating one; it must be a LinearLayout
        // holding the same child ids.
        this.rootView = (LinearLayout) attachedView;
        findViews();
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public final ImageButton getUpButton() {
        return this.upButton;
    }

    private void bindUpButtonListener() {
        // Every bind method reads the current controller, so setController must have run first or
        // the call throws NullPointerException.
        this.upButton.setOnClickListener(controller.getUpClickListener());
    }

    private PathBar getAddressBar() {
        return this.addressBar;
    }

    private void bindAddressBarListener() {
        this.addressBar.setOnPathSelectedListener(controller.getPathBarListener());
    }

    private void bindPath() {
        this.addressBar.setPath(controller.getCurrentPath());
    }

    private void bindInvisiblePathPrefix() {
        this.addressBar.setInvisiblePathPrefix(controller.getRootPath());
    }

    public final ListView getDirectoryList() {
        return this.directoryList;
    }

    private void bindAdapter() {
        this.directoryList.setAdapter(controller.getListAdapter());
    }

    private void bindItemClickListener() {
        this.directoryList.setOnItemClickListener(controller.getItemClickListener());
    }

    private void bindTouchListener() {
        this.directoryList.setOnTouchListener(controller.getTouchListener());
    }

    public final RotationAnimatedImage getProgressIndicator() {
        return this.progressIndicator;
    }

    private void bindProgressVisibility() {
        this.progressIndicator.setVisibility(controller.getProgressVisibility());
    }

    private LinearLayout getErrorIndicator() {
        return this.errorIndicator;
    }

    private void bindErrorVisibility() {
        this.errorIndicator.setVisibility(controller.getErrorVisibility());
    }

    private Button getShowErrorButton() {
        return this.showErrorButton;
    }

    private void bindShowErrorButton() {
        this.showErrorButton.setOnClickListener(controller.getErrorClickListener());
    }

    private void findViews() {
        // Tagging the root first means a later getTag() on it returns this wrapper.
        this.rootView.setTag(this);

        this.upButton = (ImageButton) this.rootView.findViewById(R.id.up_button);
        // Each cast assumes the widget found under that id has exactly this type.
        this.addressBar = (PathBar) this.rootView.findViewById(R.id.address_bar);
        this.directoryList = (ListView) this.rootView.findViewById(R.id.directory_list);
        this.progressIndicator = (RotationAnimatedImage) this.rootView.findViewById(R.id.progress_indicator);
        this.errorIndicator = (LinearLayout) this.rootView.findViewById(R.id.error_indicator);
        this.showErrorButton = (Button) this.rootView.findViewById(R.id.show_error_button);

    }

    /**
     * Runs the same ten bind steps, in the same order, that setController runs after registering.
     */
    private void bindAll() {
        bindUpButtonListener();
        bindAddressBarListener();
        bindPath();
        bindInvisiblePathPrefix();
        bindAdapter();
        bindItemClickListener();
        bindTouchListener();
        bindProgressVisibility();
        bindErrorVisibility();
        bindShowErrorButton();
    }

    public final void setController(DirectoryBrowser controller) {
        // Unregistering from the old controller first keeps its later events from rebinding this
        // view, which by then would read values from the new controller.
        if (this.controller != null) {
            this.controller.removePropertyChangeListener(this);
        }
        this.controller = controller;
        // The controller must be non-null, since the listener is added to it directly.
        this.controller.addPropertyChangeListener(this);
        bindUpButtonListener();
        bindAddressBarListener();
        bindPath();
        bindInvisiblePathPrefix();
        bindAdapter();
        bindItemClickListener();
        bindTouchListener();
        bindProgressVisibility();
        bindErrorVisibility();
        bindShowErrorButton();
    }

    private DirectoryBrowser getController() {
        return this.controller;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent evt) {

        // Only the property name is read; the event's old and new values are ignored and each
        // branch re-reads the controller.
        final String propertyName = evt.getPropertyName();

        // Property names not listed here fall through every branch and change nothing.
        if ("addressBarPathSelectedListener".equals(propertyName)) {
            bindAddressBarListener();
        } else if ("upButtonClickListener".equals(propertyName)) {
            bindUpButtonListener();
        } else if ("currentDirPath".equals(propertyName)) {
            bindPath();
        } else if ("errorIndicatorVisibility".equals(propertyName)) {
            bindErrorVisibility();
        } else if ("progressIndicatorVisibility".equals(propertyName)) {
            bindProgressVisibility();
        } else if ("touchListener".equals(propertyName)) {
            bindTouchListener();
        } else if ("invisiblePathPrefix".equals(propertyName)) {
            bindInvisiblePathPrefix();
        } else if ("adapter".equals(propertyName)) {
            bindAdapter();
        } else if ("showErrorDetails".equals(propertyName)) {
            bindShowErrorButton();
        } else if ("itemClickListener".equals(propertyName)) {
            bindItemClickListener();
        }
    }
}
