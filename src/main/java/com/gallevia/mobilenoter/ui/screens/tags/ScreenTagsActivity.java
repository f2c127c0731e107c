/*
 * Shows the tags of all notebooks, or of the one notebook passed as an id extra, as a grouped
 * list, with search and a choice of grouping. Each reload builds a fresh ScreenTagsModel, binds it
 * to the ScreenTagsView, and starts a TagsLoadTask that reads the database off the UI thread and
 * then writes the result into that model. The query and groupBy fields are shared with the task:
 * each load passes the current query, and a null query means all tags are shown. When the
 * requested notebook no longer exists, or the load is interrupted, the task finishes the activity
 * with a dedicated result code so the caller can reload.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

import unnamed.AnalyticsTracker;
import unnamed.HomeScreen;
import unnamed.ListAnimationFacade;
import unnamed.MenuStyler;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.SyncListener;
import unnamed.TagDataAccess;
import unnamed.TagGroups;
import unnamed.TitleBarController;

public final class ScreenTagsActivity extends Activity {
    /**
     * Intent extra key whose value is read with getLong as the notebook id.
     */
    private static final String NOTEBOOK_NAME_EXTRA = "com.gallevia.mobilenoter.notebook_name";
    // result code reported when the requested notebook no longer exists
    private static final int RESULT_NOTEBOOK_DELETED = 34;
    /**
     * Set once the intent has carried the notebook extra. While true, loads are limited to
     * notebookId and first check that the notebook still exists.
     */
    private boolean hasNotebookExtra = false;
    private long notebookId = 0;
    
    /**
     * Grouping value handed to TagDataAccess with each load. Only selectGroupBy changes it, taking
     * the value from GROUP_BY_VALUES.
     */
    private int groupBy = 0;

    /**
     * Maps the position chosen in the group-by dialog to a grouping value. A position outside 0..2
     * would throw ArrayIndexOutOfBoundsException in selectGroupBy.
     */
    private static final int[]  GROUP_BY_VALUES = {0, 1, 2};
    private static final int GROUP_BY_DIALOG = 1;

    /**
     * The most recently started load. cancelSearch cancels it only while it is running.
     */
    private TagsLoadTask searchTask;
    
    private ScreenTagsView view;
    private ScreenTagsModel model;
    
    /**
     * Non-null while search results are shown. The BACK key checks it to leave search mode instead
     * of closing the screen.
     */
    private String query;
    
    private TitleBarController titleBar;
    private ListAnimationFacade uiAnimation;

    private AnalyticsTracker analytics;

    /**
     * Order matters here. The view must exist before ListAnimationFacade is built from its list
     * and touch blocker, and both must exist before reload, because the model constructor rejects
     * a null animation facade.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);

        // init utils
        analytics = new AnalyticsTracker(this);
        
        // binding navigation buttons actions
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 1);
        titleBar.hideTagsButton(0);

        // sync navigation listener
        titleBar.setListener(new SyncListener() {
            @Override
            public void onSyncFinished() {
                // Data may have changed after a sync, so the whole model is rebuilt and the tags
                // are reloaded.
                reload();
            }
        });
        
        // init view
        view = new ScreenTagsView(this);
        
        view.getTagList().setSelector(R.drawable.list_selector);
        
        // binding view to screen
        setContentView(view.getRoot());
        
        TouchInputBlocker blocker = view.getTouchInputBlocker();
        uiAnimation = new ListAnimationFacade(view.getTagList(), blocker);

        reload();
        }

    /**
     * A child screen started from the tag list that returns RESULT_NOTEBOOK_DELETED triggers a
     * full reload. Any other result code is ignored.
     */
    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (RESULT_NOTEBOOK_DELETED == resultCode)
            reload();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        
        // init tracking
        analytics.trackActivity(this);
        
        // bind sync callbacks
        titleBar.bindSync();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        
        // dispatch pending tracking data
        analytics.dispatch();
        
        // unbind sync callbacks
        titleBar.unbindSync();
        
        // Icon bitmaps are released whenever the screen leaves the foreground. TagIconsProvider
        // decodes its source again lazily on the next icon request.
        releaseIcons();
    }

    /**
     * Rebuilds state from scratch: it releases the old model's icons and swaps in a new model
     * (setModel detaches the view from the old one). It then rereads the notebook extra from the
     * current intent and starts an unfiltered load.
     */
    private void reload() {
        releaseIcons();

        model = new ScreenTagsModel(this, uiAnimation);
        
        view.setModel(model);

        // notebook id
        if (getIntent().hasExtra(NOTEBOOK_NAME_EXTRA)) {
            // Read on every reload because onNewIntent may have replaced the intent.
            notebookId = getIntent().getExtras().getLong(NOTEBOOK_NAME_EXTRA);
            hasNotebookExtra = true;
        }

        // initial loading task
        loadAllTags();
    }

    private void releaseIcons() {
        if (model != null)
            model.releaseIcons();
    }

    /**
     * A task that is still running is cancelled. AsyncTask then calls onCancelled instead of
     * onPostExecute, so no results are written back after destruction.
     */
    @Override
    protected final void onDestroy() {
        cancelSearch();
        
        super.onDestroy();
    }

    @Override
    protected final void onNewIntent(final Intent intent) {
        // update the activity intent object to keep consistence with the latest one received
        setIntent(intent);
        
        // Only ACTION_SEARCH intents start a load. Other intents just replace the stored intent.
        handleSearchIntent(intent);
    }

    /**
     * Returning true consumes BACK. In search mode the first press restores the full list, and
     * only a second press reaches the default handling.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final boolean result;
        
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (query != null)) {
            // if in search mode - cancel search, otherwise handle BACK as usual
            query = null;
            loadAllTags();
            
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screen_tags_list, menu);
        
        // continue with menu building
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The dialog is a managed dialog: showDialog calls onCreateDialog only the first time and
     * reuses that instance afterwards.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // MENU ACTION HANDLERS
        
        // group by menu item clicked
        if (R.id.tags_menu_group_by == item.getItemId()) {
            analytics.trackEvent("Menus", "Click", "R.id.tags_menu_group_by");
            
            showDialog(GROUP_BY_DIALOG);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final Dialog onCreateDialog(final int id) {
        final Dialog result;

        if (GROUP_BY_DIALOG == id) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            
            builder.setTitle("Group by");
            // The listener receives the position of the tapped option. selectGroupBy turns it into
            // a grouping value before the dialog is dismissed.
            builder.setSingleChoiceItems(R.array.tags_grouping_options, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int item) {
                    analytics.trackEvent("Dialogs", "Selection", "selected item #" + item);
                    
                    selectGroupBy(item);
                    
                    dismissDialog(GROUP_BY_DIALOG);
                }
            });

            result = builder.create();
        } else {
            result = super.onCreateDialog(id);
        }

        return result;
    }

    /**
     * Leaves search mode and loads without a query. Calling execute with no arguments leaves the
     * task's own query null, so no search label is shown.
     */
    private void loadAllTags() {
        query = null;

        searchTask = new TagsLoadTask();

        searchTask.execute();
    }

    /**
     * A task that has finished or not yet started is left alone, and searchTask keeps its
     * reference.
     */
    private void cancelSearch() {
        if ((searchTask != null) && (searchTask.getStatus() == AsyncTask.Status.RUNNING)) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    /**
     * A running earlier load is cancelled first so its result cannot overwrite the new search. The
     * query is stored so later group-by changes and BACK know that search mode is active.
     */
    private void handleSearchIntent(final Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            cancelSearch();
            
            query = intent.getStringExtra(SearchManager.QUERY);

            searchTask = new TagsLoadTask();

            searchTask.execute(query);
        }
    }

    /**
     * Reloads only when the value really changes, and passes the current query so an active search
     * survives regrouping. For example, with groupBy 0, choosing position 1 sets groupBy to 1 and
     * reruns the same search; choosing position 0 does nothing.
     */
    private void selectGroupBy(final int index) {
        final int newGroupByValue = GROUP_BY_VALUES[index];
        
        if (newGroupByValue != groupBy) {
            groupBy = newGroupByValue;

            cancelSearch();

            searchTask = new TagsLoadTask();

            searchTask.execute(query);
        }
    }

    // Loads the tags either for a specific notebook
    // or overall for the account, grouped as requested
    private final class TagsLoadTask extends AsyncTask<String, Integer, TagGroups> {
        /**
         * The model is read through this reference at each use, so results go into whichever model
         * the activity holds at that moment.
         */
        private ScreenTagsActivity activity;
        
        /**
         * The query this task ran with. It stays null for unfiltered loads and decides in showTags
         * whether the search label is shown.
         */
        private String query;

        TagsLoadTask() {
            activity = ScreenTagsActivity.this;
        }
        
        /**
         * Runs on the UI thread before the background work. It shows the progress bar, hides both
         * labels and empties the list so stale rows vanish during loading.
         */
        @Override
        protected void onPreExecute() {
            // updating initial UI state:
            activity.model.setProgressBarVisibility(View.VISIBLE);
            activity.model.setNothingFoundLabelVisibility(View.GONE);
            activity.model.setSearchLabelVisibility(View.GONE);
            
            activity.model.reset();
        }

        /**
         * Runs on a worker thread. Only database access happens here; UI changes wait for
         * onPostExecute.
         */
        @Override
        protected TagGroups doInBackground(final String... query) {
            return loadTags(query);
        }

        @Override
        protected void onPostExecute(final TagGroups result) {
            showTags(result);
        }

        /**
         * Returns null in two cases: an interrupted wait for the database semaphore, or a notebook
         * that no longer exists. showTags handles both by finishing the activity.
         */
        private TagGroups loadTags(final String... query) {
            TagGroups result = null;

            if (query.length > 0)
                this.query = query[0];

            final MobileNoterDatabaseHelper dbHelper = new MobileNoterDatabaseHelper(activity);
            try {
                // The shared semaphore serialises database access with other users of
                // MobileNoterDatabaseHelper. The outer finally releases it, including after the
                // early return.
                MobileNoterDatabaseHelper.getSemaphore().acquire();
            } catch (InterruptedException e1) {
                // this should rather never happen, but if it does - could be interpreted as a failure.
                return null;
            }

            try {
                // The inner finally closes the database before the outer one releases the
                // semaphore, so the close happens while access is still exclusive.
                final SQLiteDatabase database = dbHelper.getReadableDatabase();
                try {
                    final NotebookDao notebookDao = new NotebookDao(database);

                    final TagDataAccess tagDataAccess = new TagDataAccess(database);

                    if (activity.hasNotebookExtra) {
                        if (!notebookDao.exists(notebookId))
                            return null;

                        result = tagDataAccess.searchInNotebook(this.query, activity.groupBy, activity.notebookId);
                    } else {
                        result = tagDataAccess.search(this.query, activity.groupBy);
                    }
                } finally {
                    database.close();
                }

                // Sorting happens after the database is closed, but still while the semaphore is
                // held.
                if (result != null)
                	result.sort();
            } finally {
                MobileNoterDatabaseHelper.getSemaphore().release();
            }

            return result;
        }

        /**
         * Runs on the UI thread with the load result.
         */
        private void showTags(final TagGroups result) {
            if (result == null) {
                // The caller receives RESULT_NOTEBOOK_DELETED in its onActivityResult. This screen
                // reloads on the same code when its own children return it.
                activity.setResult(RESULT_NOTEBOOK_DELETED);
                activity.finish();
            } else {
                if (query != null) {
                    activity.model.setSearchLabelText(query);
                    activity.model.setSearchLabelVisibility(View.VISIBLE);
                }
                
                // setData also rebuilds the navigation map that the page screen receives on a
                // click.
                activity.model.setData(result);
                
                if (result.getGroupCount() == 0)
                    activity.model.setNothingFoundLabelVisibility(View.VISIBLE);
                
                activity.model.setProgressBarVisibility(View.GONE);

                // Sums tag counts over all groups. For example, groups with 3 and 2 tags show "5";
                // with no groups the label shows "0" next to the nothing-found label.
                int noteCount = 0;
                final int groupsCount = result.getGroupCount();
                for (int groupIndex = 0; groupIndex < groupsCount; ++groupIndex) {
                    final TagGroups.Group group = result.getGroup(groupIndex);
                    
                    noteCount = noteCount + group.getTagCount();
                }

                activity.view.getTagsCountLabel().setText(Integer.toString(noteCount));
            }
        }
    }
}
