/*
 * Holds the inflated row view for one tag and shows a TagItemModel in it: icon, text, text
 * appearance and ellipsis mode. The constructor inflates the item layout, and bindViews looks up
 * the child views and stores this holder as the view's tag. setModel moves the listener from the
 * old model to the new one and binds all four parts. After that, each property event rebinds only
 * the part it affects.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final public class TagItemViewHolder implements PropertyChangeListener {

  public TagItemViewHolder( final Context context) {
    this(context, null, false);
  }

  private TagItemViewHolder(final Context context, final ViewGroup parent,
                            final boolean attached) {
    // The layout is inflated with no parent and not attached; callers take the root from getView.
    view = (AnimatedListViewElement)((LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                               .inflate(R.layout.screen_tags_list_item, null, false);
    bindViews();
  }

  private TagItemViewHolder( final View v) {
    view = (AnimatedListViewElement)v;
    bindViews();
  }

  final public AnimatedListViewElement  getView() {
    return view;
  }

  private LinearLayout getContentContainer() {
    return contentContainer;
  }

  private ImageView getIcon() {
    return icon;
  }

  private void bindIcon() {
    icon.setImageDrawable(model.getIcon());
  }

  private TextView getText() {
    return text;
  }

  private void bindText() {
    text.setText(model.getText());
  }

  private void bindTextStyle() {
    // The appearance resource is applied with the model's own context, so both context and style
    // take part in this binding.
    text.setTextAppearance(model.getContext(), model.getTextStyle());
  }

  private void bindEllipsize() {
    text.setEllipsize(model.getEllipsize());
  }

  private View getSeparator() {
    return separator;
  }

  private void bindViews() {
    // Lets code that holds only the view get this holder back through getTag.
    view.setTag(this);
    contentContainer = (LinearLayout)view.findViewById(R.id.tags_list_item_content_container);
    icon = (ImageView)view.findViewById(R.id.tag_icon);
    text = (TextView)view.findViewById(R.id.tag_text);
    separator = view.findViewById(R.id.separator);
  }

  /**
   * Runs the same four bindings that setModel runs, in the same order.
   */
  private void bindAll() {
    bindIcon();
    bindText();
    bindTextStyle();
    bindEllipsize();
  }

  final public void setModel( final TagItemModel model) {

    // Detaching from the old model keeps its change events from redrawing a row that now shows
    // another model.
    if (this.model != null) {
      this.model.removeListener(this);
    }

    // The model must not be null, because addListener is called on it at once.
    this.model = model;
    this.model.addListener(this);

    bindIcon();
    bindText();
    bindTextStyle();
    bindEllipsize();
  }

  private TagItemModel getModel() {
    return model;
  }

  private AnimatedListViewElement view;
  private LinearLayout contentContainer;
  private ImageView icon;
  private TextView text;
  private View separator;

  private TagItemModel model;

  @Override
  final public void propertyChange( final PropertyChangeEvent event) {
    final String name = event.getPropertyName();

    if ("icon".equals(name)) {
      bindIcon();
    } else if ("text".equals(name)) {
      bindText();
    } else if ("context".equals(name)) {
      bindTextStyle();
    } else if ("textStyle".equals(name)) {
      bindTextStyle();
    } else if ("ellipsize".equals(name)) {
      bindEllipsize();
    }

  }
}
