/*
 * Inflates the notebook screen layout, caches its child views and keeps them in step with a
 * NotebookDrawer presenter. setPresenter subscribes to the presenter's property changes and pushes
 * every value once through updateAll. After that, propertyChange sends each event name to the
 * single update method for it. The presenter must be set before any update runs, because the
 * update methods read it directly.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;
import com.gallevia.mobilenoter.ui.lib.widgets.UpperSlidingDrawer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class NotebookDrawerView implements PropertyChangeListener {

  private FrameLayout rootView;
  private ScreenNotebookHeader header;
  private ListView pagesList;
  private TouchInputBlocker inputBlocker;
  private UpperSlidingDrawer topPanel;
  private RelativeLayout panelHandle;
  private ImageView panelHandleOpenButton;
  private ImageView panelHandleBorderCorner;
  private ListView notebooksList;
  /**
   * Set by setPresenter; every update method reads it.
   */
  private NotebookDrawer presenter;

  public NotebookDrawerView(final Context context) {

    // Inflates without a parent, so the root stays detached and the caller must add getRootView to
    // a layout.
    this(context, null, false);
  }

  private NotebookDrawerView(final Context context, final ViewGroup root, final boolean attachToRoot) {

    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With a null parent the inflater returns the layout's own root, cast to FrameLayout; root and
    // attachToRoot are not used here.
    this.rootView = (FrameLayout) inflater.inflate(R.layout.screen_notebook, null, false);
    bindViews();
  }

  /**
   * Wraps a screen that is already inflated instead of inflating a new one.
   */
  private NotebookDrawerView(final View rootView) {

    this.rootView = (FrameLayout) rootView;
    bindViews();
  }
  // -----------------------------------------------
  // <editor-fold defaultstate="collapsed" desc="CFG">

  public FrameLayout getRootView() {

    return rootView;
  }
// </editor-fold>
  // -----------------------------------------------
  // <editor-fold defaultstate="collapsed" desc="CFG: header">

  public ScreenNotebookHeader getHeader() {

    return header;
  }

  private void updateTitle() {

    header.setName(presenter.getNotebookTitle());
  }

  private void updateSectionsCount() {

    header.setSectionsCount(presenter.getSectionsCountText());
  }

  private void updatePagesCount() {

    header.setPagesCount(presenter.getPagesCountText());
  }
// </editor-fold>
  // -----------------------------------------------
  // <editor-fold defaultstate="collapsed" desc="CFG: pages">

  public ListView getPagesList() {

    return pagesList;
  }

  private void updatePagesAdapter() {

    pagesList.setAdapter(presenter.getPagesAdapter());
  }

  private void updateItemClickListener() {

    pagesList.setOnItemClickListener(presenter.getItemClickListener());
  }

  private void updateSelection() {

    // The position comes from the presenter's visible-item index; setSelection scrolls the list to
    // that row.
    pagesList.setSelection(presenter.getSelectedPosition());
  }
// </editor-fold>
  // -----------------------------------------------
  // <editor-fold defaultstate="collapsed" desc="CFG: top panel">

  public TouchInputBlocker getInputBlocker() {

    return inputBlocker;
  }

  public UpperSlidingDrawer getTopPanel() {
    return topPanel;
  }

  private void updateTopPanel() {
    // Pushes the presenter's flag into the drawer widget.
    topPanel.setOpen(presenter.isTopPanelOpen());
  }

  private RelativeLayout getPanelHandle() {

    return panelHandle;
  }

  private ImageView getPanelHandleOpenButton() {

    return panelHandleOpenButton;
  }

  private ImageView getPanelHandleBorderCorner() {

    return panelHandleBorderCorner;
  }

  private ListView getNotebooksList() {

    return notebooksList;
  }

  private void updateNotebooksAdapter() {

    notebooksList.setAdapter(presenter.getNotebookAdapter());
  }

  private void updateNotebookClickListener() {

    // Builds a new listener on each call, the same kind that presenter.getNotebookClickListener
    // returns.
    notebooksList.setOnItemClickListener(new NotebookItemClickListener(presenter));
  }

  // </editor-fold>
  // ------------------------------------------------------------
  // <editor-fold defaultstate="collapsed" desc="MVC">
  private void bindViews() {

    // Tagging the root lets code that holds only the view find this object again. Each cast
    // assumes the layout declares that id with that type, and a missing id leaves the field null.
    this.rootView.setTag(this);
    this.header = (ScreenNotebookHeader) this.rootView.findViewById(R.id.form_pages_header);
    this.pagesList = (ListView) this.rootView.findViewById(R.id.pages_list);
    this.inputBlocker = (TouchInputBlocker) this.rootView.findViewById(R.id.notebook_list_touch_input_blocker);
    this.topPanel = (UpperSlidingDrawer) this.rootView.findViewById(R.id.topPanel);
    this.panelHandle = (RelativeLayout) this.rootView.findViewById(R.id.panelHandle);
    this.panelHandleOpenButton = (ImageView) this.rootView.findViewById(R.id.panelHandleOpenButton);
    this.panelHandleBorderCorner = (ImageView) this.rootView.findViewById(R.id.panelHandleBorderCorner);
    this.notebooksList = (ListView) this.rootView.findViewById(R.id.notebooks_list);
  }

  /**
   * Header texts are set first, then the pages adapter, click listener and selection, then the top
   * panel and notebook list. The adapter is set before setSelection so that the row exists.
   */
  private void updateAll() {

    // -----------------------------------------
    // <editor-fold defaultstate="collapsed" desc="update header">

    updateTitle();
    updateSectionsCount();
    updatePagesCount();
    // </editor-fold>
    // -----------------------------------------
    // <editor-fold defaultstate="collapsed" desc="update pages">

    updatePagesAdapter();
    updateItemClickListener();
    updateSelection();
    // </editor-fold>
    // -----------------------------------------
    // <editor-fold defaultstate="collapsed" desc="update top panel">

    updateTopPanel();
    updateNotebooksAdapter();
    updateNotebookClickListener();
    // </editor-fold>
    // -----------------------------------------
  }

  public void setPresenter(final NotebookDrawer presenter) {

    // Unsubscribes from the previous presenter first so its events no longer reach this view;
    // passing null fails at addPropertyChangeListener.
    if (null != this.presenter) {
      this.presenter.removePropertyChangeListener(this);
    }

    this.presenter = presenter;
    this.presenter.addPropertyChangeListener(this);
    updateAll();
  }

  private NotebookDrawer getPresenter() {

    return this.presenter;
  }
// </editor-fold>
  // ------------------------------------------------------------

  @Override
  public void propertyChange(final PropertyChangeEvent evt) {

    // Each name must match the string the presenter fires; names not listed, such as
    // "selectedNotebookId", are ignored.
    final String name = evt.getPropertyName();
    if ("notebookListAdapter".equals(name)) {
      updateNotebooksAdapter();
    } else if ("selectedNotebookSectionsCount".equals(name)) {
      updateSectionsCount();
    } else if ("topPanelOpened".equals(name)) {
      updateTopPanel();
    } else if ("notebookClickListener".equals(name)) {
      updateNotebookClickListener();
    } else if ("selectedNotebookPagesCount".equals(name)) {
      updatePagesCount();
    } else if ("selectedItemPosition".equals(name)) {
      updateSelection();
    } else if ("adapter".equals(name)) {
      updatePagesAdapter();
    } else if ("selectedNotebookTitle".equals(name)) {
      updateTitle();
    } else if ("itemClickListener".equals(name)) {
      updateItemClickListener();
    }
  }
}
