/*
 * Tests password-protected sections in a notebook folder on the emulated SD card, from the first
 * plain sync through unlocking on the notebook screen to clearing the decrypted pages. Setup
 * writes a plain copy and a password-protected copy of the sample section, binds the service so
 * the screen's bind reaches this instance, and runs one plain sync. Each test then drives the
 * notebook screen or hands intents straight to onHandleIntent. It reads the section back through
 * NotebookDao, keyed by the section file's escaped absolute path.
 */
package com.gallevia.mobilenoter.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.OneNoteUtils;
import unnamed.Page2;
import unnamed.ProtectedContentCleaner;
import unnamed.ProtectedSection;
import unnamed.Section;
import unnamed.SyncSettings;

/**
 * The protected-section jobs on a notebook folder Work on the emulated SD card: Plans.one (the
 * sample OneWithFileData.one) and Locked.one (the sample protected with the password "secret"),
 * through the sync service, the notebook screen and the protected-content cleaner.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectedSectionSyncTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private SyncService service;
    /**
     * Escaped absolute path of Locked.one, as OneNoteUtils.escapeFileName gives it; the same
     * string finds the section in the database and keys its password in a sync intent's bundle.
     */
    private String locked;

    @Before
    public void prepare() throws Exception {
        // AsyncTasks run inline on the calling thread, so the screen's background loads and syncs
        // finish before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Draining and then releasing leaves exactly one permit, whatever count the semaphore held
        // before, so the first database user in the test does not block.
        MobileNoterDatabaseHelper.getSemaphore().drainPermits();
        MobileNoterDatabaseHelper.getSemaphore().release();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File work = new File(Environment.getExternalStorageDirectory(), "Notebooks/Work");
        work.mkdirs();
        File plain = new File(getClass().getResource("/OneWithFileData.one").toURI());
        Files.copy(plain.toPath(), new File(work, "Plans.one").toPath());
        // Encrypts the plain sample into Locked.one, so the two sections share one source and
        // differ only in protection.
        ProtectedSection.write(plain, new File(work, "Locked.one"), "secret");
        locked = OneNoteUtils.escapeFileName(new File(work, "Locked.one").getAbsolutePath());
        new SyncSettings(application).setNotebookPaths(new String[] { work.getPath() });

        service = Robolectric.buildService(SyncService.class).create().get();
        // Binding the service's component to this instance's binder lets the notebook screen's
        // bindService reach the same service the test drives.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
        // Initial plain sync with no passwords, so every test starts with Locked listed but
        // holding no pages.
        service.onHandleIntent(new Intent(application, SyncService.class));
    }

    private static void idle() {
        // Runs 100 ms of main-looper work: posted toasts, dialog clicks and adapter refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Section lockedSection() {
        // Opens a fresh database and closes it in finally, so each call reads the state the latest
        // sync left.
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        try {
            return new NotebookDao(db).findSection(locked);
        } finally {
            db.close();
        }
    }

    private static ArrayList<String> rows(ScreenNotebookActivity activity) {
        ArrayList<String> titles = new ArrayList<String>();
        ListView list = (ListView) activity.findViewById(R.id.pages_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so section rows and page rows
            // are read in list order without depending on which rows are laid out.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.pages_list_element_name)).getText().toString());
        }
        return titles;
    }

    private static void tap(ScreenNotebookActivity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.pages_list);
        // Takes the first row with this title; an untitled page has the title "", so tapping ""
        // picks the topmost untitled page.
        int position = rows(activity).indexOf(title);
        // getChildAt counts from the first visible row, so the position is shifted by
        // getFirstVisiblePosition to find the on-screen child.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    /** Taps the section, types the password into the prompt, and runs the sync it starts. */
    private Intent unlock(ScreenNotebookActivity activity, String password) {
        // Clears earlier service starts so that getNextStartedService below returns the sync this
        // password prompt starts.
        shadowOf(application).clearStartedServices();
        tap(activity, "Locked");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Started services are only recorded, so the recorded intent is handed to onHandleIntent
        // by hand; it is returned so callers can check its extras.
        Intent sync = shadowOf(application).getNextStartedService();
        service.onHandleIntent(sync);
        idle();
        return sync;
    }

    @Test
    public void aSyncListsTheProtectedSectionLockedAndEmpty() {
        Section section = lockedSection();
        // After a plain sync the locked section is read-only, not deleted, holds its key, and has
        // 0 pages.
        assertTrue(section.isReadOnly());
        assertFalse(section.isDeleted());
        assertNotNull(section.getEncryptionKey());
        assertEquals(0, section.getPageCount());

        ScreenNotebookActivity activity = Robolectric.buildActivity(ScreenNotebookActivity.class).setup().get();
        idle();
        // the section row with the lock, then Plans with its untitled page
        assertEquals("[Locked, Plans, ]", rows(activity).toString());
        ListView list = (ListView) activity.findViewById(R.id.pages_list);
        ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.pages_list_element_icon);
        // Row 0 is the section row, and its icon must come from the i_locked drawable resource.
        assertEquals(R.drawable.i_locked, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRightPasswordSyncsTheSectionAndItsPageOpens() {
        ScreenNotebookActivity activity = Robolectric.buildActivity(ScreenNotebookActivity.class).setup().get();
        idle();

        Intent sync = unlock(activity, "secret");

        // The section's key is known, so only the section is synced again.
        assertFalse(ShadowToast.showedToast(application.getString(R.string.screen_notebook_need_resync_message)));
        // The default is true, so this passes only if the prompt put the flag in the intent and
        // set it to false.
        assertFalse(sync.getBooleanExtra("com.gallevia.mobilenoter.section.protected.need_resync", true));
        assertEquals(application.getString(R.string.sync_has_been_finished), ShadowToast.getTextOfLatestToast());
        Section section = lockedSection();
        // In these tests a decrypted section reads as both read-only and deleted; the cleaner
        // later resets it to read-only only.
        assertTrue(section.isReadOnly() && section.isDeleted());
        Page2 page = section.getPages().get(0);
        assertTrue(new File(page.getContentUrl().substring("file://".length())).isFile());
        // The page row of Locked now sits between the Locked row and Plans, so tap(activity, "")
        // below opens Locked's page, not Plans'.
        assertEquals("[Locked, , Plans, ]", rows(activity).toString());
        tap(activity, "");
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScreenPageActivity.class.getName(), open.getComponent().getClassName());
        // The page screen is opened with the page's id; the default of -1 would fail if the extra
        // were missing.
        assertEquals(page.getId(), open.getLongExtra("com.gallevia.mobilenoter.page_id", -1));
    }

    @Test
    public void aWrongPasswordSaysSoAndLeavesItLocked() {
        ScreenNotebookActivity activity = Robolectric.buildActivity(ScreenNotebookActivity.class).setup().get();
        idle();

        // This password differs from the right one only in the case of its first letter.
        unlock(activity, "Secret");

        assertEquals(application.getString(R.string.sync_has_been_finished_with_issues), ShadowToast.getTextOfLatestToast());
        Section section = lockedSection();
        assertFalse(section.isDeleted());
        assertEquals(0, section.getPageCount());
        // The section still asks for its password.
        unlock(activity, "secret");
        // unlock has already asserted the prompt showed again; the right password then gives the
        // section its single page.
        assertEquals(1, lockedSection().getPageCount());
    }

    @Test
    public void decryptedPagesStayAcrossPlainSyncsUntilSettingsClearsThem() {
        Intent sync = new Intent(application, SyncService.class);
        // Builds the intent the prompt would send: the password keyed by the section's escaped
        // path, and need_resync set so the whole tree is synced.
        android.os.Bundle passwords = new android.os.Bundle();
        passwords.putString(locked, "secret");
        sync.putExtra("com.gallevia.mobilenoter.section.protected", passwords);
        sync.putExtra("com.gallevia.mobilenoter.section.protected.need_resync", true);
        service.onHandleIntent(sync);
        // Parent of the page's index file: the folder that also holds the page's attachment.
        File folder = new File(lockedSection().getPages().get(0).getContentUrl().substring("file://".length())).getParentFile();

        // Two syncs without passwords must leave the decrypted page and its attachment file in
        // place.
        service.onHandleIntent(new Intent(application, SyncService.class));
        service.onHandleIntent(new Intent(application, SyncService.class));
        Section section = lockedSection();
        assertTrue(section.isReadOnly() && section.isDeleted());
        assertEquals(1, section.getPageCount());
        assertTrue(new File(folder, "testing.docx").isFile());

        // Clearing returns the section to its locked state: no pages, not deleted, and its page
        // folder removed from disk.
        new ProtectedContentCleaner(application).clear();
        section = lockedSection();
        assertTrue(section.isReadOnly());
        assertFalse(section.isDeleted());
        assertEquals(0, section.getPageCount());
        assertFalse(folder.exists());
    }
}
