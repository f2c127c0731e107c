package com.gallevia.mobilenoter.ui.screens.directories;

import android.view.View;

import unnamed.ObservableModel;

/**
 * Model of one path bar element: a display name and the path it navigates to.
 */
final class BreadcrumbItem extends ObservableModel {

    /**
     * @uml.property name="name"
     */
    private String name;

    /**
     * @uml.property name="path"
     */
    String path;

    /**
     * @uml.property name="listener"
     * @uml.associationEnd multiplicity="(0 1)"
     */
    PathBar.OnPathSelectedListener listener;

    /**
     * Initializes with given attributes.
     */
    public BreadcrumbItem(final String name, final String path, final PathBar.OnPathSelectedListener listener) {
        this.name = name;
        this.path = path;
        this.listener = listener;
    }

    /**
     * @return the path elements name.
     * 
     * @uml.property name="name"
     */
    public final CharSequence getName() {
        return this.name;
    }

    /**
     * @return the path.
     * 
     * @uml.property name="path"
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * @return the clickListener
     * 
     * @uml.property name="clickListener"
     */
    public final View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener may be null, in which case the click is ignored. Otherwise it
                // receives the full path, not the name.
                if (listener != null) {
                    listener.onPathSelected(path);
                }
            }
        };
    }
}
