/*
 * Checks that the folder screen's Dropbox entry browses a local HTTP server run by DropboxStandIn
 * over a temporary folder. setUp copies the sample notebook into remote/Notes, starts the server
 * and points the app at it through a system property. It also saves matching Dropbox credentials
 * in the default preferences. The single test browses Dropbox, stops the server, browses again
 * from the cached listing, and ticks Notes, expecting "@dropbox/Notes" in SyncSettings once the
 * screen pauses. tearDown undoes the property and resets the static DropboxEntry.ROOT, so later
 * tests start with no cached root.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.DropboxStandIn;
import unnamed.DropboxEntry;
import unnamed.FileItem;
import unnamed.SyncSettings;

/** The folder screen's Dropbox root against the stand-in serving Notes with the sample notebook. */
@RunWith(RobolectricTestRunner.class)
public class DropboxFolderScreenTest {
    /**
     * JUnit deletes the folder after each test, together with the server's served tree.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private DropboxStandIn server;

    @Before
    public void setUp() throws Exception {
        // Listing tasks finish inline, so a looper idle after a click is enough to see the
        // results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class), service.onBind(new Intent()));
        // Creates remote/Notes; the server is rooted at remote, so the Dropbox root lists exactly
        // one folder, Notes.
        final File notes = temp.newFolder("remote", "Notes");
        try (InputStream in = getClass().getResourceAsStream("/Open Notebook.onetoc2")) {
            Files.copy(in, new File(notes, "Open Notebook.onetoc2").toPath());
        }
        // The port passed is 0 and the test reads the real one back from getPort for the address
        // property.
        server = DropboxStandIn.start(notes.getParentFile(), 0, "reader@example.org", "secret");
        System.setProperty("mobilenoter.dropbox.server", "http://127.0.0.1:" + server.getPort());
        // commit writes synchronously, so the credentials are in place before the activity is
        // built and looks them up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mobilenoter.settings.dropbox.login", "reader@example.org")
                .putString("mobilenoter.settings.dropbox.password", "secret").commit();
    }

    @After
    public void tearDown() {
        // The property is JVM-wide, so leaving it set would point other test classes at a stopped
        // server.
        System.clearProperty("mobilenoter.dropbox.server");
        server.stop();
        // the root entry lives as long as the classes, the cache it refers to only for this test
        DropboxEntry.ROOT.setId(0);
        DropboxEntry.ROOT.setHash(null);
    }

    @Test
    public void dropboxRootListsItsFoldersAlsoWithTheServerDownAndAFolderCanBeTicked() {
        final ActivityController<DirectoriesSelectionActivity> controller = Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup();
        // The browser field is read directly so that items can be opened and navigation driven
        // without touching views.
        final DirectoryBrowser browser = controller.get().browser;

        open(browser, "Dropbox");
        // Each open replaces the adapter's items, so names() is read again after every step.
        assertEquals(List.of("Notes"), names(browser.getListAdapter()));
        open(browser, "Notes");
        assertEquals(List.of("Open Notebook.onetoc2"), names(browser.getListAdapter()));

        // the session of the first load lists from the cache once the server is gone
        server.stop();
        browser.navigateUp();
        // Two steps up leave Notes and then Dropbox, so reopening Dropbox triggers a fresh load
        // instead of reusing the visible list.
        browser.navigateUp();
        open(browser, "Dropbox");
        assertEquals(List.of("Notes"), names(browser.getListAdapter()));
        // The failed request must not surface: the error view stays GONE while the cached names
        // show.
        assertEquals(View.GONE, browser.getErrorVisibility());

        // Row 0 is Notes, the only entry; pausing the controller is what writes the ticked paths
        // to SyncSettings.
        browser.getListAdapter().getView(0, null, null).findViewById(R.id.select_button).performClick();
        controller.pause();
        assertArrayEquals(new String[] { "@dropbox/Notes" }, new SyncSettings(RuntimeEnvironment.getApplication()).getNotebookPaths());
    }

    /**
     * Clicks by the position of the given name (-1 if absent), then idles the main looper so the
     * load's results reach the adapter.
     */
    private static void open(DirectoryBrowser browser, String name) {
        browser.getItemClickListener().onItemClick(null, null, names(browser.getListAdapter()).indexOf(name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every adapter item is assumed to be a FileItem; any other type would throw
     * ClassCastException.
     */
    private static List<String> names(ListAdapter adapter) {
        final List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).getName());
        }
        return names;
    }
}
