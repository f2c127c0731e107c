/*
 * Checks that the folder screen's SkyDrive entry browses a local server run by SkyDriveStandIn
 * over a temporary tree holding Documents/Open Notebook/Open Notebook.onetoc2. setUp runs tasks
 * inline, mounts storage, binds SyncService, starts the server, and points the app at it through
 * the mobilenoter.skydrive.server property, with matching credentials saved in the default
 * preferences. The test opens SkyDrive and then Documents, ticks the notebook folder, and expects
 * its "@skydrive/..." path in SyncSettings after the screen pauses. tearDown clears the property
 * and stops the server.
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
import android.widget.ListAdapter;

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

import standin.SkyDriveStandIn;
import unnamed.FileItem;
import unnamed.SyncSettings;

/** The folder screen's SkyDrive root against the stand-in serving Documents/Open Notebook. */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveFolderScreenTest {
    /**
     * Removed after each test, together with the tree the server serves.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private SkyDriveStandIn standIn;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class), service.onBind(new Intent()));
        // Creates remote/Documents/Open Notebook; two getParentFile calls later make remote the
        // server's root.
        final File notebook = temp.newFolder("remote", "Documents", "Open Notebook");
        try (InputStream in = getClass().getResourceAsStream("/Open Notebook.onetoc2")) {
            Files.copy(in, new File(notebook, "Open Notebook.onetoc2").toPath());
        }
        // The server's address is read back with getAddress rather than built from the port
        // argument.
        standIn = new SkyDriveStandIn(notebook.getParentFile().getParentFile(), "user@example.com", "secret", 0);
        System.setProperty("mobilenoter.skydrive.server", standIn.getAddress());
        // commit writes synchronously, so the browser finds the credentials when it builds its
        // SkyDrive entry.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mobilenoter.settings.skydrive.login", "user@example.com")
                .putString("mobilenoter.settings.skydrive.password", "secret").commit();
    }

    @After
    public void tearDown() throws Exception {
        // The property is JVM-wide, so it is cleared before the server stops.
        System.clearProperty("mobilenoter.skydrive.server");
        standIn.stop();
    }

    @Test
    public void skyDriveRootListsRootsAndFoldersAndAFolderCanBeTicked() {
        final ActivityController<DirectoriesSelectionActivity> controller = Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup();
        final DirectoryBrowser browser = controller.get().browser;

        open(browser, "SkyDrive");
        // The SkyDrive root is expected to list Documents and also Open Notebook.
        assertEquals(List.of("Documents", "Open Notebook"), names(browser.getListAdapter()));
        open(browser, "Documents");
        assertEquals(List.of("Open Notebook"), names(browser.getListAdapter()));

        // Row 0 inside Documents is Open Notebook; R is fully qualified because it is not imported
        // here.
        browser.getListAdapter().getView(0, null, null).findViewById(com.gallevia.mobilenoter.direct.R.id.select_button).performClick();
        // The tick reaches SyncSettings only when the activity pauses.
        controller.pause();
        assertArrayEquals(new String[] { "@skydrive/Documents/Open Notebook" },
                new SyncSettings(RuntimeEnvironment.getApplication()).getNotebookPaths());
    }

    /**
     * Clicks by the position of the given name, then idles the main looper so the loaded listing
     * replaces the adapter's items.
     */
    private static void open(DirectoryBrowser browser, String name) {
        browser.getItemClickListener().onItemClick(null, null, names(browser.getListAdapter()).indexOf(name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects each item's name in adapter order, so the expected lists also check the order of
     * the listing.
     */
    private static List<String> names(ListAdapter adapter) {
        final List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FileItem) adapter.getItem(i)).getName());
        }
        return names;
    }
}
