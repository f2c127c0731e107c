/*
 * Tests the list of folders to sync (PathsListActivity) and the folder browser
 * (DirectoriesSelectionActivity) on a card directory rebuilt before each test. setUp mounts
 * storage, binds SyncService, asks SdCardItem for the card root, and points Environment at that
 * same path before laying out the fixture files. The helpers find rows by the names the adapter
 * reports, tick them through each row's select button, and read or click the address-bar segments
 * and the latest AlertDialog. The tests follow ticks through confirmation dialogs into
 * SyncSettings when the browser pauses. They also cover the list screen's delete, clear and
 * refresh-on-mount, the unmounted-card error and the Dropbox entry that stored credentials add.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CredentialStore;
import unnamed.DropboxItem;
import unnamed.FileItem;
import unnamed.ListUtils;
import unnamed.SdCardItem;
import unnamed.SyncSettings;

/**
 * The list of folders to sync and the SD-card browser, on external storage holding
 * Notebooks/{Home,Work} with the sample sections, Music/song.mp3, readme.txt and the app's own folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderScreensTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The card root every path and fixture is built from; path() turns it into the absolute
     * strings SyncSettings stores.
     */
    private File sd;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
        // The browser and SdCardItem read the card's location once, when their classes load in the
        // first test that browses: every test browses that card.
        sd = new File(new SdCardItem(new File("/")).getRootPath());
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        sd.mkdirs();
        // The root path is the same in every test, so the previous test's files are wiped first;
        // copy would otherwise fail on files that already exist.
        ListUtils.deleteContents(sd);
        // Work gets a .one file and a .onetoc2 file, and Home gets a .one file. Music, readme.txt
        // and .mobilenoterSE let the tests check what the browser leaves out.
        copy("OneWithFileData.one", new File(sd, "Notebooks/Work"));
        copy("Open Notebook.onetoc2", new File(sd, "Notebooks/Work"));
        copy("Untitled Section.one", new File(sd, "Notebooks/Home"));
        assertTrue(new File(sd, "Music").mkdirs());
        assertTrue(new File(sd, "Music/song.mp3").createNewFile());
        assertTrue(new File(sd, "readme.txt").createNewFile());
        assertTrue(new File(sd, ".mobilenoterSE").mkdirs());
    }

    /**
     * Files.copy is called without REPLACE and throws if the target exists, which is why setUp
     * empties the card first.
     */
    private static void copy(String name, File dir) throws Exception {
        dir.mkdirs();
        try (InputStream in = FolderScreensTest.class.getResourceAsStream("/" + name)) {
            Files.copy(in, new File(dir, name).toPath());
        }
    }

    private String path(String relative) {
        return new File(sd, relative).getPath();
    }

    private static List<String> names(ListView list) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FileItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Uses the position as the item id, with no row view; an unknown name gives position -1.
     */
    private static void open(ListView list, String name) {
        int position = names(list).indexOf(name);
        list.performItemClick(null, position, position);
    }

    /**
     * Builds a fresh row for the item through getView and clicks its select button; the row is
     * never attached to the list.
     */
    private static void tick(ListView list, String name) {
        View row = list.getAdapter().getView(names(list).indexOf(name), null, list);
        row.findViewById(R.id.select_button).performClick();
    }

    /**
     * The address bar's first child holds one Button per path segment. Inside Notebooks/Work the
     * labels are "/<card name>", "/Notebooks", "/Work".
     */
    private static List<String> pathBar(DirectoriesSelectionActivity activity) {
        ViewGroup segments = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.address_bar)).getChildAt(0);
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < segments.getChildCount(); i++) {
            labels.add(((Button) segments.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static void clickSegment(DirectoriesSelectionActivity activity, String label) {
        ViewGroup segments = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.address_bar)).getChildAt(0);
        segments.getChildAt(pathBar(activity).indexOf(label)).performClick();
    }

    /**
     * Idles the main looper after the click so work the dialog handler posted has run before the
     * test checks the selection.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The list's adapter items are the saved path strings themselves.
     */
    private static List<String> rows(PathsListActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.directories_to_sync_with_list)).getAdapter();
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void browseTickAndFindTheFoldersInTheList() {
        ActivityController<PathsListActivity> listController = Robolectric.buildActivity(PathsListActivity.class).setup();
        PathsListActivity list = listController.get();
        // Nothing is saved yet; the edit button's intent is then handed to a separately built
        // browser, as the system would do.
        assertEquals(0, rows(list).size());
        list.findViewById(R.id.edit_sync_list_button).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        ActivityController<DirectoriesSelectionActivity> controller = Robolectric.buildActivity(DirectoriesSelectionActivity.class, edit).setup();
        DirectoriesSelectionActivity activity = controller.get();
        ListView folders = (ListView) activity.findViewById(R.id.directory_list);
        View up = activity.findViewById(R.id.up_button);

        // Folders first, then .one files; other files and the app's own folder are left out.
        assertEquals(Arrays.asList("Music", "Notebooks"), names(folders));
        assertFalse(up.isEnabled());
        open(folders, "Notebooks");
        assertEquals(Arrays.asList("Home", "Work"), names(folders));
        open(folders, "Work");
        // The .onetoc2 file next to the .one file is not listed.
        assertEquals(Arrays.asList("OneWithFileData.one"), names(folders));
        assertEquals(Arrays.asList("/" + sd.getName(), "/Notebooks", "/Work"), pathBar(activity));
        // Clicking a segment jumps straight back to that folder's listing.
        clickSegment(activity, "/Notebooks");
        assertEquals(Arrays.asList("Home", "Work"), names(folders));

        tick(folders, "Work");
        // Ticking Work selects exactly its absolute path.
        assertEquals(Arrays.asList(path("Notebooks/Work")), Arrays.asList(activity.browser.getSelectedPaths()));
        up.performClick();
        assertEquals(Arrays.asList("Music", "Notebooks"), names(folders));
        // Ticking a folder over a ticked subfolder asks first; cancelling keeps the subfolder.
        tick(folders, "Notebooks");
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(path("Notebooks/Work")), Arrays.asList(activity.browser.getSelectedPaths()));
        tick(folders, "Notebooks");
        // Confirming replaces the ticked Work with Notebooks; the saved result below holds Music
        // and Notebooks, with no Work.
        answer(AlertDialog.BUTTON_POSITIVE);
        // Inside a ticked folder nothing can be ticked on its own.
        open(folders, "Notebooks");
        View work = folders.getAdapter().getView(names(folders).indexOf("Work"), null, folders);
        // Work is inside the ticked Notebooks, so its select button is hidden.
        assertEquals(View.GONE, work.findViewById(R.id.select_button).getVisibility());
        up.performClick();
        tick(folders, "Music");
        // Pausing saves the ticks; the stored order is not relied on, hence the sort.
        controller.pause();

        String[] saved = new SyncSettings(application).getNotebookPaths();
        Arrays.sort(saved);
        assertArrayEquals(new String[] {path("Music"), path("Notebooks")}, saved);
        // Pause and resume make the list screen reload, showing both saved paths in sorted order.
        listController.pause().resume();
        assertEquals(Arrays.asList(path("Music"), path("Notebooks")), rows(list));
        View row = ((ListView) list.findViewById(R.id.directories_to_sync_with_list)).getAdapter().getView(1, null, null);
        assertEquals("Notebooks", ((TextView) row.findViewById(R.id.paths_list_item_notebook_name)).getText().toString());
        // A row shows the folder's name, and its path relative to the card root with a leading
        // slash.
        assertEquals("/Notebooks", ((TextView) row.findViewById(R.id.paths_list_item_directory_path)).getText().toString());
    }

    @Test
    public void aSiblingWithTheSameStartIsNoSubfolder() throws Exception {
        // Work2 shares the text "Work" at its start. Notebooks/Work2 must not count as a subfolder
        // of Notebooks/Work.
        copy("OneWithFileData.one", new File(sd, "Notebooks/Work2"));
        ActivityController<DirectoriesSelectionActivity> controller = Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup();
        ListView folders = (ListView) controller.get().findViewById(R.id.directory_list);
        open(folders, "Notebooks");
        tick(folders, "Work2");
        controller.get().findViewById(R.id.up_button).performClick();
        open(folders, "Notebooks");
        // Work reports zero selected children even though Work2 is ticked.
        assertEquals(0, ((FileItem) folders.getAdapter().getItem(names(folders).indexOf("Work"))).getSelectedChildrenCount());
        // Work has no ticked subfolder: ticking it asks nothing and keeps Work2.
        tick(folders, "Work");
        controller.pause();
        assertArrayEquals(new String[] {path("Notebooks/Work"), path("Notebooks/Work2")},
                sorted(new SyncSettings(application).getNotebookPaths()));
    }

    @Test
    public void aRemountWhileTheFolderIsGoneKeepsTheSavedFolders() {
        // The saved Home path must survive a mount broadcast that arrives while the open folder,
        // Work, has been deleted.
        new SyncSettings(application).setNotebookPaths(new String[] {path("Notebooks/Home")});
        ActivityController<DirectoriesSelectionActivity> controller = Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup();
        ListView folders = (ListView) controller.get().findViewById(R.id.directory_list);
        open(folders, "Notebooks");
        open(folders, "Work");
        ListUtils.deleteContents(new File(sd, "Notebooks/Work"));
        assertTrue(new File(sd, "Notebooks/Work").delete());
        application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(sd)));
        ShadowLooper.idleMainLooper();
        // After the pause, Home is still the only saved path.
        controller.pause();
        assertArrayEquals(new String[] {path("Notebooks/Home")}, new SyncSettings(application).getNotebookPaths());
    }

    @Test
    public void theListClearsDeletesChosenEntriesAndRefreshesWhenStorageIsMounted() {
        SyncSettings settings = new SyncSettings(application);
        // Saved unsorted; the list shows them as A, b, c.
        settings.setNotebookPaths(new String[] {path("b"), path("A"), path("c")});
        PathsListActivity list = Robolectric.buildActivity(PathsListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.directories_to_sync_with_list);
        assertEquals(Arrays.asList(path("A"), path("b"), path("c")), rows(list));

        RoboMenuItem delete = new RoboMenuItem(R.id.menu_delete);
        // The first delete switches on selection mode: the item's title becomes the
        // delete-selected text and the row checkboxes appear.
        list.onMenuItemSelected(0, delete);
        assertEquals(application.getString(R.string.screen_directories_menu_delete_selected_title), delete.getTitle());
        CheckBox selector = (CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        selector.performClick();
        // The second delete removes the checked row, b, from both the list and SyncSettings.
        list.onMenuItemSelected(0, delete);
        assertEquals(Arrays.asList(path("A"), path("c")), rows(list));
        assertEquals(Arrays.asList(path("A"), path("c")), Arrays.asList(sorted(settings.getNotebookPaths())));

        // Paths changed behind the screen's back appear only after the mount broadcast makes it
        // reload.
        settings.setNotebookPaths(new String[] {path("d")});
        application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(sd)));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(path("d")), rows(list));

        list.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_clear_directories_list));
        assertEquals(0, rows(list).size());
        // Clearing empties both the list and the saved paths.
        assertEquals(0, settings.getNotebookPaths().length);
    }

    /**
     * Sorts the array in place and returns the same array, for order-free comparisons.
     */
    private static String[] sorted(String[] paths) {
        Arrays.sort(paths);
        return paths;
    }

    @Test
    public void anUnmountedCardIsReported() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup();
        // Building the browser with the card unmounted toasts the missing-card error.
        assertEquals(application.getString(R.string.error_no_sd_card), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDropboxRootIsListedFirstWhenItsCredentialsAreStored() {
        // The keys come from CredentialStore, so the test follows whatever preference names the
        // app uses.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString(CredentialStore.CloudService.DROPBOX.getLoginSettingId(), "user@example.org")
                .putString(CredentialStore.CloudService.DROPBOX.getPasswordSettingId(), "secret").commit();
        DirectoriesSelectionActivity activity = Robolectric.buildActivity(DirectoriesSelectionActivity.class).setup().get();
        ListView folders = (ListView) activity.findViewById(R.id.directory_list);
        // With both credentials stored, a DropboxItem is listed first, ahead of the card's
        // folders.
        assertTrue(folders.getAdapter().getItem(0) instanceof DropboxItem);
        assertEquals(Arrays.asList("Dropbox", "Music", "Notebooks"), names(folders));
    }
}
