/*
 * Exercises SettingsActivity preferences and its menu against a database seeded with the quick
 * start guide. setUp mounts external storage, makes tasks run inline, prepares SyncService binding
 * and imports the guide. It then opens settings from the dashboard's settings button, so the
 * activity receives the intent that button sends. Helpers open a fresh database connection for
 * every check and close it again, reading notebook names (visible only or all), searching for the
 * guide's text, and clicking preferences by key. The tests cover hiding the guide, dropping data,
 * clearing protected content, storing credentials and opening the folder list.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.screens.dashboard.ScreenDashboardActivity;
import com.gallevia.mobilenoter.ui.screens.directories.PathsListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.CredentialStore;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.NotebookSearcher;
import unnamed.Page2;
import unnamed.QuickStartGuideImporter;
import unnamed.Section;

/** Settings: the guide's visibility, drop all data, protected content, cloud credentials, folders to sync. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private SettingsActivity settings;

    @Before
    public void setUp() {
        // Storage starts mounted; the protected-content test unmounts it and then mounts it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The settings tasks run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
        SQLiteDatabase db = database();
        // Imports the guide before the dashboard opens, so each test starts with the
        // QuickStartQuide notebook present.
        QuickStartGuideImporter.importGuide(db, application.getAssets(), false);
        db.close();
        // Opened the way the title bar's settings button opens it.
        ScreenDashboardActivity dashboard = Robolectric.buildActivity(ScreenDashboardActivity.class).setup().get();
        // Runs main-looper work due within two seconds, so the dashboard has settled before its
        // settings button is clicked.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        dashboard.findViewById(R.id.action_bar_button_settings).performClick();
        // The intent the button started is used to build SettingsActivity.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private SQLiteDatabase database() {
        return new MobileNoterDatabaseHelper(application).getWritableDatabase();
    }

    /**
     * visibleOnly true reads loadNotebooks, which the hiding test expects to leave out the hidden
     * guide. False reads getNotebookList, which the drop test uses to count every notebook.
     */
    private ArrayList<String> notebooks(boolean visibleOnly) {
        SQLiteDatabase db = database();
        try {
            NotebookDao dao = new NotebookDao(db);
            ArrayList<String> names = new ArrayList<String>();
            for (Notebook notebook : (visibleOnly ? dao.loadNotebooks() : dao.getNotebookList()).getNotebooks()) {
                names.add(notebook.getName());
            }
            return names;
        } finally {
            db.close();
        }
    }

    /**
     * True when a search for "welcome" returns hits; the hiding test expects this to follow the
     * guide's visibility.
     */
    private boolean searchFindsTheGuide() {
        SQLiteDatabase db = database();
        try {
            return !new NotebookSearcher(db).search("welcome").isEmpty();
        } finally {
            db.close();
        }
    }

    private void click(String key) {
        // findPreference returns null for a key that is not on the screen, and the next line then
        // throws.
        Preference preference = settings.findPreference(key);
        preference.performClick(settings.getPreferenceScreen());
    }

    @Test
    public void theGuideLeavesAndReturnsToTheNotebookListAndSearch() {
        assertTrue(notebooks(true).contains("QuickStartQuide"));
        assertTrue(searchFindsTheGuide());
        // The first click checks the box and hides the guide from both the visible list and
        // search. The second click unchecks it and the guide returns to both.
        click("mobilenoter.settings.hide_qsg");
        assertTrue(((CheckBoxPreference) settings.findPreference("mobilenoter.settings.hide_qsg")).isChecked());
        assertFalse(notebooks(true).contains("QuickStartQuide"));
        assertFalse(searchFindsTheGuide());
        click("mobilenoter.settings.hide_qsg");
        assertTrue(notebooks(true).contains("QuickStartQuide"));
        assertTrue(searchFindsTheGuide());
    }

    @Test
    public void dropAllDataAfterConfirmingLeavesOnlyTheGuide() {
        SQLiteDatabase db = database();
        Notebook work = new Notebook();
        work.setName("nbWork");
        work.setTitle("Work");
        new NotebookDao(db).insertNotebook(work);
        db.close();

        settings.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_drop_all_data));
        // The negative button cancels, so the guide and nbWork remain: two notebooks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, notebooks(false).size());

        settings.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_drop_all_data));
        // After confirming, nbWork is gone, the guide remains, and the activity's result code is
        // set to 34.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<String> left = notebooks(false);
        assertEquals(1, left.size());
        assertEquals("QuickStartQuide", left.get(0));
        assertEquals(34, shadowOf(settings).getResultCode());
    }

    @Test
    public void clearingProtectedContentDropsTheDecryptedPages() throws Exception {
        SQLiteDatabase db = database();
        NotebookDao dao = new NotebookDao(db);
        Notebook notebook = new Notebook();
        notebook.setName("nbSecret");
        dao.insertNotebook(notebook);
        Section opened = new Section();
        opened.setName("sOpened");
        // The section is flagged read-only and deleted. After clearing, it keeps read-only, loses
        // the deleted flag and has no pages.
        opened.setReadOnly(true);
        opened.setDeleted(true);
        dao.insertSection(notebook, opened);
        Page2 page = new Page2();
        page.setName("pSecret");
        dao.insertPage(opened, page);
        db.close();
        // A page folder named after the page, holding an index.html, sits under the hidden
        // directory on external storage, so its removal can be checked.
        File pageDir = new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE/pages/pSecret");
        assertTrue(pageDir.mkdirs());
        assertTrue(new File(pageDir, "index.html").createNewFile());

        // With storage unmounted the click shows the unmounted toast; the clear is then repeated
        // with storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click("mobilenoter.settings.clear_protected_content");
        assertEquals(application.getString(R.string.screen_settings_clear_protected_content_sdcard_is_unmounted_message),
                ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click("mobilenoter.settings.clear_protected_content");

        db = database();
        Section section = new NotebookDao(db).findSection("sOpened");
        db.close();
        assertEquals(0, section.getPageCount());
        assertTrue(section.isReadOnly());
        assertFalse(section.isDeleted());
        assertFalse(pageDir.exists());
    }

    @Test
    public void credentialsAreStoredAndTheChecksSayWhenThereAreNone() {
        // With no credentials stored, both checks show the same toast. Resetting between passes
        // keeps the first pass's toast from satisfying the second.
        for (String service : new String[] {"dropbox", "skydrive"}) {
            click("mobilenoter.settings.check_" + service + "_connection");
            assertEquals(application.getString(R.string.screen_settings_no_credentials_were_provided),
                    ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        ((EditTextPreference) settings.findPreference("mobilenoter.settings.dropbox.login")).setText("user@example.org");
        ((EditTextPreference) settings.findPreference("mobilenoter.settings.dropbox.password")).setText("secret");
        CredentialStore credentials = new CredentialStore(application);
        assertTrue(credentials.hasCredentials(CredentialStore.CloudService.DROPBOX));
        assertEquals("user@example.org", credentials.getLogin(CredentialStore.CloudService.DROPBOX));
        assertFalse(credentials.hasCredentials(CredentialStore.CloudService.SKYDRIVE));
    }

    @Test
    public void theFoldersToSyncOpenTheirList() {
        // The folders preference starts PathsListActivity.
        click("mobilenoter.settings.sync_source_directory");
        assertEquals(PathsListActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
