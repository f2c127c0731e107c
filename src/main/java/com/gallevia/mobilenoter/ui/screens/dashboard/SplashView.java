/*
 * Inflates the splash layout as an ImageView and stores this wrapper in the view's tag, so code
 * holding only the view can get back to it. setController swaps the BaseItemSubtype being
 * observed, detaching this listener from the previous one before attaching it to the new one, and
 * propertyChange receives that object's events.
 */
package com.gallevia.mobilenoter.ui.screens.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallevia.mobilenoter.direct.R;

import unnamed.BaseItemSubtype;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Wraps the splash ImageView and listens to a BaseItemSubtype for property changes. The view's tag
 * points back to this wrapper.
 */
public final class SplashView implements PropertyChangeListener {
    private BaseItemSubtype controller;
    private ImageView imageView;

    SplashView(Context context) {
        this(context, null, false);
    }

    private SplashView(Context context, ViewGroup parent, boolean attachToRoot) {
        // Inflating with a null root and attachToRoot false returns the view unattached, so the
        // caller must add getImageView() to a hierarchy itself.
        final ImageView splash = (ImageView) ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.screen_splash, null, false);
        imageView = splash;
        tagView();
    }

    /**
     * root must already be an ImageView or the cast throws ClassCastException.
     */
    private SplashView(View root) {
        imageView = (ImageView) root;
        tagView();
    }

    ImageView getImageView() {
        return imageView;
    }

    private void tagView() {
        imageView.setTag(this);
    }

    private static void doNothing() {
    }

    /**
     * presenter must be non-null, since addListener is called on it without a check; passing the
     * current controller again removes and re-adds the same listener.
     */
    private void setController(BaseItemSubtype presenter) {
        if (this.controller != null) {
            controller.removeListener(this);
        }
        controller = presenter;
        controller.addListener(this);
    }

    private BaseItemSubtype getController() {
        return controller;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
    }
}
