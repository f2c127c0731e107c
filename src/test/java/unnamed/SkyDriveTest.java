package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SkyDriveStandIn;

/**
 * The SkyDrive client and its sync against the stand-in, whose folder holds Documents/Open
 * Notebook with the sample notebook.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveTest {
    private static final String LOGIN = "user@example.com";
    /**
     * The comma and the equals sign are separators in query strings and in header parameter lists.
     */
    private static final String PASSWORD = "p,w=d";

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private File notebook;
    private SkyDriveStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        notebook = temp.newFolder("remote", "Documents", "Open Notebook");
        copy("Open Notebook.onetoc2", new File(notebook, "Open Notebook.onetoc2"));
        copy("OneWithFileData.one", new File(notebook, "OneWithFileData.one"));
        // The served root is "remote", not the notebook folder, so remote paths start with
        // /Documents.
        standIn = new SkyDriveStandIn(new File(temp.getRoot(), "remote"), LOGIN, PASSWORD, 0);
        System.setProperty(HttpTransport.SERVER_PROPERTY, standIn.getAddress());
    }

    @After
    public void stopStandIn() throws Exception {
        // Cleared first so that a later test class does not inherit an address whose server is
        // about to stop.
        System.clearProperty(HttpTransport.SERVER_PROPERTY);
        standIn.stop();
    }

    @Test
    public void syncDownloadsNotebookFilesOnlyWhenChanged() throws Exception {
        final SkyDriveClient client = new SkyDriveClient(LOGIN, PASSWORD, false);
        // A one-element array lets the anonymous listener bump a count, since captured locals must
        // be effectively final.
        final int[] downloads = new int[1];
        client.setLoadListener(new DownloadHandler() {
            @Override
            public void onFile(long contentLength, File localFolder) {
                downloads[0]++;
            }
        });
        final RemoteContentLoader loader = new RemoteContentLoader(new SkyDriveRemoteExplorer(client), new SkyDriveCacheOperations(), context);
        final File mirror = temp.newFolder("mirror");
        final ArrayList<String> paths = new ArrayList<String>(Collections.singletonList("/Documents/Open Notebook"));

        // The first load fetches both notebook files, the .onetoc2 and the .one, hence 2.
        loader.load(mirror, paths);
        assertEquals("", loader.getErrors());
        assertEquals(2, downloads[0]);
        final File local = new File(mirror, "Documents/Open Notebook/OneWithFileData.one");
        assertArrayEquals(Files.readAllBytes(new File(notebook, "OneWithFileData.one").toPath()), Files.readAllBytes(local.toPath()));

        // Nothing changed remotely, so the second load must download nothing and the count stays
        // at 2.
        loader.load(mirror, paths);
        assertEquals(2, downloads[0]);

        // The section's content changes and the table of contents goes away. The next load should
        // fetch only the section (3 downloads) and drop the .onetoc2 from the mirror.
        copy("Untitled Section.one", new File(notebook, "OneWithFileData.one"));
        assertTrue(new File(notebook, "Open Notebook.onetoc2").delete());
        loader.load(mirror, paths);
        assertEquals("", loader.getErrors());
        assertEquals(3, downloads[0]);
        assertEquals(new File(notebook, "OneWithFileData.one").length(), local.length());
        assertFalse(new File(mirror, "Documents/Open Notebook/Open Notebook.onetoc2").exists());

        // without the server the cached files stand in, so the mirror keeps its copies
        standIn.stop();
        // Errors are not checked for this load; only the download count and the surviving local
        // file are.
        loader.load(mirror, paths);
        assertEquals(3, downloads[0]);
        assertTrue(local.exists());
    }

    @Test
    public void fileRemovedAfterListingIsNotFoundAndLeavesNoLocalFile() throws Exception {
        final SkyDriveClient client = new SkyDriveClient(LOGIN, PASSWORD, false);
        // The folder URL is percent-encoded (%20 for the space) and ends in a slash, and the entry
        // is marked as a folder by hand before listing.
        final SkyDriveEntry folder = new SkyDriveEntry(standIn.getAddress() + "/Documents/Open%20Notebook/");
        folder.setFolder(true);
        SkyDriveEntry section = null;
        for (final SkyDriveEntry item : client.listChildren(folder)) {
            if ("OneWithFileData.one".equals(item.getDisplayName())) {
                section = item;
            }
        }
        // Deleting after the listing leaves the client holding an entry whose file no longer
        // exists on the server.
        assertTrue(new File(notebook, "OneWithFileData.one").delete());
        final File local = temp.newFolder("local");
        try {
            client.downloadFile(section, local);
            fail();
        } catch (final NotFoundException expected) {
            // A failed download must not leave an empty or partial file behind in the target
            // folder.
            assertFalse(new File(local, "OneWithFileData.one").exists());
        }
    }

    private void copy(String resource, File target) throws IOException {
        // Resources are read from the classpath root. REPLACE_EXISTING matters when a test
        // overwrites OneWithFileData.one with another section.
        try (InputStream in = getClass().getResourceAsStream("/" + resource)) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
