/*
 * Runs the Dropbox client classes against a local DropboxStandIn server that serves a temporary
 * folder tree. startServer fills the remote tree, starts the server on a free port and points
 * DropboxClient at it through a system property. stopServer undoes both, so no test sees another
 * test's server. The tests cover login errors, that the login uses TLS when that property is
 * unset, folder listing with its SQL cache and 304 answers, and mirroring notebook files into a
 * local folder with a free-space check.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Pair;

import com.gallevia.mobilenoter.sync.service.FreeSpaceChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.DropboxStandIn;

/**
 * The Dropbox side against the API stand-in started here, serving a folder "Notes" with the
 * sample notebook, a text file and a recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
public class DropboxTest {
    private static final String EMAIL = "reader@example.org";
    private static final String PASSWORD = "s3cret pass";

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private File remote;
    private DropboxStandIn server;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        remote = temp.newFolder("remote");
        final File notes = new File(remote, "Notes");
        new File(notes, "OneNote_RecycleBin").mkdirs();
        copy("OneWithFileData.one", notes);
        copy("Open Notebook.onetoc2", notes);
        Files.write(new File(notes, "todo.txt").toPath(), "not a notebook".getBytes("UTF-8"));
        // Port 0 lets the server pick a free port, which getPort reads back for the URL.
        server = DropboxStandIn.start(remote, 0, EMAIL, PASSWORD);
        System.setProperty(DropboxClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(DropboxClient.SERVER_PROPERTY);
    }

    @Test
    public void connectionCheckSucceedsOrSaysWhy() throws Exception {
        // Constructing the explorer logs in; with the right password it must not throw.
        new DropboxExplorer(context, EMAIL, PASSWORD);

        assertEquals("Dropbox authentication failed. Details", loginError(PASSWORD + "x"));
        server.stop();
        // Once the server is down, the message names the network failure instead.
        assertEquals("Dropbox authentication failed. Details: network error, no answer from the server", loginError(PASSWORD));
    }

    @Test
    public void withoutTheServerSettingTheLoginGoesOverTls() throws Exception {
        System.clearProperty(DropboxClient.SERVER_PROPERTY);
        // A bare socket on a free loopback port with a backlog of 1 that never answers; the task
        // accepts one connection and yields the first byte the client sends.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            final FutureTask<Integer> firstByte = new FutureTask<Integer>(() -> {
                try (Socket socket = listener.accept()) {
                    return socket.getInputStream().read();
                }
            });
            new Thread(firstByte).start();
            final DropboxClient client = new DropboxClient();
            // With no server property set, the config is pointed at the bare socket by hand.
            final DropboxClient.ConnectionConfig config = client.createConfig(null, false);
            config.appKey = "key";
            config.appSecret = "secret";
            config.server = "127.0.0.1";
            config.port = listener.getLocalPort();
            client.authenticate(config, EMAIL, PASSWORD);
            assertEquals(0x16, (int) firstByte.get()); // a TLS handshake record, not "GET /0/token?email=..."
        }
    }

    @Test
    public void folderListsFromServerThenFromCacheOn304OrWhenDown() throws Exception {
        final DropboxExplorer explorer = new DropboxExplorer(context, EMAIL, PASSWORD);
        assertEquals("[Notes]", names(load(explorer, null, DropboxEntry.ROOT)));
        final DropboxEntry[] listed = load(explorer, DropboxEntry.ROOT, new DropboxEntry(true, "/Notes", "Notes"));
        assertEquals("[OneWithFileData.one, Open Notebook.onetoc2]", names(listed));

        // a fresh entry gets the cached hash, so the server answers 304 and the cache lists
        final DropboxEntry notes = new DropboxEntry(true, "/Notes", "Notes");
        try {
            explorer.listFiles(cachedHash(notes), 0);
            fail("unchanged folder listed again");
        } catch (NotModifiedException expected) {
        }
        // After the 304, the listing comes back unchanged.
        assertEquals(names(listed), names(load(explorer, DropboxEntry.ROOT, new DropboxEntry(true, "/Notes", "Notes"))));

        // A new notebook file on the server must show up in the next listing, so a changed folder
        // is not served from the cache.
        copy("OneWithFileData.one", new File(remote, "Notes/Second.one"));
        assertEquals("[OneWithFileData.one, Open Notebook.onetoc2, Second.one]",
                names(load(explorer, DropboxEntry.ROOT, new DropboxEntry(true, "/Notes", "Notes"))));

        // With the server stopped, the last listing, including Second.one, still comes back.
        server.stop();
        assertEquals("[OneWithFileData.one, Open Notebook.onetoc2, Second.one]",
                names(load(explorer, DropboxEntry.ROOT, new DropboxEntry(true, "/Notes", "Notes"))));
    }

    @Test
    public void syncMirrorsNotebookFilesOnlyWhenChanged() throws Exception {
        final File mirror = temp.newFolder("mirror");
        // Robolectric reports plenty of free blocks for the mirror folder.
        ShadowStatFs.registerStats(mirror, 100000, 100000, 100000);
        final int[] downloads = new int[1];
        final RemoteContentLoader loader = loader(downloads);

        loader.load(mirror, paths("/Notes"));
        assertEquals("", loader.getErrors());
        assertEquals(2, downloads[0]);
        final File local = new File(mirror, "Notes/OneWithFileData.one");
        assertArrayEquals(Files.readAllBytes(new File(remote, "Notes/OneWithFileData.one").toPath()), Files.readAllBytes(local.toPath()));
        assertTrue(new File(mirror, "Notes/Open Notebook.onetoc2").isFile());
        assertFalse(new File(mirror, "Notes/todo.txt").exists());

        // Nothing changed on the server, so a second sync downloads nothing.
        loader.load(mirror, paths("/Notes"));
        assertEquals(2, downloads[0]);

        // Replacing one file and deleting the other must cause exactly one more download and the
        // deletion of the local copy.
        copy("Untitled Section.one", new File(remote, "Notes/OneWithFileData.one"));
        new File(remote, "Notes/Open Notebook.onetoc2").delete();
        loader.load(mirror, paths("/Notes"));
        assertEquals(3, downloads[0]);
        assertEquals(Files.size(new File(remote, "Notes/OneWithFileData.one").toPath()), local.length());
        assertFalse(new File(mirror, "Notes/Open Notebook.onetoc2").exists());
        assertEquals("", loader.getErrors());
    }

    @Test
    public void tooLittleFreeSpaceIsReported() throws Exception {
        final File mirror = temp.newFolder("mirror");
        // With one free and available block, loading reports the space error and writes no
        // notebook file.
        ShadowStatFs.registerStats(mirror, 100, 1, 1);
        final RemoteContentLoader loader = loader(new int[1]);

        loader.load(mirror, paths("/Notes"));

        assertTrue(loader.getErrors(), loader.getErrors().startsWith("No space left on SD card"));
        assertFalse(new File(mirror, "Notes/OneWithFileData.one").exists());
    }

    private String loginError(String password) {
        // fail throws an AssertionError, which this catch does not take, so a successful login
        // fails the test; the return only satisfies the compiler.
        try {
            new DropboxExplorer(context, EMAIL, password);
            fail("connected with " + password);
            return null;
        } catch (DropboxException e) {
            return e.getUserMessage(context);
        }
    }

    private DropboxEntry[] load(DropboxExplorer explorer, DropboxEntry parent, DropboxEntry folder) {
        // doInBackground runs the loader's work directly on this thread. result.second carries an
        // error message and must be null; result.first holds the entries.
        final Pair<DropboxEntry[], String> result = new DropboxFolderLoader(context, explorer, parent).doInBackground(folder);
        assertNull(result.second);
        return result.first;
    }

    private DropboxEntry cachedHash(final DropboxEntry entry) throws InterruptedException {
        // Fills the given entry in place with the cache's stored structure info, so the fresh
        // entry carries the cached hash.
        DropboxFileSqlCache.open(context, new AccessCallback<DropboxFileSqlCache>() {
            @Override
            public void onAccess(DropboxFileSqlCache cache) {
                cache.fillStructureInfo(entry);
            }
        });
        return entry;
    }

    private RemoteContentLoader loader(final int[] downloads) throws DropboxException {
        final DropboxExplorer explorer = new DropboxExplorer(context, EMAIL, PASSWORD);
        // Downloads go through a FreeSpaceChecker, the check that tooLittleFreeSpaceIsReported
        // exercises.
        explorer.setDownloadHandler(new FreeSpaceChecker());
        explorer.setTransferListener(new TransferListener() {
            @Override
            public void onStart(long length) {
                // A one-element array lets this anonymous listener count each started download
                // into the caller's variable.
                downloads[0]++;
            }

            @Override
            public void onProgress(int bytes) {
            }

            @Override
            public void onFinish() {
            }
        });
        return new RemoteContentLoader(new DropboxRemoteExplorer(explorer), new DropboxCacheOperations(), context);
    }

    private static ArrayList<String> paths(String path) {
        // A mutable ArrayList holding the one path, the type that load is given.
        return new ArrayList<String>(Collections.singletonList(path));
    }

    private static String names(DropboxEntry[] entries) {
        final String[] names = new String[entries.length];
        for (int i = 0; i < names.length; ++i) {
            names[i] = entries[i].getName();
        }
        // Sorted so the comparison does not depend on the order in which the entries arrive.
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    private void copy(String resource, File target) throws IOException {
        // A directory target receives the resource under its own name; any other target, such as
        // Notes/Second.one, is the file path itself.
        final File file = target.isDirectory() ? new File(target, resource) : target;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + resource)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
    }
}
