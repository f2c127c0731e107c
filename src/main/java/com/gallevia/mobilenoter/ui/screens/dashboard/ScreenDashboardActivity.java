/*
 * Runs the home screen. onCreate calls refreshContent, which may show the splash and then either
 * starts QuickStartTask or calls showDashboard at once; the task reaches showDashboard later
 * through messageHandler on the main looper. showDashboard checks the licence first; unlicensed,
 * the screen ends in a dialog whose only way out is finish. Otherwise it inflates the dashboard,
 * builds a fresh TitleBarController and wires the buttons, each logging its click to the tracker
 * before acting. The title bar's sync binding follows the resume state: onResume binds, onPause
 * unbinds, and showDashboard binds only when already resumed.
 */
package com.gallevia.mobilenoter.ui.screens.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;
import com.gallevia.mobilenoter.ui.screens.recent.ScreenRecentActivity;
import com.gallevia.mobilenoter.ui.screens.settings.SettingsActivity;
import com.gallevia.mobilenoter.ui.screens.tags.ScreenTagsActivity;

import unnamed.AnalyticsTracker;
import unnamed.HomeScreen;
import unnamed.LicenseCheckerCallback;
import unnamed.LicenseStatusSource;
import unnamed.LicensedStatusProvider;
import unnamed.MenuStyler;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.NotebookList;
import unnamed.QuickStartGuideImporter;
import unnamed.TitleBarController;

/**
 * The launcher and home screen. It shows the splash while QuickStartTask puts the quick start
 * guide in place, then, if the app is licensed, the dashboard: the title bar and four buttons
 * leading to the notebooks, tags, search and recent pages.
 */
public final class ScreenDashboardActivity extends Activity {
    /**
     * Result of a screen whose data changed: the dashboard is prepared again.
     */
    private static final int RESULT_DATA_CHANGED = 34;
    /**
     * The only message messageHandler acts on; onDestroy removes pending ones, so the dashboard is
     * never built on a destroyed activity.
     */
    private static final int MSG_SHOW_DASHBOARD = 0;

