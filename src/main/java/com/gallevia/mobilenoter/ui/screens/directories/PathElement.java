/*
 * Wraps one inflated path-bar button so that it mirrors a BreadcrumbItem model. The root view is
 * tagged with this wrapper, and the inner label, found by id, shows the model's name and carries
 * its click listener. setModel moves the property-change subscription to the new model, and later
 * events refresh only the changed part of the label.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 * This class encapsulates button element in the path view component.
 */
public final class PathElement implements PropertyChangeListener {
    private Button button;
    private Button label;
    private BreadcrumbItem model;

    public PathElement(final Context context) {
        this(context, null, false);
    }

    /**
     * root and attachRoot are not used: the layout is inflated without a parent, so the caller
     * must add getButton() to a container itself.
     */
    private PathElement(final Context context, final ViewGroup root,
            final boolean attachRoot) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        button = (Button) inflater.inflate(R.layout.path_bar_item,
                null, false);
        initViews();
    }

    public final Button getButton() {
        return button;
    }

    private Button getLabel() {
        return label;
    }

    private void updateLabel() {
        label.setText(model.getName());
    }

    private void bindClick() {
        label.setOnClickListener(model.getClickListener());
    }

    private void initViews() {
        // The tag lets code that holds only the view get back to this wrapper through getTag.
        button.setTag(this);
        label = (Button) button.findViewById(R.id.path_element);
    }

    @SuppressWarnings("unused")
	private PathElement(final View button) {
        this.button = (Button) button;
        initViews();
    }

    /**
     * Refreshes the label text and the click listener from the model.
     */
    @SuppressWarnings("unused")
	private void refresh() {
        updateLabel();
        bindClick();
    }

    /**
     * model must be non-null, because it is subscribed and read at once. The old model is
     * unsubscribed first, so its events no longer change this label.
     */
    public final void setModel(final BreadcrumbItem model) {
        if (this.model != null) {
            this.model.removeListener(this);
        }

        this.model = model;
        this.model.addListener(this);
        updateLabel();
        bindClick();
    }

    public final BreadcrumbItem getModel() {
        return model;
    }

    /**
     * Any other property name is ignored.
     */
    public final void propertyChange(final PropertyChangeEvent evt) {
        final String property = evt.getPropertyName();

        if ("name".equals(property)) {
            updateLabel();
        } else if ("clickListener".equals(property)) {
            bindClick();
        }
    }
}
