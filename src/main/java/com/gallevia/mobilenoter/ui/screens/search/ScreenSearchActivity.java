/*
 * Runs the search screen: it builds a SearchView and a SearchModel, turns each ACTION_SEARCH
 * intent into a query, runs that query against the notes database on an AsyncTask and hands the
 * hits back to the model. The view must exist before initModel, because initModel binds the new
 * model to it and then replays the current intent. A finished sync, a page screen returning
 * changed data, and a new intent all lead into handleIntent, which logs an analytics event, stores
 * the query and starts a SearchTask.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.HomeScreen;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookSearcher;
import unnamed.SearchResult;
import unnamed.SyncListener;
import unnamed.TitleBarController;

/**
 * Search screen that runs each incoming query on a background task and lists the hits. The model
 * is rebuilt and the query rerun after a sync finishes or when a child screen returns
 * RESULT_DATA_CHANGED.
 */
public final class ScreenSearchActivity extends Activity {

    /**
     * Key read from the search APP_DATA bundle; when it is present, the search is limited to one
     * parent through searchInNotebook.
     */
    private static String PARENT_ID_EXTRA = "com.gallevia.mobilenoter.search_context_parent_id";

    /**
     * getLong returns this value when the key is absent, so any other value means a context
     * search.
     */
    private static final long NO_PARENT_ID = -1;

    private SearchModel model;

    private SearchView view;

    private TitleBarController titleBar;

    private AnalyticsTracker tracker;

    @Override
    protected final void onResume() {
        // Sync is bound only while the screen is in the foreground: it is bound here and unbound
        // in onPause.
        super.onResume();

        tracker.trackActivity(this);
        titleBar.bindSync();
    }

    @Override
    protected final void onPause() {
        super.onPause();

        tracker.dispatch();
        titleBar.unbindSync();
    }

