/*
 * Lets the user browse storage folders and mark notebook directories, keeping the marked set in
 * SyncSettings. The constructor registers one FileInfoResolver per root key: "@skydrive" and
 * "@dropbox" turn a name into a child of a matching folder item, and the external storage path
 * turns a path string into an SdCardItem. onCreate builds a DirectoryBrowser bound to a
 * DirectoryListView and restores the last browsed path. onResume registers a media-mounted
 * receiver and loads the stored selection into the browser; onPause releases the browser,
 * unregisters the receiver and writes the selection back, so resume and pause must stay paired.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;

import unnamed.AnalyticsTracker;
import unnamed.DropboxItem;
import unnamed.FileInfoResolver;
import unnamed.FileInfoResolverRegistry;
import unnamed.FileItem;
import unnamed.HomeScreen;
import unnamed.SdCardItem;
import unnamed.SkyDriveFolder;
import unnamed.SyncSettings;
import unnamed.TitleBarController;

public class DirectoriesSelectionActivity extends Activity {
    private static final String CURRENT_PATH_KEY = "current_path";
    /**
     * Package-visible and replaced by the media receiver when the current browser can no longer
     * read its path, so code must read this field each time rather than hold an earlier reference.
     */
    DirectoryBrowser browser;
    private TitleBarController titleBar;
    private BroadcastReceiver mediaReceiver;
    private SyncSettings pathStore;
    private AnalyticsTracker tracker;
    /**
     * Built in the constructor so it exists before onCreate hands it to every DirectoryBrowser,
     * including ones rebuilt after a remount.
     */
    FileInfoResolverRegistry fileInfoResolvers;

    public DirectoriesSelectionActivity() {
        fileInfoResolvers = new FileInfoResolverRegistry();
        fileInfoResolvers.register("@skydrive", new FileInfoResolver() {
            @Override
            public final Object resolve(final Object o, final Object o2) {
                // The first argument is the child name and the second the parent item; for
                // example, resolving "Notes" under a SkyDriveFolder yields a child built with the
                // "@skydrive" key and '/' as separator.
                final String s = (String)o;
                final FileItem fileItem = (FileItem)o2;
                if (fileItem instanceof SkyDriveFolder) {
                    return FileItem.createChild(fileItem, s, "@skydrive", '/');
                }
                // A parent from another root fails here instead of producing a child under the
                // wrong service.
                throw new IllegalStateException(fileItem + " is not the instance of SkydriveFileInfo");
            }

            private static FileItem createFileInfo(final String s, final FileItem fileItem) {
                if (fileItem instanceof SkyDriveFolder) {
                    return FileItem.createChild(fileItem, s, "@skydrive", '/');
                }
                throw new IllegalStateException(fileItem + " is not the instance of SkydriveFileInfo");
            }
        });
        fileInfoResolvers.register("@dropbox", new FileInfoResolver() {
            @Override
            public final Object resolve(final Object o, final Object o2) {
                final String s = (String)o;
                final FileItem fileItem = (FileItem)o2;
                if (fileItem instanceof DropboxItem) {
                    return FileItem.createChild(fileItem, s, "@dropbox", '/');
                }
                throw new IllegalStateException(fileItem + " is not the instance of DropboxFileInfo");
            }

            private static FileItem createFileInfo(final String s, final FileItem fileItem) {
                if (fileItem instanceof DropboxItem) {
                    return FileItem.createChild(fileItem, s, "@dropbox", '/');
                }
                throw new IllegalStateException(fileItem + " is not the instance of DropboxFileInfo");
            }
        });
        // The storage path key is read once, when the activity object is constructed, and this
        // resolver builds its item from the path string alone, ignoring the second argument.
        fileInfoResolvers.register(Environment.getExternalStorageDirectory().getPath(), new FileInfoResolver() {
            @Override
            public final Object resolve(final Object o, final Object o2) {
                final String s = (String)o;
                return new SdCardItem(new File(s));
            }

            private static FileItem createFileInfo(final String s) {
                return new SdCardItem(new File(s));
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(this);
        titleBar = new TitleBarController(this, HomeScreen.activityClass(), 0, 2);
        pathStore = new SyncSettings(this);
        final String currentPath;
        if (savedInstanceState != null) {
            // Null on a fresh start; after recreation it is the path onSaveInstanceState stored
            // under CURRENT_PATH_KEY.
            currentPath = savedInstanceState.getString(CURRENT_PATH_KEY);
        } else {
            currentPath = null;
        }
        final DirectoryListView directoryListView = new DirectoryListView(this);
        browser = new DirectoryBrowser(this, currentPath, fileInfoResolvers, directoryListView);
        directoryListView.setController(browser);
        directoryListView.getDirectoryList().setSelector(R.drawable.list_selector);
        browser.setListView(directoryListView.getDirectoryList());
        browser.setUpButton(directoryListView.getUpButton());
        setContentView(directoryListView.getRootView());
        // On storage remount, reload the browser or rebuild it if it can no longer read its path
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                // Work is routed through runOnUiThread so the browser and its views are only
                // touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                         if (browser.isReadable()) {
                           reloadPaths();
                           browser.reload();
                        }
                        else {
                           // The rebuilt browser starts from currentPath as captured in onCreate,
                           // not from the folder the old browser had reached.
                           browser = new DirectoryBrowser(DirectoriesSelectionActivity.this, currentPath, fileInfoResolvers, directoryListView);
                           browser.setListView(directoryListView.getDirectoryList());
                           browser.setUpButton(directoryListView.getUpButton());
                           directoryListView.setController(browser);
                           // Called after the field holds the new browser, so the stored selection
                           // is applied to it rather than to the discarded one.
                           reloadPaths();
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the browsed folder so onCreate can reopen it after the activity is recreated.
        outState.putString(CURRENT_PATH_KEY, browser.getCurrentPath());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackActivity(this);

        titleBar.bindSync();
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.MEDIA_MOUNTED");
        // MEDIA_MOUNTED broadcasts carry a file: URI as data, and a filter without a matching data
        // scheme would not receive them.
        intentFilter.addDataScheme("file");
        this.registerReceiver(mediaReceiver, intentFilter);
        // Reloads the stored selection on every resume, so paths removed in PathsListActivity are
        // reflected here.
        reloadPaths();
    }

    @Override
    protected void onPause() {
        super.onPause();

        tracker.dispatch();
        browser.release();
        titleBar.unbindSync();
        this.unregisterReceiver(mediaReceiver);
        // Writes the selection on every pause, so leaving the screen by any route keeps the user's
        // choices.
        pathStore.setNotebookPaths(browser.getSelectedPaths());
    }

    final void reloadPaths() {
        // Uses a fresh SyncSettings instance over the same stored paths that pathStore writes.
        browser.setSelectedPaths(new SyncSettings(this).getNotebookPaths());
    }

    private void savePath() {
        pathStore.setNotebookPaths(browser.getSelectedPaths());
    }
}
