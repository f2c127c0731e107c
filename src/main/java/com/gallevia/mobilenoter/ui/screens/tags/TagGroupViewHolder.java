/*
 * Holds the inflated row view for one tag group and keeps its title in sync with a TagGroupModel.
 * The constructor inflates the group layout, and bindViews looks up the child views once and
 * stores this holder as the view's tag. setGroup moves this holder's listener from the old model
 * to the new one and shows the title. Later, only "name" property events redraw the title.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final public class TagGroupViewHolder implements PropertyChangeListener {

  public TagGroupViewHolder( final Context context) {
    this(context, null, false);
  }

  private TagGroupViewHolder(final Context context, final ViewGroup parent,
                            final boolean attached) {
    // The layout is inflated with no parent and not attached; getView hands the root to whoever
    // places it in a list.
    view = (AnimatedListViewElement)((LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
            .inflate(R.layout.screen_tags_list_group, null, false);
    bindViews();
  }

  private TagGroupViewHolder( final View v) {
    view = (AnimatedListViewElement)v;
    bindViews();
  }

  final public AnimatedListViewElement  getView() {
    return view;
  }

  private ImageView getIcon() {
    return icon;
  }

  final public View getExpanderIndicator() {
    return expanderIndicator;
  }

  private TextView getNameView() {
    return nameView;
  }

  private void bindName() {
    nameView.setText(group.getTitle());
  }

  private View getSeparator() {
    return separator;
  }

  private void bindViews() {
    // Stored as the view's tag so code that holds only the view can get this holder back through
    // getTag.
    view.setTag(this);
    icon = (ImageView)view.findViewById(R.id.tags_group_icon);
    expanderIndicator = view.findViewById(R.id.tags_group_expander_indicator);
    nameView = (TextView)view.findViewById(R.id.group_name);
    separator = view.findViewById(R.id.separator);
  }

  private void refresh() {
    bindName();
  }

  final public void setGroup( final TagGroupModel group) {

    // Unregisters from the previous group first, so that group's later changes can no longer
    // rewrite a row that now shows another group.
    if (this.group != null) {
      this.group.removeListener(this);
    }

    // The new group must not be null, because addListener is called on it straight away.
    this.group = group;
    this.group.addListener(this);

    bindName();
  }

  private TagGroupModel getGroup() {
    return group;
  }

  private AnimatedListViewElement view;
  private ImageView icon;
  private View expanderIndicator;
  private TextView nameView;
  private View separator;


  private TagGroupModel group;


  @Override
  final public void propertyChange( final PropertyChangeEvent event) {

    // Only "name" events are handled; events for any other property leave the view unchanged.
    if ("name".equals(event.getPropertyName())) {
      bindName();
    }

  }
}