    /**
     * Message 0 shows the dashboard; QuickStartTask posts it once the guide is in place.
     */
    final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_DASHBOARD)
                showDashboard();
        }
    };
    /**
     * Where the licence status comes from.
     */
    LicenseStatusSource licenseSource = new LicensedStatusProvider();
    private AnalyticsTracker tracker;
    /**
     * Null until the dashboard first shows; while null, the menu stays closed and resume, pause
     * and BACK skip the title bar.
     */
    private TitleBarController titleBar;
    /**
     * True between onResume and onPause. showDashboard can run before the first onResume (straight
     * from onCreate) or later while resumed, and reads this to decide whether it must bind sync
     * itself.
     */
    private boolean resumed = false;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard has its own title bar inside its layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);
        tracker = new AnalyticsTracker(this);
        // Every creation starts with the splash and the guide check.
        refreshContent(true, true);
    }

    /**
     * Shows the dashboard again. With showSplash the splash shows until it is ready; with reload
     * QuickStartTask first checks the quick start guide (and imports it if it is missing) and then
     * shows the dashboard; without, it shows at once.
     */
    void refreshContent(boolean showSplash, boolean reload) {
        if (showSplash)
            setContentView(new SplashView(this).getImageView());
        if (reload)
            new QuickStartTask(this).execute();
        else
            showDashboard();
    }

    private void showDashboard() {
        // Checked each time the dashboard shows, also after a data-changed result; unlicensed, the
        // layout is never replaced and titleBar keeps its previous value.
        if (licenseSource.getStatus() != LicenseCheckerCallback.LicenseResult.LICENSED) {
            showNoLicense();
            return;
        }
        // A controller from an earlier showDashboard is unbound before its views are replaced, so
        // a reload does not leave it bound.
        if (titleBar != null && titleBar.isBound())
            titleBar.unbindSync();
        setContentView(R.layout.screen_dashboard);
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 2, 1);
        bindScreenButton(R.id.screen_dashboard_button_notebooks, ScreenNotebookActivity.class);
        bindScreenButton(R.id.screen_dashboard_button_tags, ScreenTagsActivity.class);
        bindScreenButton(R.id.screen_dashboard_button_recent, ScreenRecentActivity.class);
        findViewById(R.id.screen_dashboard_button_search).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                tracker.trackEvent("Buttons", "Click", "R.id.screen_dashboard_button_search");
                onSearchRequested();
            }
        });
        // From onCreate this is skipped and onResume binds instead; after a reload while resumed,
        // onResume will not run again, so the new controller must bind here.
        if (resumed)
            titleBar.bindSync();
    }

    private void bindScreenButton(final int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The label comes from the resource entry name: the tags button logs
                // "R.id.screen_dashboard_button_tags".
                tracker.trackEvent("Buttons", "Click", "R.id." + getResources().getResourceEntryName(buttonId));
                // Every screen uses request code 0; onActivityResult looks only at the result
                // code.
                startActivityForResult(new Intent(ScreenDashboardActivity.this, screen), 0);
            }
        });
    }

    private void showNoLicense() {
        // Not cancelable, so OK, which finishes the activity, is the only way out.
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_no_license)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without the splash, the current dashboard stays visible during the guide check until
        // showDashboard rebuilds it.
        if (resultCode == RESULT_DATA_CHANGED)
            refreshContent(false, true);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        resumed = true;
        tracker.trackActivity(this);
        // Null while only the splash has shown; showDashboard then binds when it runs.
        if (titleBar != null)
            titleBar.bindSync();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        resumed = false;
        tracker.dispatch();
        // isBound keeps a controller that never bound, such as one built while paused, from being
        // unbound.
        if (titleBar != null && titleBar.isBound())
            titleBar.unbindSync();
    }

    @Override
    protected final void onDestroy() {
        messageHandler.removeMessages(MSG_SHOW_DASHBOARD);
        tracker.stopSession();
        super.onDestroy();
    }

    /**
     * BACK first closes the sync status dialog.
     */
    @Override
    public final void onBackPressed() {
        // True means the title bar handled BACK; otherwise the activity closes as usual.
        if (titleBar != null && titleBar.cancelSync())
            return;
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screen_dashboard, menu);
        return true;
    }

    /**
     * False keeps the menu closed while only the splash or licence dialog is up, which also keeps
     * onOptionsItemSelected from reaching a null titleBar.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is the dashboard's, not the splash's.
        return titleBar != null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Logged before the switch, so unhandled items are tracked too.
        tracker.trackEvent("Menus", "Click", "R.id." + getResources().getResourceEntryName(item.getItemId()));
        switch (item.getItemId()) {
        case R.id.dashboard_menu_sync_status:
            titleBar.sync();
            return true;
        case R.id.dashboard_menu_sync:
            titleBar.performSyncClick();
            return true;
        case R.id.dashboard_menu_show_settings:
            startActivityForResult(new Intent(this, SettingsActivity.class), 0);
            return true;
        case R.id.dashboard_menu_help:
            showHelp();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private void showHelp() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.screen_dashboard_help_dialog_title);
        dialog.setContentView(R.layout.dialog_help);
        dialog.findViewById(R.id.help_dialog_button_qsg).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                tracker.trackEvent("Dialogs", "Click", "R.id.help_dialog_button_qsg");
                dialog.dismiss();
                openQuickStartGuide();
            }
        });
        // Each link dismisses the dialog and opens its string resource's URL in whatever app
        // handles ACTION_VIEW.
        bindHelpLink(dialog, R.id.help_dialog_button_overview, R.string.help_url_overview);
        bindHelpLink(dialog, R.id.help_dialog_button_support, R.string.help_url_support);
        bindHelpLink(dialog, R.id.help_dialog_button_privacy_policy, R.string.help_url_privacy_policy);
        bindHelpLink(dialog, R.id.help_dialog_button_terms_of_service, R.string.help_url_terms_of_service);
        dialog.show();
    }

    private void bindHelpLink(final Dialog dialog, final int buttonId, final int urlId) {
        dialog.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                tracker.trackEvent("Dialogs", "Click", "R.id." + getResources().getResourceEntryName(buttonId));
                dialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
            }
        });
    }

    /**
     * Opens the guide's notebook in the notebook screen.
     */
    private void openQuickStartGuide() {
        // Opened for each call and closed in finally, including on the early return after a match.
        final SQLiteDatabase db = new MobileNoterDatabaseHelper(this).getReadableDatabase();
        try {
            final NotebookList notebooks = new NotebookDao(db).getNotebookList();
            for (int i = 0; i < notebooks.size(); i++) {
                // The guide notebook is found by its name equalling NOTEBOOK_KEY; the first match
                // opens, and with no match nothing happens.
                if (QuickStartGuideImporter.NOTEBOOK_KEY.equals(notebooks.get(i).getName())) {
                    final Intent intent = new Intent(this, ScreenNotebookActivity.class);
                    intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebooks.get(i).getId());
                    startActivityForResult(intent, 0);
                    return;
                }
            }
        } finally {
            db.close();
        }
    }
}
