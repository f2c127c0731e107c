/*
 * Drives the notebook screen. The constructor reads the list of notebooks from the database.
 * selectNotebook then loads one notebook and its pages, wraps each page in a PageTreeItem for the
 * shared page list, and fires property-change events that a listening view uses to refresh its
 * header and lists. Selecting a page locks that page and the earlier pages whose revisions step
 * downward, then refreshes the list and adapter. Each database access builds a helper, reads or
 * writes through a NotebookDao and closes the database in a finally block.
 * NotebookItemClickListener reaches into the package-private fields to read notebooks and close
 * the top panel.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import unnamed.AccessCallback;
import unnamed.Checks;
import unnamed.ColorIconMapper;
import unnamed.ListAnimationFacade;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.NotebookList;
import unnamed.NotebookListAdapter;
import unnamed.NotebookNodeBase;
import unnamed.ObjectMetadata;
import unnamed.ObservableModel;
import unnamed.PageListAdapter;
import unnamed.PageListClickHandler;
import unnamed.PageLoader;
import unnamed.PageSource;
import unnamed.PageTreeItem;
import unnamed.PreviewSizing;
import unnamed.Section;
import unnamed.TreeItem;
import unnamed.TreeItemList;

final class NotebookDrawer extends ObservableModel implements NotebookIconProvider {

  // This class is a presenter (model-view-presenter) for NotebookDrawer View.

  final Context context;
  /**
   * Package-private so NotebookItemClickListener can read a notebook by its list row.
   */
  final NotebookList notebooks;
  /**
   * Written directly by NotebookItemClickListener as well as by setTopPanelOpen; the view reads it
   * through isTopPanelOpen when a "topPanelOpened" event arrives.
   */
  boolean topPanelOpen;
  final NotebookListAdapter notebookAdapter;
  /**
   * Sentinel that the index lookups return when no page has the requested id.
   */
  private static int noPosition = -1;
  /**
   * Index among the visible items, as found by indexOfPageInList; it stays 0 until selectItem runs
   * and can become noPosition.
   */
  private int selectedPosition;
  private Notebook selectedNotebook;
  private final PageLoader pageLoader;
  /**
   * Shared with the pages adapter and the click handler, so a change made through one of them
   * shows up in the others.
   */
  private final TreeItemList<ObjectMetadata> pageList;
  private final PageListAdapter pagesAdapter;
  private final PageListClickHandler itemClickHandler;
  /**
   * Turns a notebook's color into a drawable resource id for getIcon.
   */
  private final ColorIconMapper iconMapper = new ColorIconMapper();

  public NotebookDrawer(final Activity context, final ListAnimationFacade listAnimation) {

    Checks.checkNotNull(context, "'context' is null");
    Checks.checkNotNull(listAnimation, "'listItemsAnimation' is null");

    this.context = context;
    // loadNotebooks reads this.context, so the assignment above must come first; the page list
    // stays empty until selectNotebook fills it.
    notebooks = loadNotebooks();
    notebookAdapter = new NotebookListAdapter(context, notebooks);

    final PreviewSizing previewSizing = new PreviewSizing(context);
    pageLoader = new PageLoader(new PageSource());
    pageList = new TreeItemList<ObjectMetadata>();
    pagesAdapter = new PageListAdapter<>(pageList, previewSizing, listAnimation);
    itemClickHandler = new PageListClickHandler(context, pageList, pagesAdapter, listAnimation);
  }

  public BaseAdapter getPagesAdapter() {
    return pagesAdapter;
  }

  public AdapterView.OnItemClickListener getItemClickListener() {

    return itemClickHandler;
  }

  /**
   * Searches only the visible items, so the result is a row the ListView can show; a page that is
   * in the full list but not visible yields noPosition.
   */
  private int indexOfPageInList(final long id) {

    int position = noPosition;
    final ArrayList<ObjectMetadata> pages = pageList.getVisibleItems();

    for (int i = 0; i < pages.size(); i++) {
      if (pages.get(i).getId() == id) {
        position = i;
        break;
      }
    }
    return position;
  }

  // marks the page with the given id and its ancestors
  private void selectPage(final long pageId) {

    // The lookup uses the full item list, so a page outside the visible items can still be locked;
    // an unknown id changes nothing.
    int position = indexOfPage(pageId);

    if (noPosition != position) {
      // marking object as highlighted via selection
      final ArrayList<ObjectMetadata> pages = pageList.getItems();
      final ObjectMetadata page = pages.get(position);
      page.setLocked(true);
      // rev holds the lowest revision seen so far, and walking back, each earlier item with a
      // smaller revision is locked. Example with revisions 0,1,2,1,2,3 and the page at index 5:
      // index 4 (2) is locked, index 3 (1) is locked, index 2 (2) and index 1 (1) are skipped,
      // index 0 (0) is locked, and the loop stops because rev is now 0.
      int rev = page.getRevision();
      // marking object's ancestors as highlighted via selection
      // go 'up' pages
      for (int index = position - 1; index >= 0 && rev > 0; index--) {
        final ObjectMetadata ancestor = pages.get(index);
        final int ancestorRevision = ancestor.getRevision();
        if (ancestorRevision < rev) {
          rev = ancestorRevision;
          ancestor.setLocked(true);
        }
      }
      // applying joint list
      pageList.refresh();
      // The adapter is notified after pageList.refresh so it redraws from the refreshed items.
      pagesAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Same lock walk as selectPage, decrementing the parameter in place; it neither refreshes
   * pageList nor notifies the adapter, so the caller must do both.
   */
  private void markAncestors(int position) {
    final ArrayList<ObjectMetadata> pages = pageList.getItems();
    final ObjectMetadata page = pages.get(position);
    page.setLocked(true);// marking object as highlighted via selection
    int rev = page.getRevision();
    for (position--; position >= 0 && rev > 0; position--) {
      final ObjectMetadata ancestor = pages.get(position);
      final int ancestorRevision = ancestor.getRevision();
      if (ancestorRevision < rev) {
        rev = ancestorRevision;
        ancestor.setLocked(true);
      }
    }
  }

  /**
   * Searches the full item list, not only the visible items; the first matching id wins and an
   * empty list gives noPosition.
   */
  private int indexOfPage(final long id) {

    int position = noPosition;
    final ArrayList<ObjectMetadata> pages = pageList.getItems();

    for (int i = 0; i < pages.size(); i++) {
      if (pages.get(i).getId() == id) {
        position = i;
        break;
      }
    }
    return position;
  }

  /**
   * The title and count texts fall back to "", but this returns null when no notebook is selected.
   */
  public String getNotebookName() {
    return (null == selectedNotebook)
           ? null
           : selectedNotebook.getName();
  }

  public String getNotebookTitle() {
    return (null == selectedNotebook)
           ? ""
           : selectedNotebook.getTitle();
  }

  public String getSectionsCountText() {
    return (null == selectedNotebook)
           ? ""
           : Integer.toString(selectedNotebook.getSectionCount());
  }

  /**
   * A notebook with 12 pages gives "(12)".
   */
  public String getPagesCountText() {
    return (null == selectedNotebook)
           ? ""
           : String.format("(%d)", selectedNotebook.getPageCount());
  }

  public BaseAdapter getNotebookAdapter() {

    return notebookAdapter;
  }

  /**
   * Each call builds a new listener bound to this drawer.
   */
  public AdapterView.OnItemClickListener getNotebookClickListener() {

    return new NotebookItemClickListener(this);
  }

  public boolean isTopPanelOpen() {

    return topPanelOpen;
  }

  /**
   * Returns null when no notebook is selected; otherwise it opens the database for this one read
   * and closes it even if loading throws.
   */
  public Pair<Integer, Integer> getCounts() {

    final Pair<Integer, Integer> result;
    if (null == selectedNotebook) {
      result = null;
    } else {
      final MobileNoterDatabaseHelper databaseHelper = new MobileNoterDatabaseHelper(context);
      final SQLiteDatabase db = databaseHelper.getReadableDatabase();
      try {
        final NotebookDao dao = new NotebookDao(db);
        result = dao.loadCounts(selectedNotebook);
      } finally {
        db.close();
      }
    }
    return result;
  }

  /**
   * Does nothing while the page list is empty; otherwise it stores the two sizes for the selected
   * notebook and then saves each item according to its type.
   */
  public void saveLayout(final int pageSize, final int sectionSize) {

    final ArrayList<ObjectMetadata> objects = pageList.getItems();

    if (null != objects && objects.size() > 0) {

      final MobileNoterDatabaseHelper databaseHelper = new MobileNoterDatabaseHelper(context);
      final SQLiteDatabase db = databaseHelper.getReadableDatabase();
      try {
        final NotebookDao dao = new NotebookDao(db);
        dao.saveCounts(selectedNotebook, pageSize, sectionSize);

        for (final ObjectMetadata object : objects) {
          // Section is tested first, so an item of both types is saved only as a section; items of
          // neither type are skipped.
          if (object instanceof Section) {
            final Section section = (Section) object;
            dao.saveSection(section);
          } else if (object instanceof NotebookNodeBase) {
            final NotebookNodeBase page = (NotebookNodeBase) object;
            dao.saveNode(page);
          }
        }
      } finally {
        db.close();
      }
    }
  }

  /**
   * The old value is always the negation of the new one, so the event always carries two different
   * values whatever the previous state was.
   */
  private void setTopPanelOpen(final boolean value) {

    topPanelOpen = value;
    propertyChangeSupport.firePropertyChange("topPanelOpened", !value, value);
  }

  public int getSelectedPosition() {

    return selectedPosition;
  }

  // ************************************* Loading data
  // <editor-fold defaultstate="collapsed" desc="CFG">
  private NotebookList loadNotebooks() {

    final NotebookList result;
    final MobileNoterDatabaseHelper databaseHelper = new MobileNoterDatabaseHelper(context);
    final SQLiteDatabase db = databaseHelper.getReadableDatabase();
    try {
      final NotebookDao dao = new NotebookDao(db);
      result = dao.loadNotebooks();
    } finally {
      db.close();
    }
    return result;
  }

  /**
   * Returns whatever the DAO returns; selectNotebook treats null as not found.
   */
  private Notebook loadNotebook(final long notebookId) {

    final Notebook result;
    final MobileNoterDatabaseHelper databaseHelper = new MobileNoterDatabaseHelper(context);
    final SQLiteDatabase db = databaseHelper.getReadableDatabase();
    try {
      final NotebookDao dao = new NotebookDao(db);
      result = dao.getNotebook(notebookId);
    } finally {
      db.close();
    }
    return result;
  }

  /**
   * -1 stands for the first notebook in the list, and with no notebooks nothing changes. If the
   * notebook cannot be loaded, selectedNotebook becomes null, the page list keeps its previous
   * items and no event fires.
   */
  public void selectNotebook(long notebookId) {

    if (-1L == notebookId) {
      if (notebooks.size() <= 0) {
        return;
      }

      notebookId = notebooks.get(0).getId();
    }

    selectedNotebook = loadNotebook(notebookId);

    if (null != selectedNotebook) {
      // Each loaded object is wrapped in a PageTreeItem before the list receives it.
      final ArrayList<ObjectMetadata> objects = pageLoader.loadPages(selectedNotebook);
      final ArrayList<TreeItem<ObjectMetadata>> pages = new ArrayList<TreeItem<ObjectMetadata>>(objects.size());
      for (int i = 0; i < objects.size(); i++) {
        pages.add(new PageTreeItem(objects.get(i)));
      }

      pageList.setItems(pages);

      notebookAdapter.selectById(selectedNotebook.getId());
      pagesAdapter.notifyDataSetChanged();
      // These events carry notebookId after any -1 substitution; NotebookDrawerView updates its
      // header on the count and title events but ignores "selectedNotebookId".
      propertyChangeSupport.firePropertyChange("selectedNotebookId", null, notebookId);
      propertyChangeSupport.firePropertyChange("selectedNotebookPagesCount", "", getPagesCountText());
      propertyChangeSupport.firePropertyChange("selectedNotebookSectionsCount", "", getSectionsCountText());
      propertyChangeSupport.firePropertyChange("selectedNotebookTitle", "", getNotebookTitle());
    }
  }

  /**
   * Locks the page and its ancestors as selectPage does, then stores its visible position and
   * reports the old and new positions. Locks are only ever set here, so earlier selections stay
   * locked until deselectAll runs. An id of -1 is ignored.
   */
  public void selectItem(final long id) {
    if (-1L != id) {

      final int prevPosition = this.selectedPosition;

      final int position = indexOfPage(id);
      if (noPosition != position) {
        // marking object as highlighted via selection
        final ArrayList<ObjectMetadata> pages = pageList.getItems();
        final ObjectMetadata page = pages.get(position);
        page.setLocked(true);
        int rev = page.getRevision();
        // marking object's ancestors as highlighted via selection
        // go 'up' pages
        for (int index = position - 1; index >= 0 && rev > 0; index--) {
          final ObjectMetadata ancestor = pages.get(index);
          final int ancestorRevision = ancestor.getRevision();
          if (ancestorRevision < rev) {
            rev = ancestorRevision;
            ancestor.setLocked(true);
          }
        }
        // applying joint list
        pageList.refresh();
        pagesAdapter.notifyDataSetChanged();
      }

      // Taken from the visible list, which can differ from the full-list index used above and can
      // be noPosition.
      this.selectedPosition = indexOfPageInList(id);

      propertyChangeSupport.firePropertyChange("selectedItemPosition", prevPosition, this.selectedPosition);
    }
  }

  public long getNotebookId() {

    return (null == selectedNotebook)
           ? -1L
           : selectedNotebook.getId();
  }

  /**
   * Exact, case-sensitive match on the name; the first match wins and -1 means none.
   */
  public long findNotebookIdByName(final String name) {

    for (final Notebook notebook : notebooks.getNotebooks()) {
      if (notebook.getName().equals(name)) {
        return notebook.getId();
      }
    }
    return -1L;
  }

  /**
   * Returns the first notebook with this id, or null.
   */
  public Notebook findNotebookById(final long id) {

    for (final Notebook notebook : notebooks.getNotebooks()) {
      if (notebook.getId() == id) {
        return notebook;
      }
    }

    return null;
  }
  // </editor-fold>

  private void setAllPagesSelected(final boolean value) {
    // Covers every item in the full list, visible or not, then refreshes and redraws once.
    for (final ObjectMetadata page : pageList.getItems()) {
      page.setLocked(value);
    }

    pageList.refresh();
    pagesAdapter.notifyDataSetChanged();
  }

  final void selectAll() {

    setAllPagesSelected(true);
  }

  final void deselectAll() {

    setAllPagesSelected(false);
  }

  @Override
  public Drawable getIcon() {

    final Drawable result;
    // Returns null when no notebook is selected, so an ImageView given the result shows no image.
    if (null != selectedNotebook) {
      final int resId = iconMapper.getIconResId(selectedNotebook.getColor());
      result = context.getResources().getDrawable(resId);
    } else {
      result = null;
    }

    return result;
  }

  public void setPageListener(final AccessCallback<Section> listener) {

    // Only stores the listener in the click handler; PageListClickHandler decides when to call it.
    itemClickHandler.setSelectionListener(listener);
  }
}
