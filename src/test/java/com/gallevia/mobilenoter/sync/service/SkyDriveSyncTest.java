/*
 * Tests the sync of a remote SkyDrive notebook that SkyDriveStandIn serves from a temporary
 * folder. Setup copies the sample notebook into remote/Documents/Open Notebook and points the sync
 * at the served address through a system property. It also stores the login in the default
 * preferences and attaches listeners that append summaries and errors to reports. The single test
 * runs three syncs in a row and checks the local mirror file's timestamp between them. It then
 * reads the notebook screen's rows.
 */
package com.gallevia.mobilenoter.sync.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import standin.SkyDriveStandIn;
import unnamed.NotebookListener;
import unnamed.SyncEventHandler;
import unnamed.SyncListener;
import unnamed.SyncSettings;

/** The sync of a SkyDrive folder, Documents/Open Notebook with the sample notebook, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkyDriveSyncTest {
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * Appended in order: onEntry summaries, onError texts, "failed" from onSyncFailed, and
     * "unknown error" from onEnd.
     */
    private final List<String> reports = new ArrayList<String>();
    private SkyDriveStandIn standIn;
    private SyncService service;

    @Before
    public void prepare() throws Exception {
        // AsyncTasks run inline, so the notebook screen built in rows() has loaded its list before
        // it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the card's directory, so StatFs queries on external storage
        // return figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        final File notebook = temp.newFolder("remote", "Documents", "Open Notebook");
        for (String name : new String[] { "Open Notebook.onetoc2", "OneWithFileData.one" }) {
            try (InputStream in = getClass().getResourceAsStream("/" + name)) {
                Files.copy(in, new File(notebook, name).toPath());
            }
        }
        // Serves the temp root's remote folder and accepts the login stored by
        // credentials("secret").
        standIn = new SkyDriveStandIn(new File(temp.getRoot(), "remote"), "user@example.com", "secret", 0);
        // The sync reads the server address from this property; stop() clears it so later tests
        // are unaffected.
        System.setProperty("mobilenoter.skydrive.server", standIn.getAddress());
        credentials("secret");
        // The @skydrive prefix selects the SkyDrive source; the rest is the folder path on the
        // remote side.
        new SyncSettings(RuntimeEnvironment.getApplication()).setNotebookPaths(new String[] { "@skydrive/Documents/Open Notebook" });

        service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class), service.onBind(new Intent()));
        service.attach(new SyncEventHandler(new SyncListener() {
            public void onSyncStarted() {
            }

            public void onSyncFailed() {
                reports.add("failed");
            }

            public void onSyncFinished() {
            }
        }, Robolectric.buildActivity(Activity.class).setup().get()), new NotebookListener() {
            public void onEntry(String summary, String details, int count, boolean finished) {
                reports.add(summary);
            }

            public void onError(String error) {
                reports.add(error);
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
                reports.add("unknown error");
            }
        });
    }

    @After
    public void stop() throws Exception {
        // Destroys the service before stopping the server, so no sync is still talking to it.
        service.onDestroy();
        System.clearProperty("mobilenoter.skydrive.server");
        standIn.stop();
    }

    /**
     * Writes the login and the given password where the sync reads them; commit writes
     * synchronously, so the next sync sees the new values.
     */
    private static void credentials(String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mobilenoter.settings.skydrive.login", "user@example.com")
                .putString("mobilenoter.settings.skydrive.password", password).commit();
    }

    /** The rows of the notebook screen. */
    private static List<String> rows() {
        final ScreenNotebookActivity activity = Robolectric.buildActivity(ScreenNotebookActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pages_list);
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh from the adapter, giving the section and page titles in
            // list order.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.pages_list_element_name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void syncOnlyLoadsWhatChanged() {
        service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class));
        // The first sync downloads the notebook and reports one entry with an empty summary and no
        // error.
        assertEquals(List.of(""), reports);
        final File local = new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE/skydrive/Documents/Open Notebook/OneWithFileData.one");
        // Backdates the downloaded mirror file, so a second download would show up as a changed
        // modification time.
        local.setLastModified(1000);

        service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class));
        // The time is still 1000, so the unchanged remote file was not downloaded again.
        assertEquals(1000, local.lastModified());

        // a refused login is reported, and the notebook syncs from the mirror as it stands
        credentials("wrong");
        service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class));
        // The third sync adds only the authorization error, with no entry and no "failed" report.
        assertEquals(List.of("", "", "SkyDrive authorization failed. Check the login and password in Settings."), reports);
        // last: the notebook screen keeps the database lock until its restore task reports back
        assertEquals(List.of("OneWithFileData", ""), rows());
    }
}
