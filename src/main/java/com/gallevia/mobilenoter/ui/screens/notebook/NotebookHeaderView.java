/*
 * Inflates the notebook header layout, caches its icon, name and count views, and shows the icon
 * supplied by a NotebookIconModel. setIconModel subscribes to the model and draws the icon at
 * once; after that, each "notebookIcon" event redraws it. Other code fills the name and count
 * views through their getters.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class NotebookHeaderView implements PropertyChangeListener {

  private View rootView;
  private ImageView icon;
  private View rightBorder;
  private TextView nameView;
  private TextView sectionsCountView;
  private TextView pagesCountView;
  private NotebookIconModel iconModel;

  private NotebookHeaderView(final Context context) {
    this(context, null, false);
  }

  /**
   * With attachToRoot true and a non-null root, inflate returns root itself, and bindViews then
   * searches for the header views inside root.
   */
  public NotebookHeaderView(final Context context, final ViewGroup root, final boolean attachToRoot) {
    final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.rootView = layoutInflater.inflate(R.layout.screen_notebook_header, root, attachToRoot);
    bindViews();
  }

  private NotebookHeaderView(final View rootView) {

    this.rootView = rootView;
    bindViews();
  }

  private View getRootView() {

    return rootView;
  }
  
  private ImageView getIcon() {
    return icon;
  }

  private void updateIcon() {
    // Reads the drawable from the model on each call, so a model must be set first; a null
    // drawable clears the image.
    icon.setImageDrawable(this.iconModel.getIcon());
  }

  private View getRightBorder() {
    return rightBorder;
  }

  public TextView getNameView() {
    return nameView;
  }

  public TextView getSectionsCountView() {
    return sectionsCountView;
  }

  public TextView getPagesCountView() {
    return pagesCountView;
  }

  private void bindViews() {

    // The tag lets code that holds only the root view reach this object.
    rootView.setTag(this);
    icon = (ImageView) rootView.findViewById(R.id.notebook_icon);
    rightBorder = rootView.findViewById(R.id.screen_notebook_header_rightBorder);
    nameView = (TextView) rootView.findViewById(R.id.screen_notebook_header_name);
    sectionsCountView = (TextView) rootView.findViewById(R.id.screen_notebook_header_sections_count);
    pagesCountView = (TextView) rootView.findViewById(R.id.screen_notebook_header_pages_count);
  }

  private void refresh() {

    updateIcon();
  }

  public void setIconModel(final NotebookIconModel iconModel) {

    // Unsubscribes from the old model so its events no longer redraw this header; a null model
    // fails when subscribing.
    if (null != this.iconModel) {
      this.iconModel.removePropertyChangeListener(this);
    }

    this.iconModel = iconModel;
    this.iconModel.addPropertyChangeListener(this);
    updateIcon();
  }

  private NotebookIconModel getIconModel() {

    return this.iconModel;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    final String name = evt.getPropertyName();
    // Only "notebookIcon" is handled; other event names are ignored.
    if ("notebookIcon".equals(name)) {
      updateIcon();
    }
  }
}
