/*
 * Hosts the recent-pages screen. onCreate builds the title bar, the view and the
 * RecentPagesAdapter presenter, and wires them together. refreshPages reloads the list only after
 * taking the database helper's semaphore in a DialogTask, and releases it once loading ends or the
 * task is cancelled.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import unnamed.HomeScreen;
import unnamed.SyncListener;
import unnamed.AnalyticsTracker;
import unnamed.DialogTask;
import unnamed.ListAnimationFacade;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.TitleBarController;

/**
 * Screen listing recent pages grouped by day. The list is reloaded after every sync finish, on
 * every resume, and when a child screen returns RESULT_DATA_CHANGED.
 */
public final class ScreenRecentActivity extends Activity {

    private AnalyticsTracker eventTracker;
    private TitleBarController titleBar;
    private RecentPagesAdapter recentPages;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.eventTracker = new AnalyticsTracker(this);
        this.titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 1);
        this.titleBar.setListener(new SyncListener() {
            @Override
            public final void onSyncFinished() {
                ScreenRecentActivity.this.refreshPages();                
            }
        });
        final RecentScreenView screenMarkup = new RecentScreenView(this);
        ListView listView = screenMarkup.getListView();
        listView.setSelector(R.drawable.list_selector);
        setContentView(screenMarkup.getRoot());
        TouchInputBlocker touchBlocker = screenMarkup.getTouchBlocker();
        // The ListView and touch blocker from the inflated screen go into ListAnimationFacade, so
        // animations act on the same view that setContentView shows.
        recentPages = new RecentPagesAdapter(this, new ListAnimationFacade(screenMarkup.getListView(), touchBlocker));
        // This only wires the presenter; pages are first loaded by refreshPages from onResume,
        // which the platform calls after onCreate.
        screenMarkup.setPresenter(recentPages);
    }

    private void refreshPages() {
        final Activity context = this;
        final DialogTask task =
                new DialogTask(this, R.string.sync_sd_sync_in_progress) {

            @Override
            protected final void onCancelled(final Object acquired) {
                // The permit is released only when doInBackground reported it acquired, and the
                // screen is then finished.
                if (Boolean.TRUE.equals(acquired))
                    MobileNoterDatabaseHelper.getSemaphore().release();
                super.onCancelled(acquired);
                context.finish();
            }

            @Override
            protected final void onPostExecute(final Object result) {
                // loadPages reads the database while the permit is held, and finally releases the
                // permit even if loading throws.
                try {
                    super.onPostExecute(result);
                    ScreenRecentActivity.this.recentPages.loadPages();
                } finally {
                    MobileNoterDatabaseHelper.getSemaphore().release();
                }
            }

            @Override
            protected final Object doInBackground(final Object... params) {
                try {
                    // This blocks until a permit is free, so a reload waits for other holders of
                    // the semaphore; an interrupt leaves the result null.
                    MobileNoterDatabaseHelper.getSemaphore().acquire();
                    return Boolean.TRUE;
                } catch (InterruptedException ex) {
                }
                return null;
            }
        };
        task.execute();
    }

    @Override
    protected final void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_DATA_CHANGED from a child screen triggers a reload. Other results keep the
        // current list.
        if (ScreenPageActivity.RESULT_DATA_CHANGED == resultCode) {
            // The platform calls onActivityResult before onResume, which reloads as well, so such
            // a return queues two refreshes.
            refreshPages();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Dispatching tracked events and unbinding sync here mirror trackActivity and bindSync in
        // onResume.
        eventTracker.dispatch();
        titleBar.unbindSync();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        eventTracker.trackActivity(this);
        titleBar.bindSync();
        refreshPages();
    }
}
