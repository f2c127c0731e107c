/*
 * Backs the page screen. It loads the page's attachments from the database when constructed and
 * holds the observable state the view renders: attachments panel and expand button visibility,
 * search query and found-occurrences count. Each setter fires a property change through
 * changeSupport, and PageView answers by rebinding the matching widget. The expand, collapse and
 * item click listeners reach into its package-visible fields, so setFocusView, setWebView and
 * setTouchInputBlocker must be called before those listeners run.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

import java.util.ArrayList;

import unnamed.Attachment;
import unnamed.AttachmentStore;
import unnamed.Checks;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.ObservableModel;
import unnamed.SearchEscaper;

final class PageEditor extends ObservableModel {

   private static final String LOG_TAG = "MobileNoterEditor";
   private String searchQuery;
   private int foundOccurrencesCount;
   final Context context;
   View focusView;
   WebView webView;
   TouchInputBlocker touchInputBlocker;
   private int attachmentsExpandButtonVisibility;
   int attachmentsVisibility;

   ArrayList<Attachment> attachments;
   private ListAdapter attachmentsAdapter;
   /**
    * Builds the adapter and reads the page's attachments. The expand button is then shown only
    * when at least one attachment exists; with zero attachments both panel and button stay GONE.
    */
   public PageEditor(Context context, long pageId) {
      // The attachments panel and its expand button both start hidden.
      this.attachmentsVisibility = View.GONE;

      this.attachmentsExpandButtonVisibility = View.GONE;
      this.attachmentsAdapter = new PageEditor.AttachmentsAdapter();
      Checks.checkNotNull(context, "context is null");
      this.context = context;
      MobileNoterDatabaseHelper dbHelper = new MobileNoterDatabaseHelper(this.context);
      SQLiteDatabase db = dbHelper.getReadableDatabase();

      // The database is closed in finally, so it is released even if getByPage throws.
      try {
         AttachmentStore attachmentStore = new AttachmentStore(db);
         this.attachments = attachmentStore.getByPage(pageId);
      } finally {
         db.close();
      }

      // This fires a change before any view has subscribed; a view picks up the value when
      // setEditor binds all fields.
      if(this.attachments.size() > 0) {
         this.setAttachmentsExpandButtonVisibility(View.VISIBLE);
      }

   }

   private void loadAttachments(long pageId) {
      MobileNoterDatabaseHelper dbHelper = new MobileNoterDatabaseHelper(this.context);
      SQLiteDatabase db = dbHelper.getReadableDatabase();

      try {
         AttachmentStore attachmentStore = new AttachmentStore(db);
         this.attachments = attachmentStore.getByPage(pageId);
      } finally {
         db.close();
      }

   }

   /**
    * Returns a new client on each call; it logs page JavaScript alerts and console output.
    */
   public final WebChromeClient getChromeClient() {
      return new PageEditor.EditorChromeClient();
   }

   public final void setFocusView(View focusView) {
      this.focusView = focusView;
   }

   public final void setTouchInputBlocker(TouchInputBlocker touchInputBlocker) {
      this.touchInputBlocker = touchInputBlocker;
   }

   public final void setWebView(WebView webView) {
      this.webView = webView;
   }

   public final String getSearchQuery() {
      return this.searchQuery;
   }

   public final void setSearchQuery(String searchQuery) {

      String oldValue = this.searchQuery;
      this.searchQuery = searchQuery;
      // PageView's propertyChange rebinds the query view when it receives this name.
      this.changeSupport.firePropertyChange("searchQuery", oldValue, searchQuery);
   }

   /**
    * Converted to text here, so PageView can put the string straight into a TextView.
    */
   public final String getFoundOccurrencesCount() {
      return String.valueOf(this.foundOccurrencesCount);
   }

   public final void setFoundOccurrencesCount(int foundOccurrencesCount) {

      int oldValue = this.foundOccurrencesCount;

      this.foundOccurrencesCount = foundOccurrencesCount;

      // The event name must stay exactly as PageView's propertyChange compares it, or the count
      // view stops updating.
      this.changeSupport.firePropertyChange("foundOccurencesCount", oldValue, foundOccurrencesCount);
   }

   public final View.OnClickListener getAttachmentExpandClickListener() {
      return new AttachmentExpandClickListener(this);
   }

   public final View.OnClickListener getAttachmentCollapseClickListener() {
      return new AttachmentCollapseClickListener(this);
   }

   public final int getAttachmentsVisibility() {
      return this.attachmentsVisibility;
   }

   /**
    * Package-visible so the expand and collapse listeners can toggle the panel; takes View
    * visibility constants such as VISIBLE or GONE.
    */
   void setAttachmentsVisibility(int attachmentsVisibility) {

      int oldValue = this.attachmentsVisibility;

      this.attachmentsVisibility = attachmentsVisibility;

      this.changeSupport.firePropertyChange("attachmentsVisibility", oldValue, attachmentsVisibility);
   }

   public final int getAttachmentsExpandButtonVisibility() {
      return this.attachmentsExpandButtonVisibility;
   }

   final void setAttachmentsExpandButtonVisibility(int attachmentsExpandButtonVisibility) {
      int oldValue = this.attachmentsExpandButtonVisibility;

      this.attachmentsExpandButtonVisibility = attachmentsExpandButtonVisibility;

      this.changeSupport.firePropertyChange("attachmentsExpandButtonVisibility", oldValue, attachmentsExpandButtonVisibility);
   }

   private String formatTotalSize() {
      long totalSize = 0L;

      for(Attachment attachment : this.attachments) {
         totalSize += attachment.getSize();
      }

      return SearchEscaper.formatSize(totalSize, this.context.getResources());
   }

   public final ListAdapter getAttachmentsAdapter() {
      return this.attachmentsAdapter;
   }

   public final AdapterView.OnItemClickListener getAttachmentItemClickListener() {
      return new AttachmentItemClickListener(this);
   }

   /**
    * Yields "0" while the list is null, otherwise the size as text, e.g. "3".
    */
   public final CharSequence getAttachmentsCount() {
      return this.attachments == null?"0":String.valueOf(this.attachments.size());
   }

   /**
    * Sums the byte sizes of all attachments into a long and formats the total. The result is the
    * count followed by the formatted size in parentheses, e.g. for three attachments: 3, then the
    * total in brackets.
    */
   public final CharSequence getAttachmentsInfo() {
      CharSequence count = this.getAttachmentsCount();
      long totalSize = 0L;

      for(Attachment attachment : this.attachments) {
         totalSize += attachment.getSize();
      }

      String size = SearchEscaper.formatSize(totalSize, this.context.getResources());
      return String.format("%1$s(%2$s)", new Object[]{count, size});
   }

   /**
    * Feeds the attachments list view from the editor's list. Row ids are positions, and row views
    * are recycled through the holder stored in each root's tag.
    */
   private final class AttachmentsAdapter extends BaseAdapter {

      private PageEditor editor;

      private AttachmentsAdapter() {
         this.editor = PageEditor.this;
      }

      public final int getCount() {
         return this.editor.attachments == null?0:this.editor.attachments.size();
      }

      public final Object getItem(int position) {
         return this.editor.attachments.get(position);
      }

      public final long getItemId(int position) {
         return (long)position;
      }

      public final View getView(int position, View convertView, ViewGroup parent) {
         AttachmentItemView view = null;
         // A fresh row inflates a new holder; a recycled row yields the holder that its findViews
         // stored in the tag.
         if(convertView == null) {
            view = new AttachmentItemView(this.editor.context);
         } else {
            view = (AttachmentItemView)convertView.getTag();
         }

         Attachment attachment = this.editor.attachments.get(position);
         // A new model is built on each call; setItem then moves the row's listener off the model
         // the row showed before.
         AttachmentItemModel model = new AttachmentItemModel(attachment, this.editor.context.getResources());
         view.setItem(model);
         return view.getRoot();
      }
   }

   /**
    * Routes page JavaScript alerts and console messages to the debug log, under the same tag as
    * LOG_TAG.
    */
   final class EditorChromeClient extends WebChromeClient {

      private PageEditor editor;

      EditorChromeClient() {
         this.editor = PageEditor.this;
      }

      public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         Log.d("MobileNoterEditor", message);
         // Confirming the result and returning true marks the alert as handled, so no dialog is
         // shown and the script continues.
         result.confirm();
         return true;
      }

      public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
         Log.d("MobileNoterEditor", sourceID + ":" + lineNumber + "  " + message);
      }
   }
}
