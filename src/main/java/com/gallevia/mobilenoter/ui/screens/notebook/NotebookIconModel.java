/*
 * Wraps a NotebookIconProvider such as NotebookDrawer as an observable model. getIcon asks the
 * provider on every call, and notifyIconChanged fires "notebookIcon" with null values so that
 * listeners read the icon again.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.graphics.drawable.Drawable;

import unnamed.Checks;
import unnamed.ObservableModel;

final class NotebookIconModel extends ObservableModel {

  private final NotebookIconProvider iconProvider;

  public NotebookIconModel(final NotebookIconProvider iconProvider) {

    Checks.checkNotNull(iconProvider, "'iconProvider' must be non-null reference");

    this.iconProvider = iconProvider;
  }

  public Drawable getIcon() {

    return this.iconProvider.getIcon();
  }

  public void notifyIconChanged() {

    propertyChangeSupport.firePropertyChange("notebookIcon", null, null);
  }
}
