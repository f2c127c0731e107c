/*
 * Drives ScreenDashboardActivity under Robolectric, starting it from the package's launcher
 * intent. setUp makes AsyncTask work run inline on the calling thread and registers a live
 * SyncService binder, so binds from the screens connect in-process. launch and dashboard build the
 * activity, and advance moves the main looper's clock so the splash delay can be stepped through
 * or skipped. The tests cover the splash-to-dashboard switch and the single quick start guide
 * import, the refusal path when the licence check fails, and the four dashboard buttons. They also
 * cover the options menu and the title bar's home, tags, settings and sync actions.
 */
package com.gallevia.mobilenoter.ui.screens.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;
import com.gallevia.mobilenoter.ui.screens.recent.ScreenRecentActivity;
import com.gallevia.mobilenoter.ui.screens.settings.SettingsActivity;
import com.gallevia.mobilenoter.ui.screens.tags.ScreenTagsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.LicenseCheckerCallback;
import unnamed.LicenseStatusSource;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.NotebookList;
import unnamed.Page2;
import unnamed.SyncSettings;

/** The start: splash, quick start guide, dashboard with its buttons, menu and title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenDashboardActivityTest.SearchRequests.class)
public class ScreenDashboardActivityTest {
    /**
     * Shared by every helper and test; the activities, preferences, database and assets all hang
     * off this context.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The quick start task runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A real created SyncService; its onBind binder is what any bindService call for that
        // component receives.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
    }

    /**
     * Runs main-looper tasks that fall due within the given simulated time. Steps of 1900 then 100
     * let a test see both sides of the 2000 ms splash.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fails at once if the launcher intent does not name the dashboard; setup() then carries the
     * activity through create, start and resume.
     */
    private ActivityController<ScreenDashboardActivity> launch() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(ScreenDashboardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScreenDashboardActivity.class, intent).setup();
    }

    /**
     * Launches and skips the whole 2000 ms splash, so the dashboard layout is inflated before the
     * caller looks at it.
     */
    private ScreenDashboardActivity dashboard() {
        ScreenDashboardActivity activity = launch().get();
        advance(2000);
        return activity;
    }

    /**
     * Opens its own readable database through the helper and closes it in finally, so repeated
     * calls never leave a connection open.
     */
    private NotebookList notebooks() {
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getReadableDatabase();
        try {
            return new NotebookDao(db).getNotebookList();
        } finally {
            db.close();
        }
    }

    /**
     * Clicks the view and pops the next intent the activity started, or null if the click started
     * nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSplashThenTheDashboardAndImportsTheGuideOnce() throws Exception {
        ScreenDashboardActivity activity = launch().get();
        // At 1900 ms the content root is still the splash ImageView and no dashboard button
        // exists. After 100 ms more, all four are shown, so the switch falls in that window.
        advance(1900);
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof ImageView);
        assertNull(activity.findViewById(R.id.screen_dashboard_button_notebooks));
        advance(100);
        for (int id : new int[] {R.id.screen_dashboard_button_notebooks, R.id.screen_dashboard_button_tags,
                R.id.screen_dashboard_button_search, R.id.screen_dashboard_button_recent}) {
            assertTrue(activity.findViewById(id).isShown());
        }

        // The import records guide version 0; the default of -1 would mean the key was never
        // written.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(application).getInt("mobilenoter.qsg.version", -1));
        NotebookList notebooks = notebooks();
        assertEquals(1, notebooks.size());
        assertEquals("QuickStartQuide", notebooks.get(0).getName());
        // Kept so the second start can prove the same notebook row survives rather than being
        // re-created.
        long guideId = notebooks.get(0).getId();
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getReadableDatabase();
        try {
            unnamed.Notebook guide = new NotebookDao(db).getNotebook(guideId);
            assertEquals(2, guide.getSections().size());
            Page2 page = guide.getSections().get(0).getPages().get(0);
            assertEquals("Welcome", page.getTitle());
            // The stored content URL points into the APK assets. Stripping its asset-URL prefix
            // gives the asset path, and open throws if no such asset exists, which fails the test.
            application.getAssets().open(page.getContentUrl().substring("file:///android_asset/".length())).close();
        } finally {
            db.close();
        }

        // A second start finds the guide in place and leaves it.
        dashboard();
        // The same id and a count of 1 after a second launch show the guide import is skipped when
        // the guide is already there.
        assertEquals(guideId, notebooks().get(0).getId());
        assertEquals(1, notebooks().size());
    }

    @Test
    public void withoutALicenceTheDashboardStaysClosed() {
        ScreenDashboardActivity activity = launch().get();
        // Replaced after launch but before the splash delay runs, so the check made at the end of
        // the splash sees NOT_LICENSED.
        activity.licenseSource = new LicenseStatusSource() {
            public LicenseCheckerCallback.LicenseResult getStatus() {
                return LicenseCheckerCallback.LicenseResult.NOT_LICENSED;
            }
        };
        advance(2000);
        // The dashboard is never inflated; only the licence error dialog appears.
        assertNull(activity.findViewById(R.id.screen_dashboard_button_notebooks));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(application.getString(R.string.error_no_license),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted, after which the activity must be finishing.
        advance(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachButtonStartsItsScreen() throws Exception {
        ScreenDashboardActivity activity = dashboard();
        assertEquals(ScreenNotebookActivity.class.getName(),
                click(activity, R.id.screen_dashboard_button_notebooks).getComponent().getClassName());
        assertEquals(ScreenTagsActivity.class.getName(),
                click(activity, R.id.screen_dashboard_button_tags).getComponent().getClassName());
        assertEquals(ScreenRecentActivity.class.getName(),
                click(activity, R.id.screen_dashboard_button_recent).getComponent().getClassName());

        // Search asks the system for the search dialog of the default searchable, the search screen.
        activity.findViewById(R.id.screen_dashboard_button_search).performClick();
        // The search button goes through SearchManager.startSearch, which the shadow records. The
        // manifest's default_searchable meta-data decides which screen that search opens.
        assertEquals(activity.getComponentName(), SearchRequests.launchedFrom);
        assertEquals("com.gallevia.mobilenoter.ui.screens.search.ScreenSearchActivity",
                application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("android.app.default_searchable"));
    }

    /** Records what the system search would start from. */
    @Implements(SearchManager.class)
    public static class SearchRequests {
        /**
         * Static because Robolectric creates the shadow instance itself; the test reads the value
         * straight from the class.
         */
        static ComponentName launchedFrom;

        /**
         * Replaces the system search call, recording only the launching component, so no search UI
         * is shown.
         */
        @Implementation
        protected void startSearch(String query, boolean select, ComponentName launchActivity, Bundle data, boolean global) {
            launchedFrom = launchActivity;
        }
    }

    @Test
    public void menuItemsDoWhatTheyName() {
        ScreenDashboardActivity activity = dashboard();
        // The sync status item opens the progress dialog titled with sync_progress_dialog_title.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dashboard_menu_sync_status));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(application.getString(R.string.sync_progress_dialog_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Sync as the title bar's button does: no SD card here.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dashboard_menu_sync));
        // Storage is not mounted in this test, so the sync item only toasts the missing-card
        // error.
        assertEquals(application.getString(R.string.error_no_sd_card), ShadowToast.getTextOfLatestToast());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dashboard_menu_show_settings));
        // getNextStartedActivity pops the settings intent, so the later help checks see only their
        // own intents.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The help dialog is opened twice because a button click presumably leaves it unusable for
        // a second button; each pass reads the latest dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dashboard_menu_help));
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.help_dialog_button_support).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dashboard_menu_help));
        ShadowDialog.getLatestDialog().findViewById(R.id.help_dialog_button_qsg).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenNotebookActivity.class.getName(), guide.getComponent().getClassName());
        // The quick start button opens the notebook screen on the imported guide's id; -1 is
        // returned only if the extra is missing.
        assertEquals(notebooks().get(0).getId(), guide.getLongExtra("com.gallevia.mobilenoter.notebook_id", -1));
    }

    @Test
    public void titleBarActionsDoWhatTheySay() {
        ScreenDashboardActivity activity = dashboard();
        // The logo restarts the dashboard with FLAG_ACTIVITY_CLEAR_TOP, bringing it to the front
        // rather than stacking a new copy.
        Intent home = click(activity, R.id.title_bar_logo);
        assertEquals(ScreenDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(ScreenTagsActivity.class.getName(), click(activity, R.id.action_bar_button_tags).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(activity, R.id.action_bar_button_settings).getComponent().getClassName());

        // Drops services started during launch, so getNextStartedService below sees only what the
        // sync clicks start.
        shadowOf(application).clearStartedServices();
        View sync = activity.findViewById(R.id.action_bar_button_sync);
        View spinner = activity.findViewById(R.id.title_bar_progress_indicator);
        sync.performClick();
        assertEquals(application.getString(R.string.error_no_sd_card), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sync.performClick();
        assertEquals(application.getString(R.string.sync_sd_warning_no_paths_to_sync), ShadowToast.getTextOfLatestToast());
        // With storage mounted but no notebook paths set, sync only warns; no service starts and
        // the spinner stays hidden.
        assertNull(shadowOf(application).getNextStartedService());
        assertFalse(spinner.isShown());

        new SyncSettings(application).setNotebookPaths(new String[] {"/sdcard/Notebooks"});
        // One saved path is enough for the sync click to start SyncService and show the title-bar
        // spinner.
        sync.performClick();
        assertEquals(SyncService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        assertTrue(spinner.isShown());

        // A long click on sync opens the progress dialog, which holds the progress bar view.
        sync.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog_progress_bar));
    }
}
