/*
 * Lists the stored notebook directories and lets the user clear them all or delete a chosen few. A
 * SelectableDirectoryAdapter over SyncSettings backs a PathListView and is refreshed on every
 * resume and on each media-mounted broadcast received while the activity is resumed. The delete
 * menu item works as a toggle: the first press shows row checkboxes and relabels the item, and the
 * second press removes the checked paths and leaves selection mode. Resuming leaves selection mode
 * and restores the delete label.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gallevia.mobilenoter.direct.R;

import unnamed.AnalyticsTracker;
import unnamed.HomeScreen;
import unnamed.MenuStyler;
import unnamed.SyncSettings;
import unnamed.TitleBarController;

public final class PathsListActivity extends Activity {
    private SyncSettings pathStore;
    private TitleBarController titleBar;
    SelectableDirectoryAdapter directoryAdapter;
    private BroadcastReceiver mediaReceiver;
    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after the first onResume, so
     * every use checks for null.
     */
    private MenuItem deleteMenuItem = null;
    private AnalyticsTracker tracker;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuStyler.applyHighlight(this, R.drawable.menu_item_highlight);

        tracker = new AnalyticsTracker(this);
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 2);
        pathStore = new SyncSettings(this);
        directoryAdapter = new SelectableDirectoryAdapter(this, pathStore);
        final PathListView listView = new PathListView(this);
        listView.setController(directoryAdapter);
        // A transparent selector means tapped rows show no highlight.
        listView.getDirectoryList().setSelector(android.R.color.transparent);
        setContentView(listView.getRootView());
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Reloads and re-sorts the stored paths after storage is mounted again.
                        directoryAdapter.refresh();
                    }
                });
            }
        };
    }

    @Override
    protected final void onPause() {
        super.onPause();
        tracker.dispatch();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these calls must stay balanced.
        unregisterReceiver(mediaReceiver);
        titleBar.unbindSync();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        tracker.trackActivity(this);

        final IntentFilter intentFilter = new IntentFilter("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, intentFilter);
        titleBar.bindSync();
        // Picks up paths that DirectoriesSelectionActivity wrote to SyncSettings when it paused.
        directoryAdapter.refresh();
        if (directoryAdapter.isSelectionMode()) {
            directoryAdapter.setSelectionMode(false);
            if (deleteMenuItem != null) {
                deleteMenuItem.setTitle(R.string.screen_directories_menu_delete_items_title);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screen_directories_list, menu);
        deleteMenuItem = menu.findItem(R.id.menu_delete);
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        boolean result = false;
        if (R.id.menu_clear_directories_list == item.getItemId()) {
            tracker.trackEvent("Menus", "Click", "R.id.menu_clear_directories_list");
            // Storing an empty array clears every path, and the refresh then shows an empty list.
            pathStore.setNotebookPaths(new String[0]);
            directoryAdapter.refresh();
            result = true;
        } else if (R.id.menu_delete == item.getItemId()) {
            tracker.trackEvent("Menus", "Click", "R.id.menu_delete");
            // First click enters selection mode, second click deletes the selected paths
            if (directoryAdapter.isSelectionMode()) {
                directoryAdapter.setSelectionMode(false);
                item.setTitle(R.string.screen_directories_menu_delete_items_title);
                // Mode is switched off before removal, so the rebinding triggered by the refresh
                // hides the checkboxes.
                directoryAdapter.removeSelected();
            } else {
                directoryAdapter.setSelectionMode(true);
                item.setTitle(R.string.screen_directories_menu_delete_selected_title);
            }
            result = true;
        } else {
            // Any other item, including framework ones, gets the default handling.
            result = super.onMenuItemSelected(featureId, item);
        }
        return result;
    }
}
