/*
 * Opens a tapped attachment in another app. The list position picks the attachment, and a VIEW
 * intent is started from the editor's context; the intent carries the attachment's absolute file
 * URI and its stored MIME type.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;

import unnamed.Attachment;

final class AttachmentItemClickListener implements AdapterView.OnItemClickListener {

   private PageEditor editor;

   AttachmentItemClickListener(PageEditor editor) {
      this.editor = editor;
   }

   public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

      // The position indexes editor.attachments directly, which lines up because the adapter shows
      // that same list in the same order.
      Attachment attachment = this.editor.attachments.get(position);

      String path = attachment.getPath();

      File file = new File(path);

      String mimeType = attachment.getMimeType();

      Intent intent = new Intent("android.intent.action.VIEW");

      File absolute = file.getAbsoluteFile();

      intent.setDataAndType(Uri.fromFile(absolute), mimeType);

      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      try {
         this.editor.context.startActivity(intent);
      } catch (ActivityNotFoundException exception) {
         Toast.makeText(this.editor.context, R.string.screen_page_could_not_open_attachment, Toast.LENGTH_SHORT).show();
      }

   }
}
