/*
 * Wraps one attachment for a list row. The file name is split into base name and extension once,
 * at construction, and the byte size is formatted each time it is requested.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.content.res.Resources;

import com.gallevia.mobilenoter.direct.R;

import unnamed.Attachment;
import unnamed.Checks;
import unnamed.ObservableModel;
import unnamed.SearchEscaper;

final class AttachmentItemModel extends ObservableModel {

   private final Attachment attachment;
   private final String name;
   private final String extension;
   private final Resources resources;


   public AttachmentItemModel(Attachment attachment, Resources resources) {
      Checks.checkNotNull(attachment, "attachment is null");
      Checks.checkNotNull(resources, "resources is null");
      this.attachment = attachment;
      this.resources = resources;
      String name = attachment.getName();
      Checks.checkNotNull(name, "attachment name is null");
      // split at the last '.'; the extension keeps its dot
      int indexOfLastDot = name.lastIndexOf(46);
      // Example: "report.final.pdf" gives name "report.final" and extension ".pdf"; "README" gives
      // extension ""; ".bashrc" gives name "" and extension ".bashrc".
      if(-1 != indexOfLastDot) {
         this.name = name.substring(0, indexOfLastDot);
         this.extension = name.substring(indexOfLastDot);
      } else {
         this.name = name;
         this.extension = "";
      }

   }

   public final CharSequence getName() {
      return this.name;
   }

   private static int getIconResId() {
      return R.drawable.attachment_icon;
   }

   public final CharSequence getSize() {
      // Formatted on every call with the supplied resources rather than cached, so the text
      // follows the attachment's current size.
      long size = this.attachment.getSize();
      return SearchEscaper.formatSize(size, this.resources);
   }

   public final CharSequence getExtension() {
      return this.extension;
   }
}
