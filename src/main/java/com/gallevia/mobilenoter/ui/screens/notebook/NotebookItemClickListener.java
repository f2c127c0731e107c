/*
 * Handles taps in the notebook list. Row 0 is skipped, and row n opens notebook n-1 of the
 * drawer's list. The listener highlights the tapped row, closes the top panel by writing the
 * drawer's field and firing "topPanelOpened", then starts ScreenNotebookActivity with the notebook
 * id as an extra.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.Notebook;

final class NotebookItemClickListener implements AdapterView.OnItemClickListener {

  private NotebookDrawer drawer;

  NotebookItemClickListener(final NotebookDrawer drawer) {

    this.drawer = drawer;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    // the first row holds no notebook
    if (0 != position) {

      // Row 3, for example, maps to the notebook at index 2.
      final int notebookIndex = position - 1;
      final Notebook notebook = this.drawer.notebooks.get(notebookIndex);
      this.drawer.notebookAdapter.highlightView(view, position);

      {
        this.drawer.topPanelOpen = false;
        this.drawer.propertyChangeSupport.firePropertyChange("topPanelOpened", 0 == 0x0, false);
      }

      final Intent intent = new Intent(this.drawer.context, ScreenNotebookActivity.class);
      intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebook.getId());
      this.drawer.context.startActivity(intent);

    }
  }
}
