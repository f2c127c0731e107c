/*
 * Collapses the attachments panel, shows the expand button again and gives touch input and focus
 * back to the editor's web view.
 */
package com.gallevia.mobilenoter.ui.screens.page;

import android.view.View;

final class AttachmentCollapseClickListener implements View.OnClickListener {

   private PageEditor editor;

   AttachmentCollapseClickListener(PageEditor editor) {
      this.editor = editor;
   }

   public final void onClick(View view) {

      this.editor.setAttachmentsVisibility(View.GONE);

      this.editor.setAttachmentsExpandButtonVisibility(View.VISIBLE);

      // Undoes the expand listener's steps in reverse order.
      this.editor.touchInputBlocker.unblock();

      this.editor.webView.setFocusableInTouchMode(true);

      this.editor.webView.setFocusable(true);

      this.editor.webView.requestFocus();

   }
}
