/*
 * Runs SyncService under Robolectric against a DropboxStandIn that serves a temporary folder
 * holding the sample notebook files, with the matching credentials stored in shared preferences.
 * Each sync call runs the service's intent handler on the test thread and returns the last report
 * the attached listener recorded. The notebook DAO is then read to check which pages reached the
 * local database.
 */
package com.gallevia.mobilenoter.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.DropboxStandIn;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.NotebookListener;
import unnamed.Page2;
import unnamed.Section;
import unnamed.SyncSettings;

/**
 * The sync of the ticked Dropbox folders Notes (the sample notebook) and Gone (not on the server)
 * from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DropboxSyncTest {
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * The listener appends each summary and error here in order, and sync returns the last entry.
     */
    private final List<String> reports = new ArrayList<String>();
    private DropboxStandIn server;
    private SyncService service;

    @Before
    public void prepare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final File notes = temp.newFolder("remote", "Notes");
        for (String name : new String[] { "Open Notebook.onetoc2", "OneWithFileData.one" }) {
            // Files.copy fails if the target already exists, which a fresh temporary folder rules
            // out; try-with-resources closes each resource stream.
            try (InputStream in = getClass().getResourceAsStream("/" + name)) {
                Files.copy(in, new File(notes, name).toPath());
            }
        }
        server = DropboxStandIn.start(notes.getParentFile(), 0, "reader@example.org", "secret");
        System.setProperty("mobilenoter.dropbox.server", "http://127.0.0.1:" + server.getPort());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mobilenoter.settings.dropbox.login", "reader@example.org")
                .putString("mobilenoter.settings.dropbox.password", "secret").commit();
        new SyncSettings(RuntimeEnvironment.getApplication()).setNotebookPaths(new String[] { "@dropbox/Notes", "@dropbox/Gone" });

        service = Robolectric.buildService(SyncService.class).create().get();
        service.attach(null, new NotebookListener() {
            public void onEntry(String summary, String details, int count, boolean finished) {
                reports.add(summary);
            }

            public void onError(String error) {
                reports.add("error " + error);
            }

            public void onSizeChanged(int cur, int max) {
            }

            public void onRangeChanged(long min, long max) {
            }

            public void onName(String name) {
            }

            public void onFlag(boolean cancelable) {
            }

            public void onBegin(String job) {
            }

            public void onEnd() {
                // Because onEnd also appends, sync returns "unknown error" if onEnd is the last
                // callback.
                reports.add("unknown error");
            }
        });
    }

    @After
    public void stop() {
        service.onDestroy();
        System.clearProperty("mobilenoter.dropbox.server");
        server.stop();
    }

    private String sync() {
        // The handler is called directly, so the sync finishes before the next line; an empty
        // reports list would make get throw.
        service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class));
        return reports.get(reports.size() - 1);
    }

    /** Notebook / section / page title of every page, as the notebook screen reads them. */
    private static List<String> pages() {
        final SQLiteDatabase db = new MobileNoterDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        try {
            final NotebookDao dao = new NotebookDao(db);
            final List<String> pages = new ArrayList<String>();
            for (Notebook listed : dao.getNotebookList().getNotebooks()) {
                for (Section section : dao.getNotebook(listed.getId()).getSections()) {
                    for (Page2 page : section.getPages()) {
                        pages.add(listed.getTitle() + "/" + section.getTitle() + "/" + page.getTitle());
                    }
                }
            }
            return pages;
        } finally {
            db.close();
        }
    }

    @Test
    public void syncLoadsTheNotebookThenNothingUnchangedAndNamesTheMissingFolder() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // The last report names the missing Gone folder, yet the page check below shows that Notes
        // was still loaded.
        assertEquals("/Gone: dropbox file /Gone was not found\n@dropbox/Gone", sync());
        assertEquals(List.of("Notes/OneWithFileData/"), pages());
        final File local = new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE/dropbox/Notes/OneWithFileData.one");
        // Setting the local copy's time to 1000 ms lets the next assertion show that the second
        // sync did not rewrite the unchanged file.
        local.setLastModified(1000);

        sync();
        assertEquals(1000, local.lastModified());
    }

    @Test
    public void tooLittleFreeSpaceIsReported() {
        // One available block is reported as 4096 bytes, which is below the 30336 bytes the file
        // needs, so the download is refused.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 1, 1);
        assertTrue(sync().contains("No space left on SD card (30336 bytes required, 4096 presented) for file 'OneWithFileData.one'"));
        // A refused download leaves no notebook, section or page in the database.
        assertEquals(List.of(), pages());
    }
}
