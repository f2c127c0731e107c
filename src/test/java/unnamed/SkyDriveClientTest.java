package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import standin.SkyDriveStandIn;

/**
 * The client against the SkyDrive stand-in, whose folder holds Documents/Open Notebook with the
 * sample notebook.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveClientTest {
    private static final String LOGIN = "user@example.com";
    private static final String PASSWORD = "p,w=d";
    private static File notebook;
    private static SkyDriveStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        final File root = Files.createTempDirectory("skydrive").toFile();
        notebook = new File(root, "Documents/Open Notebook");
        notebook.mkdirs();
        for (final String name : new String[] { "Open Notebook.onetoc2", "OneWithFileData.one" }) {
            try (InputStream in = SkyDriveClientTest.class.getResourceAsStream("/" + name)) {
                Files.copy(in, new File(notebook, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        standIn = new SkyDriveStandIn(root, LOGIN, PASSWORD, 0);
        System.setProperty(HttpTransport.SERVER_PROPERTY, standIn.getAddress());
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        System.clearProperty(HttpTransport.SERVER_PROPERTY);
        standIn.stop();
    }

    private static FileItem2 find(final List<FileItem2> items, final String name) {
        for (final FileItem2 item : items) {
            if (name.equals(item.getDisplayName())) {
                return item;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static List<FileItem2> notebookFiles(final SkyDriveClient client) throws Exception {
        return client.listChildren(find(client.loadRootFolders(), "Open Notebook"));
    }

    @Test
    public void listsRootsAndFoldersAndDownloadsAFile() throws Exception {
        final SkyDriveClient client = new SkyDriveClient(LOGIN, PASSWORD, false);
        final List<FileItem2> roots = client.loadRootFolders();
        final FileItem2 notebookFolder = find(client.listChildren(find(roots, "Documents")), "Open Notebook");
        assertTrue(notebookFolder.isFolder());
        assertEquals("/Documents/Open Notebook", notebookFolder.getPath());

        final FileItem2 section = find(client.listChildren(notebookFolder), "OneWithFileData.one");
        final File local = Files.createTempDirectory("download").toFile();
        client.downloadFile(section, local);
        assertArrayEquals(Files.readAllBytes(new File(notebook, "OneWithFileData.one").toPath()),
                Files.readAllBytes(new File(local, "OneWithFileData.one").toPath()));
        client.close();
    }

    @Test
    public void connectionFailuresEachHaveTheirOwnException() throws Exception {
        try {
            new SkyDriveClient(LOGIN, "wrong", false);
            fail();
        } catch (final AuthenticationException expected) {
        }
        standIn.accountStatus = 500;
        try {
            new SkyDriveClient(LOGIN, PASSWORD, false);
            fail();
        } catch (final HttpStatusException expected) {
            assertEquals(500, expected.getStatusCode());
        } finally {
            standIn.accountStatus = 200;
        }
        standIn.brokenAccountXml = true;
        try {
            new SkyDriveClient(LOGIN, PASSWORD, false);
            fail();
        } catch (final XmlPullParserException expected) {
        } finally {
            standIn.brokenAccountXml = false;
        }
        System.setProperty(HttpTransport.SERVER_PROPERTY, "https://no-such-host.invalid");
        try {
            new SkyDriveClient(LOGIN, PASSWORD, false);
            fail();
        } catch (final UnknownHostException expected) {
        } finally {
            System.setProperty(HttpTransport.SERVER_PROPERTY, standIn.getAddress());
        }
    }

    /**
     * What a second sync decides on: the revision cached at download time against the listed ETag.
     */
    @Test
    public void cachedRevisionMatchesUntilTheFileChanges() throws Exception {
        final SkyDriveClient client = new SkyDriveClient(LOGIN, PASSWORD, false);
        final SkyDriveFileAdapter downloaded = new SkyDriveFileAdapter(find(notebookFiles(client), "Open Notebook.onetoc2"));
        client.downloadFile(downloaded.getItem(), Files.createTempDirectory("download").toFile());
        downloaded.setModificationTime(0);
        final SQLiteDatabase db = new MobileNoterDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        final ContentCacheStore cache = new ContentCacheStore(db);
        cache.store(downloaded);
        assertEquals(new ArrayList<String>(List.of("/Open Notebook/Open Notebook.onetoc2")), cache.getFileNames());

        final SkyDriveFileAdapter listedAgain = new SkyDriveFileAdapter(find(notebookFiles(client), "Open Notebook.onetoc2"));
        cache.restore(listedAgain);
        assertEquals(listedAgain.getItem().getEtag(), listedAgain.getItem().getRevision());

        final File remote = new File(notebook, "Open Notebook.onetoc2");
        final byte[] original = Files.readAllBytes(remote.toPath());
        Files.write(remote.toPath(), new byte[] { 1, 2, 3 });
        try {
            final SkyDriveFileAdapter changed = new SkyDriveFileAdapter(find(notebookFiles(client), "Open Notebook.onetoc2"));
            cache.restore(changed);
            assertNotEquals(changed.getItem().getEtag(), changed.getItem().getRevision());
        } finally {
            Files.write(remote.toPath(), original);
        }
    }

    @Test
    public void fileRemovedAfterListingIsNotFoundAndLeavesNoLocalFile() throws Exception {
        final SkyDriveClient client = new SkyDriveClient(LOGIN, PASSWORD, false);
        final FileItem2 section = find(notebookFiles(client), "OneWithFileData.one");
        final File remote = new File(notebook, "OneWithFileData.one");
        final File moved = new File(notebook.getParentFile(), "moved.bin");
        assertTrue(remote.renameTo(moved));
        final File local = Files.createTempDirectory("download").toFile();
        try {
            client.downloadFile(section, local);
            fail();
        } catch (final NotFoundException expected) {
            assertFalse(new File(local, "OneWithFileData.one").exists());
        } finally {
            assertTrue(moved.renameTo(remote));
        }
    }
}
