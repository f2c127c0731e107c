/*
 * Tests the SD-card sync on two notebook folders, with Work also holding a subfolder, Old, that
 * becomes a section group. Setup copies the samples, stores both folder paths in SyncSettings, and
 * attaches listeners that record the sync's events as strings in events. Most tests call
 * onHandleIntent directly. The test whose name sorts first launches the dashboard and starts the
 * sync from its title bar, through the service's own worker thread. Tests read the outcome from
 * the database through tree(), from the page folders under .mobilenoterSE/pages, and from the
 * recorded events.
 */
package com.gallevia.mobilenoter.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.dashboard.ScreenDashboardActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.Attachment;
import unnamed.AttachmentStore;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.OneNoteUtils;
import unnamed.NotebookDao;
import unnamed.NotebookListener;
import unnamed.NotebookNodeBase;
import unnamed.NotebookSearcher;
import unnamed.Page2;
import unnamed.Section;
import unnamed.SyncEventHandler;
import unnamed.SyncListener;
import unnamed.SyncSettings;

/**
 * The sync as the title bar starts it, on two notebook folders on the emulated SD card: Work
 * (Plans.one, Diary.one) and Home (Garden.one), each section a copy of the sample
 * OneWithFileData.one (one page with the text "2019年3月14日", "17:06" and the file testing.docx).
 * The title bar's sync runs first, so that its worker thread loads the sync's classes, as in the
 * app's first sync.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SdCardSyncTest {
    /**
     * Paths of the dashboard's two guide sections; each has 2 pages, so tree() lists each path
     * twice.
     */
    private static final String GUIDE_1 = "Quick Start Guide/Finding your notes";
    private static final String GUIDE_2 = "Quick Start Guide/Getting started";
    /**
     * Recorded, in order: started, failed and finished from SyncListener; "done <count>" from
     * onEntry; error texts from onError; "unknown error" from onEnd.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * When set, the first onBegin cancels the running sync, so it stops before any page is
     * written.
     */
    private boolean cancelOnFirstPage;
    private SyncService service;
    private File work;
    private File pages;

    @Before
    public void prepare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        // Old is created inside Work, so the sync sees Archive.one as a section in a group under
        // Work.
        work = notebook(new File(sd, "Notebooks/Work"), "Plans.one", "Diary.one");
        notebook(new File(work, "Old"), "Archive.one");
        File home = notebook(new File(sd, "Notebooks/Home"), "Garden.one");
        // Root of the per-page folders; each synced page gets a folder here named after the page.
        pages = new File(sd, ".mobilenoterSE/pages");
        new SyncSettings(RuntimeEnvironment.getApplication()).setNotebookPaths(new String[] { work.getPath(), home.getPath() });

        service = Robolectric.buildService(SyncService.class).create().get();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        service.attach(new SyncEventHandler(new SyncListener() {
            @Override
            public void onSyncStarted() {
                events.add("started");
            }

            @Override
            public void onSyncFailed() {
                events.add("failed");
            }

            @Override
            public void onSyncFinished() {
                events.add("finished");
            }
        }, screen), new NotebookListener() {
            public void onSizeChanged(int cur, int max) {
            }

            public void onRangeChanged(long min, long max) {
            }

            public void onName(String name) {
            }

            public void onEntry(String summary, String details, int count, boolean finished) {
                events.add("done " + count);
            }

            public void onFlag(boolean cancelable) {
            }

            // Cancels from inside the sync's own callback, which is how the running job sees the
            // cancel.
            public void onBegin(String job) {
                if (cancelOnFirstPage)
                    service.cancel();
            }

            public void onEnd() {
                events.add("unknown error");
            }

            public void onError(String error) {
                events.add(error);
            }
        });
    }

    /**
     * Each folder gets the sample table of contents plus one copy of the sample section per given
     * file name; the folder is returned so it can be passed to SyncSettings.
     */
    private File notebook(File dir, String... sections) throws Exception {
        dir.mkdirs();
        copy("Open Notebook.onetoc2", new File(dir, "Open Notebook.onetoc2"));
        for (String section : sections)
            copy("OneWithFileData.one", new File(dir, section));
        return dir;
    }

    private void copy(String resource, File to) throws Exception {
        Files.copy(new File(getClass().getResource("/" + resource).toURI()).toPath(), to.toPath());
    }

    @After
    public void stop() {
        // Destroys the service after each test, so no worker or binding carries over to the next
        // one.
        service.onDestroy();
    }

    private void sync() {
        sync(new Intent(RuntimeEnvironment.getApplication(), SyncService.class));
    }

    private void sync(Intent intent) {
        // Runs the sync synchronously on the test thread; afterwards the service must not be
        // running and the in-progress flag must be cleared, on success and on failure alike.
        service.onHandleIntent(intent);
        assertFalse(service.isRunning());
        assertFalse(new SyncSettings(RuntimeEnvironment.getApplication()).isSyncInProgress());
    }

    private static SQLiteDatabase open() {
        return new MobileNoterDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Notebook title / section title / page file name, for every page in the database. */
    private static List<String> tree(SQLiteDatabase db) {
        NotebookDao dao = new NotebookDao(db);
        ArrayList<String> tree = new ArrayList<String>();
        for (Notebook listed : dao.getNotebookList().getNotebooks()) {
            Notebook notebook = dao.getNotebook(listed.getId());
            // The notebook's own sections are visited after those of its section groups; a group's
            // title is added between notebook and section, as in Work/Old/Archive.
            ArrayList<NotebookNodeBase> nodes = new ArrayList<NotebookNodeBase>(notebook.getSectionGroups());
            nodes.add(notebook);
            for (NotebookNodeBase node : nodes) {
                for (Section section : node.getSections()) {
                    for (Page2 page : section.getPages())
                        tree.add(listed.getTitle() + "/" + (node == notebook ? "" : node.getTitle() + "/") + section.getTitle());
                }
            }
        }
        // Sorted, so the assertions do not depend on the order in which the DAO returns notebooks
        // and sections.
        java.util.Collections.sort(tree);
        return tree;
    }

    /**
     * Launches the dashboard, taps its title bar's sync button and hands the started intent to the
     * service, which syncs on its worker thread; waits for the title bar's end toast.
     */
    private void syncFromTheTitleBar() throws Exception {
        // AsyncTasks run inline, so the dashboard's tasks finish during the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class), service.onBind(null));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity dashboard = Robolectric.buildActivity(ScreenDashboardActivity.class, launch).setup().get();
        // Gives the dashboard 2 seconds of main-looper time to finish its startup work before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        dashboard.findViewById(R.id.action_bar_button_sync).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        // onStartCommand, not onHandleIntent, so the sync runs on the service's worker thread
        // while this thread waits.
        service.onStartCommand(started, 0, 1);
        String end = RuntimeEnvironment.getApplication().getString(R.string.sync_has_been_finished);
        // Polls up to 1200 times at 50 ms, about 60 seconds, idling the main looper each time so
        // toasts posted from the worker are shown.
        for (int i = 0; i < 1200 && !ShadowToast.showedToast(end); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the sync ends on the worker thread", ShadowToast.showedToast(end));
        // Waits up to 100 × 50 ms = 5 seconds for the service to call stopSelf after its last
        // intent.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue("the service stops itself once its work is done", shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFirstSyncFromTheTitleBarFillsTheDatabaseAndThePageFolders() throws Exception {
        syncFromTheTitleBar();

        SQLiteDatabase db = open();
        try {
            // The dashboard's quick start guide (2 sections of 2 pages) stays beside the synced notebooks.
            assertEquals(Arrays.asList("Home/Garden", GUIDE_1, GUIDE_1, GUIDE_2, GUIDE_2, "Work/Diary", "Work/Old/Archive",
                    "Work/Plans"), tree(db));
            NotebookDao dao = new NotebookDao(db);
            for (Page2 page : dao.loadPagesIndex().values()) {
                Page2 stored = dao.getPage(page.getId());
                // Guide pages are served from the app's assets and have no page folder, so they
                // are skipped.
                if (stored.getContentUrl().startsWith("file:///android_asset/"))
                    continue;
                File folder = new File(pages, stored.getName());
                assertEquals(Uri.fromFile(new File(folder, "index.html")).toString(), stored.getContentUrl());
                assertTrue(new File(folder, "index.html").isFile());
                List<Attachment> files = new AttachmentStore(db).getByPage(page.getId());
                assertEquals(1, files.size());
                assertEquals("testing.docx", files.get(0).getName());
                // Size in bytes of testing.docx as stored in the sample section.
                assertEquals(14660, files.get(0).getSize());
                assertEquals(new File(folder, "testing.docx").getPath(), files.get(0).getPath());
            }
            // Four synced sections with one page each, Plans, Diary, Archive and Garden, give 4
            // folders; the guide adds none.
            assertEquals(4, pages.list().length);
            assertTrue(new File(pages.getParentFile(), "Design/mobilenoter.css").isFile());
            assertTrue(new File(pages.getParentFile(), "JS/mobilenoter_loader.js").isFile());
            // the page text is found, in any case
            assertEquals(4, new NotebookSearcher(db).search("17:06").size());
        } finally {
            db.close();
        }

        // a removed section file takes its rows and its page folder with it
        assertTrue(new File(work, "Diary.one").delete());
        // A plain sync after Diary.one is deleted must drop its page, its attachment row and its
        // folder, leaving 3 of each.
        sync();
        db = open();
        try {
            assertEquals(Arrays.asList("Home/Garden", GUIDE_1, GUIDE_1, GUIDE_2, GUIDE_2, "Work/Old/Archive", "Work/Plans"),
                    tree(db));
            assertEquals(3, pages.list().length);
            assertEquals(3, DatabaseUtils.queryNumEntries(db, "Attachments"));
            // 2 notebooks, 1 group, 3 sections, 3 pages and the guide's 7 items: nothing written twice
            assertEquals(16, DatabaseUtils.queryNumEntries(db, "NotebookItems"));
            assertEquals(3, new NotebookSearcher(db).search("17:06").size());
        } finally {
            db.close();
        }
    }

    @Test
    public void aMissingFolderOrNoStorageEndsTheSyncAndKeepsTheData() throws Exception {
        // A first successful sync gives the baseline tree and page folders that the two failing
        // syncs must leave untouched.
        sync();
        SQLiteDatabase db = open();
        List<String> before = tree(db);
        db.close();
        List<String> folders = Arrays.asList(pages.list());

        SyncSettings settings = new SyncSettings(RuntimeEnvironment.getApplication());
        // Work itself still exists, yet one missing folder in the list is enough to fail the whole
        // sync.
        settings.setNotebookPaths(new String[] { work.getPath(), work.getPath() + "-gone" });
        events.clear();
        sync();
        assertEquals(Arrays.asList("started", "This folder has no content.", "failed"), events);

        // With the card reported as removed, the sync fails before reading any folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        events.clear();
        sync();
        assertEquals(Arrays.asList("started", "No SD card is available.", "failed"), events);

        db = open();
        try {
            assertEquals(before, tree(db));
        } finally {
            db.close();
        }
        assertEquals(folders, Arrays.asList(pages.list()));
    }

    @Test
    public void aPasswordSyncRereadsOnlyItsSection() throws Exception {
        sync();
        assertTrue(new File(work, "Diary.one").delete());
        // Plans.one is not protected, but a password keyed by its escaped path still makes the
        // sync handle only that section.
        String plans = OneNoteUtils.escapeFileName(new File(work, "Plans.one").getAbsolutePath());
        Bundle passwords = new Bundle();
        passwords.putString(plans, "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncService.class);
        intent.putExtra("com.gallevia.mobilenoter.section.protected", passwords);
        // With need_resync false only the keyed section is read again, so the deleted Diary.one
        // keeps its row and a single "done 1" is reported.
        intent.putExtra("com.gallevia.mobilenoter.section.protected.need_resync", false);
        events.clear();
        sync(intent);
        assertEquals(Arrays.asList("started", "done 1", "finished"), events);
        SQLiteDatabase db = open();
        try {
            assertEquals(Arrays.asList("Home/Garden", "Work/Diary", "Work/Old/Archive", "Work/Plans"), tree(db));
        } finally {
            db.close();
        }

        // with need_resync the whole tree is synced again
        intent.putExtra("com.gallevia.mobilenoter.section.protected.need_resync", true);
        // The same intent with need_resync true syncs every folder, so Diary disappears from the
        // tree.
        sync(intent);
        db = open();
        try {
            assertEquals(Arrays.asList("Home/Garden", "Work/Old/Archive", "Work/Plans"), tree(db));
        } finally {
            db.close();
        }
    }

    @Test
    public void cancelStopsTheSyncAndTheNextOneRuns() {
        cancelOnFirstPage = true;
        sync();
        assertEquals(Arrays.asList("started", "Sync was interrupted.", "failed"), events);
        SQLiteDatabase db = open();
        try {
            // The interrupted sync left no notebook items; the dashboard was not launched in this
            // test, so there are no guide items either.
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "NotebookItems"));
        } finally {
            db.close();
        }

        cancelOnFirstPage = false;
        events.clear();
        sync();
        // Clearing the flag lets the next sync run to its end; cancel does not block later syncs.
        assertEquals(Arrays.asList("started", "done 2", "finished"), events);
    }

    @Test
    public void mountKeepsTheCardFoldersThatStillExist() {
        SyncSettings settings = new SyncSettings(RuntimeEnvironment.getApplication());
        settings.setNotebookPaths(new String[] { work.getPath(), work.getPath() + "-gone", "@dropbox/Notes" });
        // On a mount broadcast the detector drops the card folder that no longer exists and keeps
        // the existing one and the non-card @dropbox path, listing @dropbox first.
        new MountUnMountDetector().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_MOUNTED));
        assertEquals(Arrays.asList("@dropbox/Notes", work.getPath()), Arrays.asList(settings.getNotebookPaths()));
    }
}