    @Override
    protected final void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);
        tracker = new AnalyticsTracker(this);

        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 1);

        titleBar.setListener(
                new SyncListener() {

                    // A finished sync rebuilds the model and reruns the current intent's query
                    // through initModel.
                    public final void onSyncFinished() {
                        initModel();
                    }
                });

        // The view is created before initModel, which calls view.setModel.
        view = new SearchView(this);
        view.getResultsList().setSelector(R.drawable.list_selector);
        setContentView(view.getRoot());
        initModel();


        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Cancelling the system search box finishes the activity only when the current model lists
        // no results, so a screen that shows hits stays open.
        searchManager.setOnCancelListener(new SearchManager.OnCancelListener() {

            public void onCancel() {
                finishIfEmpty();
            }
        });
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_DATA_CHANGED reloads. Any other result keeps the hits already on screen.
        if (ScreenPageActivity.RESULT_DATA_CHANGED == resultCode) {
            initModel();
        }
    }

    /**
     * A fresh model replaces the old one instead of clearing it. setModel moves the view's
     * listener, adapter and click handler to the new model, and handleIntent reruns the stored
     * intent's query. A SearchTask still in flight writes through activity.model, so it updates
     * whichever model is current when it finishes.
     */
    private void initModel() {
        this.model = new SearchModel(this);
        view.setModel(model);
        handleIntent(getIntent());
    }

    @Override
    protected final void onNewIntent(final Intent intent) {
        // setIntent stores this intent, so a later initModel (after a sync or a changed-data
        // result) replays this query and not the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected final Dialog onCreateDialog(final int id) {
        final Dialog dialog;
        // Id 1 gives an indeterminate progress dialog; any other id goes to the default handling.
        if (1 == id) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Please wait, while generating test data");
        } else {
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    private void handleIntent(final Intent intent) {
        // Intents that are not search intents open the search box again instead of running a
        // query.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query != null) {
                query = query.trim();
            }
            // A search with no query (or only blanks) asks for one again.
            if (query == null || query.length() == 0) {
                onSearchRequested();
                return;
            }

            // The analytics label stays Search unless APP_DATA carries a parent id, in which case
            // it becomes ContextSearch. Example: APP_DATA with parent id 42 builds
            // SearchQuery(query, 42) and logs ContextSearch, while APP_DATA without the key yields
            // -1 and a plain Search runs.
            String contextSearch = "Search";
            final Bundle appData = intent.getBundleExtra(SearchManager.APP_DATA);
            if (appData != null) {
                final long parentId = appData.getLong(PARENT_ID_EXTRA, NO_PARENT_ID);
                final boolean hasParent = (NO_PARENT_ID != parentId);
                if (hasParent) {
                    contextSearch = "ContextSearch";
                    // Only the query length is logged, for example "query length: 5" for "notes",
                    // never the text itself.
                    tracker.trackEvent("Tasks", contextSearch, "query length: " + query.length());
                    model.setQuery(query);
                    new SearchTask().execute(new SearchQuery[] {new SearchQuery(query, parentId)});
                } else {
                    tracker.trackEvent("Tasks", contextSearch, "query length: " + query.length());
                    model.setQuery(query);
                    new SearchTask().execute(new SearchQuery[] {new SearchQuery(query)});
                }

            } else {
                tracker.trackEvent("Tasks", contextSearch, "query length: " + query.length());
                model.setQuery(query);
                new SearchTask().execute(new SearchQuery[] {new SearchQuery(query)});

            }

        } else {
            onSearchRequested();
        }
    }

    /**
     * Performs the same steps as the plain branch of handleIntent: log the event, store the query
     * and start a task with no parent.
     */
    private void searchText(final String text) {
        final String contextSearch = "Search";
        tracker.trackEvent("Tasks", contextSearch, "query length: " + text.length());
        model.setQuery(text);
        new SearchTask().execute(new SearchQuery[]{new SearchQuery(text)});
    }

    /**
     * Performs the same steps as the context branch of handleIntent, with the parent id passed
     * through to the query.
     */
    private void searchTextInContext(final String text, final long parentId) {
        final String contextSearch = "ContextSearch";
        tracker.trackEvent("Tasks", contextSearch, "query length: " + text.length());
        model.setQuery(text);
        new SearchTask().execute(new SearchQuery[]{new SearchQuery(text, parentId)});
    }

    /**
     * During a running task the list has already been emptied by clearResults, so cancelling at
     * that point also finishes the activity.
     */
    private void finishIfEmpty() {
        if (0 == model.getResultCount()) {
            finish();
        }
    }


    /**
     * Raw AsyncTask. The cast of params to SearchQuery[] holds because execute is always called
     * here with a real SearchQuery[] array, and the result is cast back to a List of SearchResult.
     * onPreExecute and onPostExecute run on the UI thread; doInBackground runs on a worker thread.
     */
    private final class SearchTask extends AsyncTask {

        private ScreenSearchActivity activity = ScreenSearchActivity.this;

        @Override
        protected final Object doInBackground(final Object[] params) {
            return query((SearchQuery[]) params);
        }

        @Override
        protected final void onPostExecute(final Object result) {
            showResults((List<SearchResult>) result);
        }

        @Override
        protected final void onPreExecute() {
            activity.model.setProgressVisibility(View.VISIBLE);
            activity.model.setNothingFoundVisibility(View.GONE);
            activity.model.clearResults();
        }

        /**
         * Only params[0] is searched. The shared semaphore from MobileNoterDatabaseHelper is held
         * across the whole open, search and close sequence. If waiting for it is interrupted, the
         * task returns an empty list, which then shows as nothing found.
         */
        private List<SearchResult> query(final SearchQuery... params) {
            final SearchQuery searchQuery = params[0];

            final MobileNoterDatabaseHelper databaseHelper = new MobileNoterDatabaseHelper(activity);
            try {
                MobileNoterDatabaseHelper.getSemaphore().acquire();
            } catch (InterruptedException e) {
                return Collections.emptyList();
            }

            SQLiteDatabase db = null;

            // The nested finally blocks close the database before the semaphore is released,
            // whether the search returns or throws. If opening the database throws, only the
            // release runs.
            try
            {
                db = databaseHelper.getReadableDatabase();

                try
                {
                    final NotebookSearcher searcher = new NotebookSearcher(db);
                    if (searchQuery.hasParent) {
                        return searcher.searchInNotebook(searchQuery.text, searchQuery.parentId);
                    } else {
                        return searcher.search(searchQuery.text);
                    }

                }
                finally
                {
                    db.close();
                }
            }
            finally
            {
                MobileNoterDatabaseHelper.getSemaphore().release();
            }

        }


        /**
         * Runs on the UI thread. The count label is written directly on the view, not through a
         * model property. Example: 3 hits set the label to "3" and leave the nothing-found label
         * hidden, while 0 hits show it. results must be non-null here, because size() is called
         * after setResults.
         */
        private void showResults(final List<SearchResult> results) {
            activity.model.setResults(results);
            if (0 == results.size()) {
                activity.model.setNothingFoundVisibility(View.VISIBLE);
            }
            activity.model.setProgressVisibility(View.GONE);
            activity.view.getFoundCountLabel().setText(Integer.toString(results.size()));
        }

    }

    /**
     * Holds the query on its way from the UI thread to doInBackground. parentId has meaning only
     * when hasParent is true, which only the two-argument constructor sets.
     */
    private final class SearchQuery {

        String text;
        boolean hasParent;
        long parentId;

        public SearchQuery(final String txt) {
            this.text = txt;
            hasParent = false;
        }

        public SearchQuery(final String txt, final long parent) {
            this.text = txt;
            this.parentId = parent;
            hasParent = true;
        }
    }

}
