package com.gallevia.mobilenoter.ui.screens.page;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.ArrayListUtils;
import unnamed.DialogTask;
import unnamed.HomeScreen;
import unnamed.MenuStyler;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.Page2;
import unnamed.SyncListener;
import unnamed.TitleBarController;

/**
 * Shows one page: its index.html from the SD card in the web view, its attachments in the panel
 * below, and with a search query the hits of that query. The menu steps through the pages of the
 * navigation map the calling screen sends (its list of pages, in its order).
 */
public final class ScreenPageActivity extends Activity {
    /**
     * Result for the calling screen when the page is gone: it reloads its data.
     */
    public static final int RESULT_DATA_CHANGED = 34;
    private static final String EXTRA_PAGE_ID = "com.gallevia.mobilenoter.page_id";
    private static final String EXTRA_NAVIGATION_MAP = "com.gallevia.mobilenoter.navigation_map";
    private static final String EXTRA_SEARCH_QUERY = "com.gallevia.mobilenoter.search_query";

    private AnalyticsTracker tracker;
    private TitleBarController titleBar;
    private PageView pageView;
    private WebView webView;
    private PageEditor editor;
    /**
     * Null when the caller sent no map (the notebook tree); the menu is then not shown.
     */
    private ArrayList<Long> navigationMap;
    /**
     * Where the page shown is in navigationMap, -1 when not in it. Kept rather than looked up: a
     * map from the tags screen holds a page once for each of its tags.
     */
    private int position = -1;
    private String searchQuery;
    private long pageId;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);
        tracker = new AnalyticsTracker(this);
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 1);
        // A finished sync may have rewritten or removed the page.
        titleBar.setListener(new SyncListener() {
            @Override
            public final void onSyncFinished() {
                showPage(pageId);
            }
        });
        pageView = new PageView(this);
        setContentView(pageView.getRoot());

        final Intent intent = getIntent();
        navigationMap = ArrayListUtils.toLongList(intent.getLongArrayExtra(EXTRA_NAVIGATION_MAP));
        searchQuery = intent.getStringExtra(EXTRA_SEARCH_QUERY);
        final long id = intent.getLongExtra(EXTRA_PAGE_ID, -1L);
        if (navigationMap != null)
            position = navigationMap.indexOf(id);

        webView = pageView.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // The page's styles and scripts are files beside its index.html.
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new PageClient());
        webView.setFindListener(new WebView.FindListener() {
            public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                if (isDoneCounting)
                    editor.setFoundOccurrencesCount(numberOfMatches);
            }
        });
        pageView.getFindNextButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                webView.findNext(true);
            }
        });
        pageView.getFindPrevButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                webView.findNext(false);
            }
        });
        // Closing the search ends it for the following pages too.
        pageView.getCloseSearchButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                searchQuery = null;
                pageView.getSearchPanel().setVisibility(View.GONE);
                webView.clearMatches();
            }
        });
        showPage(id);
    }

    /**
     * Waits in the background for the database semaphore, then opens the page on the UI thread
     * and releases it. Cancelling the wait closes the screen.
     */
    private void showPage(final long id) {
        new DialogTask(this, R.string.sync_sd_sync_in_progress) {
            @Override
            protected final Object doInBackground(final Object... params) {
                try {
                    MobileNoterDatabaseHelper.getSemaphore().acquire();
                    return Boolean.TRUE;
                } catch (InterruptedException e) {
                    return Boolean.FALSE;
                }
            }

            @Override
            protected final void onCancelled(final Object acquired) {
                if (Boolean.TRUE.equals(acquired))
                    MobileNoterDatabaseHelper.getSemaphore().release();
                super.onCancelled(acquired);
                finish();
            }

            @Override
            protected final void onPostExecute(final Object acquired) {
                try {
                    super.onPostExecute(acquired);
                    openPage(id);
                } finally {
                    MobileNoterDatabaseHelper.getSemaphore().release();
                }
            }
        }.execute();
    }

    /**
     * Call with the semaphore held. A page that no longer exists is reported and the screen closes
     * with RESULT_DATA_CHANGED.
     */
    private void openPage(final long id) {
        final SQLiteDatabase db = new MobileNoterDatabaseHelper(this).getReadableDatabase();
        final Page2 page;
        try {
            page = new NotebookDao(db).getPage(id);
        } finally {
            db.close();
        }
        if (page == null) {
            Toast.makeText(this, R.string.screen_page_message_no_page, Toast.LENGTH_LONG).show();
            setResult(RESULT_DATA_CHANGED);
            finish();
            return;
        }

        // An open attachments panel blocks the web view; it closes before the next page shows.
        if (editor != null && editor.getAttachmentsVisibility() == View.VISIBLE)
            editor.getAttachmentCollapseClickListener().onClick(null);
        pageId = id;
        editor = new PageEditor(this, id);
        editor.setWebView(webView);
        editor.setTouchInputBlocker(pageView.getTouchInputBlocker());
        editor.setFocusView(pageView.getAttachmentsPanel());
        editor.setSearchQuery(searchQuery);
        pageView.setEditor(editor);
        pageView.getSearchPanel().setVisibility(searchQuery == null ? View.GONE : View.VISIBLE);
        if (page.getContentUrl() == null)
            webView.loadData(getString(R.string.screen_page_content_no_content), "text/html", "utf-8");
        else
            webView.loadUrl(page.getContentUrl());
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data changed on a screen opened from the title bar: the page may be gone.
        if (resultCode == RESULT_DATA_CHANGED)
            showPage(pageId);
    }

    @Override
    protected final void onResume() {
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
    public final boolean onCreateOptionsMenu(final Menu menu) {
        if (navigationMap == null)
            return false;
        getMenuInflater().inflate(R.menu.menu_screen_page, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        menu.findItem(R.id.screen_page_menu_back).setEnabled(position > 0);
        menu.findItem(R.id.screen_page_menu_next).setEnabled(position != -1 && position < navigationMap.size() - 1);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        tracker.trackEvent("Menus", "Click", "R.id." + getResources().getResourceEntryName(item.getItemId()));
        switch (item.getItemId()) {
        case R.id.screen_page_menu_back:
            showPage(navigationMap.get(--position));
            return true;
        case R.id.screen_page_menu_next:
            showPage(navigationMap.get(++position));
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private final class PageClient extends WebViewClient {
        /**
         * The search runs once the page is there; the web view highlights the hits.
         */
        @Override
        public final void onPageFinished(final WebView view, final String url) {
            if (searchQuery != null)
                view.findAllAsync(searchQuery);
        }

        /**
         * The page's own files open here; other links open in the app that handles them.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (url.startsWith("file:"))
                return false;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ScreenPageActivity.this, R.string.screen_page_could_not_open_link, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }
}
