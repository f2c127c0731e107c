/*
 * Opens the attachments panel, hides the expand button and takes focus and touch input away from
 * the web view.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.view.View;

final class AttachmentExpandClickListener implements View.OnClickListener {

   private PageEditor editor;

   AttachmentExpandClickListener(PageEditor editor) {
      this.editor = editor;
   }

   public final void onClick(View view) {

      this.editor.setAttachmentsVisibility(View.VISIBLE);

      this.editor.setAttachmentsExpandButtonVisibility(View.GONE);

      // Focus moves to focusView before the web view becomes unfocusable, so focus lands on a
      // known view.
      this.editor.focusView.requestFocus();

      this.editor.webView.setFocusableInTouchMode(false);

      this.editor.webView.setFocusable(false);

      this.editor.touchInputBlocker.block();

   }
}
