/*
 * Builds the page screen from its layout and binds its widgets to a PageEditor. findViews caches
 * every child widget once after inflation and tags the root with this object. setEditor must be
 * called before any binding runs, because each bind method reads the editor; it subscribes to the
 * editor's property changes, then pushes every value and listener into the widgets. After that,
 * propertyChange maps each event name to the bind method for that one widget, so the screen
 * follows later changes without a full rebind.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PageView implements PropertyChangeListener {

   private PageEditor editor;
   private LinearLayout root;
   private WebView webView;
   private FrameLayout mainContainer;
   private Button attachmentsExpandButton;
   private LinearLayout attachmentsPanel;
   private LinearLayout attachmentsPanelHeader;
   private ImageView attachmentsIcon;
   private TextView attachmentsHeader;
   private TextView attachmentsInfo;
   private ListView attachmentsList;
   private Button attachmentsCollapseButton;
   private RelativeLayout searchPanel;
   private TextView queryLabel;
   private TextView searchQueryView;
   private TextView foundLabel;
   private TextView foundOccurrencesCountView;
   private ImageButton closeSearchButton;
   private ImageButton findNextButton;
   private ImageButton findPrevButton;
   private TouchInputBlocker touchInputBlocker;


   public PageView(Context context) {
      this(context, (ViewGroup)null, false);
   }

   /**
    * Inflates screen_page with no parent and caches its child views; the root must be a
    * LinearLayout, or the cast throws.
    */
   private PageView(Context context, ViewGroup viewGroup, boolean attachToRoot) {
      this.root = (LinearLayout)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.screen_page, (ViewGroup)null, false);
      this.findViews();
   }

   /**
    * Wraps a root that is already inflated instead of inflating one.
    */
   private PageView(View viewRoot) {
      this.root = (LinearLayout)viewRoot;
      this.findViews();
   }

   public final LinearLayout getRoot() {
      return this.root;
   }

   public final FrameLayout getMainContainer() {
      return this.mainContainer;
   }

   public final WebView getWebView() {
      return this.webView;
   }

   /**
    * Installs a new EditorChromeClient bound to the current editor, created through the
    * inner-class form editor.new.
    */
   private void bindWebChromeClient() {
      WebView view = this.webView;
      PageEditor pageEditor = this.editor;
      PageEditor.EditorChromeClient chromeClient = pageEditor.new EditorChromeClient();
      view.setWebChromeClient(chromeClient);
   }

   public final TouchInputBlocker getTouchInputBlocker() {
      return this.touchInputBlocker;
   }

   private Button getAttachmentsExpandButton() {
      return this.attachmentsExpandButton;
   }

   /**
    * Shows the attachment count as the expand button's label, e.g. "3", or "0" when the editor's
    * list is null.
    */
   private void bindAttachmentsCount() {
      Button button = this.attachmentsExpandButton;
      CharSequence count = this.editor.getAttachmentsCount();
      button.setText(count);
   }

   /**
    * Each call sets a fresh listener, replacing the one bound for a previous editor.
    */
   private void bindAttachmentExpandClickListener() {
      Button button = this.attachmentsExpandButton;
      PageEditor pageEditor = this.editor;
      AttachmentExpandClickListener listener = new AttachmentExpandClickListener(pageEditor);
      button.setOnClickListener(listener);
   }

   /**
    * Copies the editor's visibility constant onto the button. The editor starts it GONE; it
    * becomes VISIBLE when the page has attachments or when the panel is collapsed.
    */
   private void bindAttachmentsExpandButtonVisibility() {
      Button button = this.attachmentsExpandButton;
      int visibility = this.editor.getAttachmentsExpandButtonVisibility();
      button.setVisibility(visibility);
   }

   public final LinearLayout getAttachmentsPanel() {
      return this.attachmentsPanel;
   }

   /**
    * The expand and collapse listeners toggle this through the editor, which fires
    * attachmentsVisibility and leads here.
    */
   private void bindAttachmentsVisibility() {
      LinearLayout panel = this.attachmentsPanel;
      int visibility = this.editor.getAttachmentsVisibility();
      panel.setVisibility(visibility);
   }

   private LinearLayout getAttachmentsPanelHeader() {
      return this.attachmentsPanelHeader;
   }

   private ImageView getAttachmentsIcon() {
      return this.attachmentsIcon;
   }

   private TextView getAttachmentsHeader() {
      return this.attachmentsHeader;
   }

   private TextView getAttachmentsInfoView() {
      return this.attachmentsInfo;
   }

   /**
    * Header text holding the count and the total size, with the formatted size in parentheses
    * after the count.
    */
   private void bindAttachmentsInfo() {
      TextView infoView = this.attachmentsInfo;
      CharSequence info = this.editor.getAttachmentsInfo();
      infoView.setText(info);
   }

   private ListView getAttachmentsList() {
      return this.attachmentsList;
   }

   /**
    * The adapter is the editor's single instance, so rebinding to the same editor reuses it.
    */
   private void bindAttachmentsAdapter() {
      ListView list = this.attachmentsList;
      ListAdapter adapter = this.editor.getAttachmentsAdapter();
      list.setAdapter(adapter);
   }

   /**
    * Tapping a row opens that attachment, using the row position as the index into the editor's
    * attachments.
    */
   private void bindAttachmentItemClickListener() {
      ListView list = this.attachmentsList;
      PageEditor pageEditor = this.editor;
      AttachmentItemClickListener listener = new AttachmentItemClickListener(pageEditor);
      list.setOnItemClickListener(listener);
   }

   private Button getAttachmentsCollapseButton() {
      return this.attachmentsCollapseButton;
   }

   /**
    * The collapse button hides the panel and hands focus back to the web view.
    */
   private void bindAttachmentCollapseClickListener() {
      Button button = this.attachmentsCollapseButton;
      PageEditor pageEditor = this.editor;
      AttachmentCollapseClickListener listener = new AttachmentCollapseClickListener(pageEditor);
      button.setOnClickListener(listener);
   }

   public final RelativeLayout getSearchPanel() {
      return this.searchPanel;
   }

   private TextView getQueryLabel() {
      return this.queryLabel;
   }

   private TextView getSearchQueryView() {
      return this.searchQueryView;
   }

   /**
    * Shows the editor's current query; the view is updated whenever setSearchQuery fires.
    */
   private void bindSearchQuery() {
      TextView queryView = this.searchQueryView;
      String query = this.editor.getSearchQuery();
      queryView.setText(query);
   }

   private TextView getFoundLabel() {
      return this.foundLabel;
   }

   private TextView getFoundOccurrencesCountView() {
      return this.foundOccurrencesCountView;
   }

   /**
    * The count arrives already converted to a String by the editor.
    */
   private void bindFoundOccurrencesCount() {
      TextView countView = this.foundOccurrencesCountView;
      String count = this.editor.getFoundOccurrencesCount();
      countView.setText(count);
   }

   /**
    * The close, next and previous search buttons are only exposed; this class binds no listener to
    * them.
    */
   public final ImageButton getCloseSearchButton() {
      return this.closeSearchButton;
   }

   public final ImageButton getFindNextButton() {
      return this.findNextButton;
   }

   public final ImageButton getFindPrevButton() {
      return this.findPrevButton;
   }

   /**
    * Tagging the root lets code holding only the root view get back to this object through getTag.
    * An id that is absent from the layout leaves its field null.
    */
   private void findViews() {
      this.root.setTag(this);
      this.mainContainer = (FrameLayout)this.root.findViewById(R.id.main_container);
      this.webView = (WebView)this.root.findViewById(R.id.web_view);
      this.touchInputBlocker = (TouchInputBlocker)this.root.findViewById(R.id.web_view_touch_input_blocker);
      this.attachmentsExpandButton = (Button)this.root.findViewById(R.id.attachments_expand_button);
      this.attachmentsPanel = (LinearLayout)this.root.findViewById(R.id.attachments_panel);
      this.attachmentsPanelHeader = (LinearLayout)this.root.findViewById(R.id.attachments_panel_header);
      this.attachmentsIcon = (ImageView)this.root.findViewById(R.id.attachments_icon);
      this.attachmentsHeader = (TextView)this.root.findViewById(R.id.attachments_header);
      this.attachmentsInfo = (TextView)this.root.findViewById(R.id.attachments_info);
      this.attachmentsList = (ListView)this.root.findViewById(R.id.attachments_list);
      this.attachmentsCollapseButton = (Button)this.root.findViewById(R.id.attachments_collapse_button);
      this.searchPanel = (RelativeLayout)this.root.findViewById(R.id.search_panel);
      this.queryLabel = (TextView)this.root.findViewById(R.id.query_label);
      this.searchQueryView = (TextView)this.root.findViewById(R.id.search_query);
      this.foundLabel = (TextView)this.root.findViewById(R.id.found_label);
      this.foundOccurrencesCountView = (TextView)this.root.findViewById(R.id.found_occurences_count);
      this.closeSearchButton = (ImageButton)this.root.findViewById(R.id.close_search_button);
      this.findNextButton = (ImageButton)this.root.findViewById(R.id.find_next_button);
      this.findPrevButton = (ImageButton)this.root.findViewById(R.id.find_prev_button);
   }

   /**
    * Runs the same sequence that setEditor runs after subscribing.
    */
   private void bindAll() {
      this.bindWebChromeClient();
      this.bindAttachmentsCount();
      this.bindAttachmentExpandClickListener();
      this.bindAttachmentsExpandButtonVisibility();
      this.bindAttachmentsVisibility();
      this.bindAttachmentsInfo();
      this.bindAttachmentsAdapter();
      this.bindAttachmentItemClickListener();
      this.bindAttachmentCollapseClickListener();
      this.bindSearchQuery();
      this.bindFoundOccurrencesCount();
   }

   /**
    * Unsubscribing from the previous editor keeps it from updating this screen after the switch.
    * The new editor must not be null, since it is dereferenced right away.
    */
   public final void setEditor(PageEditor editor) {
      if(this.editor != null) {
         this.editor.removePropertyChangeListener(this);
      }

      this.editor = editor;
      this.editor.addPropertyChangeListener(this);
      // Binds every widget in one pass so the screen matches the editor's state at subscribe time,
      // including changes fired before any listener was added.
      this.bindWebChromeClient();
      this.bindAttachmentsCount();
      this.bindAttachmentExpandClickListener();
      this.bindAttachmentsExpandButtonVisibility();
      this.bindAttachmentsVisibility();
      this.bindAttachmentsInfo();
      this.bindAttachmentsAdapter();
      this.bindAttachmentItemClickListener();
      this.bindAttachmentCollapseClickListener();
      this.bindSearchQuery();
      this.bindFoundOccurrencesCount();
   }

   private PageEditor getEditor() {
      return this.editor;
   }

   /**
    * Only the matching widget is rebound. Event names must equal the strings the editor fires,
    * including "foundOccurencesCount" as spelled in setFoundOccurrencesCount; names that match
    * nothing are ignored.
    */
   public final void propertyChange(PropertyChangeEvent event) {
      String propertyName = event.getPropertyName();
      // Example: tapping expand sets attachmentsVisibility to VISIBLE and the button to GONE, so
      // two events arrive and two branches here run.
      if("attachmentsExpandButtonVisibility".equals(propertyName)) {
         this.bindAttachmentsExpandButtonVisibility();
      } else if("attachmentCollapseClickListener".equals(propertyName)) {
         this.bindAttachmentCollapseClickListener();
      } else if("attachmentsVisibility".equals(propertyName)) {
         this.bindAttachmentsVisibility();
      } else if("webChromeClient".equals(propertyName)) {
         this.bindWebChromeClient();
      } else if("searchQuery".equals(propertyName)) {
         this.bindSearchQuery();
      } else if("attachmentsCount".equals(propertyName)) {
         this.bindAttachmentsCount();
      } else if("foundOccurencesCount".equals(propertyName)) {
         this.bindFoundOccurrencesCount();
      } else if("attachmentItemClickListener".equals(propertyName)) {
         this.bindAttachmentItemClickListener();
      } else if("attachmentsInfo".equals(propertyName)) {
         this.bindAttachmentsInfo();
      } else if("attachmentsAdapter".equals(propertyName)) {
         this.bindAttachmentsAdapter();
      } else if("attachmentExpandClickListener".equals(propertyName)) {
         this.bindAttachmentExpandClickListener();
      }

   }
}
