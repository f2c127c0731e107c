/*
 * Supplies the current notebook icon, which may be null.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.graphics.drawable.Drawable;

public interface NotebookIconProvider {

  public Drawable getIcon();
}
