/*
 * Holds one inflated attachment row and keeps its name, extension and size text views in step with
 * an AttachmentItemModel. The root layout is tagged with this holder, so an adapter can recover it
 * from a recycled row and call setItem with a new model. setItem moves the property listener from
 * the old model to the new one and binds all three fields. Later property events rebind only the
 * named field.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class AttachmentItemView implements PropertyChangeListener  {

   private AttachmentItemModel item;
   private LinearLayout root;
   private TextView nameView;
   private TextView extensionView;
   private TextView sizeView;

   public AttachmentItemView(Context context) {
      this(context, (ViewGroup)null, false);
   }

   private AttachmentItemView(Context context, ViewGroup viewGroup, boolean b) {
      // Inflates the row layout with no parent and without attaching it, then caches its child
      // views.
      this.root = (LinearLayout)((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.screen_page_attachments_item, (ViewGroup)null, false);
      this.findViews();
   }

   private AttachmentItemView(View viewRoot) {
      this.root = (LinearLayout)viewRoot;
      this.findViews();
   }

   public final LinearLayout getRoot() {
      return this.root;
   }

   private TextView getNameView() {
      return this.nameView;
   }

   private void bindName() {
      this.nameView.setText(this.item.getName());
   }

   private TextView getExtensionView() {
      return this.extensionView;
   }

   private void bindExtension() {
      this.extensionView.setText(this.item.getExtension());
   }

   private TextView getSizeView() {
      return this.sizeView;
   }

   private void bindSize() {
      this.sizeView.setText(this.item.getSize());
   }

   private void findViews() {
      // The tag is how the adapter maps a recycled convertView back to this holder; without it,
      // the cast of getTag() would find no holder.
      this.root.setTag(this);
      this.nameView = (TextView)this.root.findViewById(R.id.name);
      this.extensionView = (TextView)this.root.findViewById(R.id.extension);
      this.sizeView = (TextView)this.root.findViewById(R.id.size);
   }

   private void bindAll() {
      this.bindName();
      this.bindExtension();
      this.bindSize();
   }

   public final void setItem(AttachmentItemModel item) {
      // Detaching from the previous model stops it updating this row once the row shows another
      // attachment. The new item must not be null, since it is dereferenced right after.
      if(this.item != null) {
         this.item.removePropertyChangeListener(this);
      }

      this.item = item;
      this.item.addPropertyChangeListener(this);
      this.bindName();
      this.bindExtension();
      this.bindSize();
   }

   private AttachmentItemModel getItem() {
      return this.item;
   }

   /**
    * Names must match exactly what the model fires; unknown names are ignored.
    */
   public final void propertyChange(PropertyChangeEvent event) {
      String propertyName = event.getPropertyName();
      if("extension".equals(propertyName)) {
         this.bindExtension();
      } else if("name".equals(propertyName)) {
         this.bindName();
      } else if("size".equals(propertyName)) {
         this.bindSize();
      }

   }
}
