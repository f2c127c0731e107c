/*
 * Drives the notebook screen under Robolectric against a real SQLite database that setUp fills
 * through the DAO, with the sync service bound in-process and background tasks run inline. Each
 * test opens the screen through an intent and lets the main looper run. It then reads the header,
 * the flattened tree list, the drop-down notebook list, the started activities and services, or
 * the dialog and toasts. The helpers read rows by asking the adapter for every position, and tap a
 * row only after scrolling it into view, so that the tap reaches a laid-out child. The fields
 * work, home, plans and budget hold ids that setUp records, for the tests to pass as extras or
 * compare.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.NotebookNodeBase;
import unnamed.ObjectMetadata;
import unnamed.Page2;
import unnamed.RgbColor;
import unnamed.Section;
import unnamed.SyncSettings;

/**
 * The notebook screen on two notebooks written by the DAO: Work (red) = Inbox (14 pages), group
 * Projects = Plans (Budget), Secret (protected); Home (green) = Garden (Roses).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenNotebookActivityTest.SearchRequests.class)
public class ScreenNotebookActivityTest {
    /**
     * Intent extra that names the notebook to show; the tests that leave it out expect the first
     * notebook on a fresh start and the last one shown afterwards.
     */
    private static final String NOTEBOOK_ID = "com.gallevia.mobilenoter.notebook_id";
    private final Application application = RuntimeEnvironment.getApplication();
    private long work;
    private long home;
    private long plans;
    private long budget;

    /**
     * Runs before each test: background tasks run inline, the database lock is reset, the sync
     * service is bound and the tree is written.
     */
    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so every load the screen starts has finished
        // by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The semaphore is static, so any permit an earlier test held or lost is drained, and
        // exactly one permit is put back.
        MobileNoterDatabaseHelper.getSemaphore().drainPermits();
        MobileNoterDatabaseHelper.getSemaphore().release();
        // A real service instance is created and its binder is handed to the shadow, so the
        // screen's bindService connects to it.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));

        // This connection is only for writing the fixture and is closed in finally before any
        // screen opens.
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        try {
            NotebookDao dao = new NotebookDao(db);
            Notebook workBook = node(new Notebook(), "nbWork", "Work", 0, new RgbColor(230, 80, 70));
            dao.insertNotebook(workBook);
            work = workBook.getId();
            Section inbox = node(new Section(), "sInbox", "Inbox", 0, new RgbColor(70, 190, 215));
            dao.insertSection(workBook, inbox);
            // Fourteen pages with indexes 1 to 14; with Budget added, Work holds 15 pages in all.
            for (int i = 1; i <= 14; i++) {
                dao.insertPage(inbox, node(new Page2(), "pNote" + i, "Note " + i, i, null));
            }
            // A section group with index 1, so it follows Inbox (index 0) at the top level of
            // Work.
            NotebookNodeBase projects = node(new NotebookNodeBase(), "gProjects", "Projects", 1, null);
            dao.insertSectionGroup(workBook, projects);
            Section plansSection = node(new Section(), "sPlans", "Plans", 0, new RgbColor(250, 150, 60));
            dao.insertSection(projects, plansSection);
            plans = plansSection.getId();
            Page2 budgetPage = node(new Page2(), "pBudget", "Budget", 0, null);
            dao.insertPage(plansSection, budgetPage);
            budget = budgetPage.getId();
            Section secret = node(new Section(), "sSecret", "Secret", 1, null);
            // The read-only flag makes this the protected section: the list draws it with the
            // locked icon, and a tap asks for its password.
            secret.setReadOnly(true);
            dao.insertSection(projects, secret);

            // Home has index 1 and comes after Work, which is the notebook a fresh screen without
            // extras opens on.
            Notebook homeBook = node(new Notebook(), "nbHome", "Home", 1, new RgbColor(100, 185, 95));
            dao.insertNotebook(homeBook);
            home = homeBook.getId();
            Section garden = node(new Section(), "sGarden", "Garden", 0, null);
            dao.insertSection(homeBook, garden);
            dao.insertPage(garden, node(new Page2(), "pRoses", "Roses", 0, null));
        } finally {
            db.close();
        }
    }

    /**
     * Sets the fields each node gets here and returns the same object, so it can go straight into
     * an insert call; the creation date is fixed at epoch zero, so nothing depends on the clock.
     */
    private static <T extends ObjectMetadata> T node(T node, String key, String title, int index, RgbColor color) {
        node.setName(key);
        node.setTitle(title);
        node.setIndex(index);
        node.setColor(color);
        node.setCreationDate(new Date(0));
        return node;
    }

    /**
     * Runs what the main looper has queued, plus delayed posts that fall due within the next 100
     * ms of shadow time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the idle then lets the
     * posted results of the inline loads reach the views.
     */
    private ActivityController<ScreenNotebookActivity> open(Intent intent) {
        ActivityController<ScreenNotebookActivity> controller =
                Robolectric.buildActivity(ScreenNotebookActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Intent notebook(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), ScreenNotebookActivity.class).putExtra(NOTEBOOK_ID, id);
    }

    private static ListView pages(ScreenNotebookActivity activity) {
        return (ListView) activity.findViewById(R.id.pages_list);
    }

    private static String text(ScreenNotebookActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles of the rows, as the list shows them. */
    private static ArrayList<String> rows(ScreenNotebookActivity activity) {
        // Rows are built from the adapter for every position, not taken from the list's children,
        // so rows scrolled out of view count too.
        ArrayList<String> titles = new ArrayList<String>();
        ListView list = pages(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.pages_list_element_name)).getText().toString());
        }
        return titles;
    }

    private static void tap(ScreenNotebookActivity activity, String title) {
        ListView list = pages(activity);
        // setSelection scrolls the row into view; the list only holds laid-out rows, so the child
        // index is the position minus the first visible position.
        int position = rows(activity).indexOf(title);
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    /**
     * The resource id the drawable was created from, as the shadow recorded it.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Header for Work: 3 sections are Inbox, Plans and Secret, since the group Projects is not
     * counted; "(15)" is Inbox's 14 pages plus Budget, because Secret has none.
     */
    @Test
    public void opensTheFirstNotebookThenTheLastOneWithHeaderAndTree() {
        // The sync-in-progress mark is set before the screen opens, as if a sync had died.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("mobilenoter.settings.sync.progress", true).commit();
        ScreenNotebookActivity activity = open(new Intent(application, ScreenNotebookActivity.class)).get();
        // A sync mark left by a killed sync goes.
        assertFalse(new SyncSettings(application).isSyncInProgress());

        assertEquals("Work", text(activity, R.id.screen_notebook_header_name));
        assertEquals("3", text(activity, R.id.screen_notebook_header_sections_count));
        assertEquals("(15)", text(activity, R.id.screen_notebook_header_pages_count));
        assertEquals(R.drawable.i_notebooks_04_red, icon((ImageView) activity.findViewById(R.id.notebook_icon)));
        // Top-level rows start collapsed.
        assertEquals("[Inbox, Projects]", rows(activity).toString());

        // Opened once on Home, the screen comes back to Home without an extra.
        open(notebook(home)).pause().stop().destroy();
        activity = open(new Intent(application, ScreenNotebookActivity.class)).get();
        assertEquals("Home", text(activity, R.id.screen_notebook_header_name));
        assertEquals("[Garden]", rows(activity).toString());
    }

    /**
     * A section id extra opens the tree down to that section: Projects and Plans are expanded and
     * Inbox stays collapsed, so position 2 is Plans and position 4 is Secret.
     */
    @Test
    public void fromSearchTheSectionShowsOpenInItsNotebook() throws Exception {
        ScreenNotebookActivity activity = open(notebook(work).putExtra("com.gallevia.mobilenoter.section_id", plans)).get();
        assertEquals("[Inbox, Projects, Plans, Budget, Secret]", rows(activity).toString());
        View plansRow = pages(activity).getAdapter().getView(2, null, pages(activity));
        assertEquals(R.drawable.section_07_orange, icon((ImageView) plansRow.findViewById(R.id.pages_list_element_icon)));
        View secretRow = pages(activity).getAdapter().getView(4, null, pages(activity));
        assertEquals(R.drawable.i_locked, icon((ImageView) secretRow.findViewById(R.id.pages_list_element_icon)));

        // Scrolled back to the top and drawn into a PNG under target for a person to look at;
        // nothing is asserted on the image.
        pages(activity).setSelection(0);
        idle();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/notebook-screen.png");
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    @Test
    public void tapsAndTheMenuExpandAndCollapse() {
        ScreenNotebookActivity activity = open(notebook(work)).get();
        View blocker = activity.findViewById(R.id.notebook_list_touch_input_blocker);
        tap(activity, "Projects");
        assertEquals("[Inbox, Projects, Plans, Secret]", rows(activity).toString());
        // The animation blocks touches until its rows have been drawn to the end.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // true means the blocker consumed the touch, so the list underneath does not receive it.
        assertTrue(blocker.onTouchEvent(touch));
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 20 rounds of 100 ms, each of them drawing the window, because the blocker lets
        // go only after the animated rows have been drawn; the loop stops as soon as a touch is no
        // longer consumed.
        for (int i = 0; i < 20 && blocker.onTouchEvent(touch); i++) {
            idle();
            window.draw(canvas);
        }
        assertFalse(blocker.onTouchEvent(touch));
        tap(activity, "Plans");
        assertEquals("[Inbox, Projects, Plans, Budget, Secret]", rows(activity).toString());
        // A second tap collapses the group, together with the expanded Plans beneath it.
        tap(activity, "Projects");
        assertEquals("[Inbox, Projects]", rows(activity).toString());

        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.screen_notebook_menu_expand_all));
        // 19 rows are Inbox with its 14 pages, then Projects, Plans, Budget and Secret.
        assertEquals(19, rows(activity).size());
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.screen_notebook_menu_collapse_all));
        assertEquals("[Inbox, Projects]", rows(activity).toString());

        // The search key searches within this notebook.
        activity.onSearchRequested();
        assertEquals(work, SearchRequests.appData.getLong("com.gallevia.mobilenoter.search_context_parent_id"));
    }

    /** Records what the system search is given. */
    @Implements(SearchManager.class)
    public static class SearchRequests {
        /**
         * Static so that the test can read it after the call; it holds the last bundle and is not
         * reset between tests.
         */
        static Bundle appData;

        /**
         * Replaces the system search UI; only the bundle is kept.
         */
        @Implementation
        protected void startSearch(String query, boolean select, ComponentName launchActivity, Bundle data, boolean global) {
            appData = data;
        }
    }

    /**
     * The notebook list drops down from the panel handle, and picking a notebook there starts the
     * same screen for that notebook.
     */
    @Test
    public void theDroppedDownListSwitchesNotebook() {
        ActivityController<ScreenNotebookActivity> controller = open(notebook(work));
        ScreenNotebookActivity activity = controller.get();
        ListView notebooks = (ListView) activity.findViewById(R.id.notebooks_list);
        assertFalse(notebooks.isShown());
        activity.findViewById(R.id.panelHandle).performClick();
        idle();
        assertTrue(notebooks.isShown());
        // Child 0 is a header row that counts the notebooks, here "2"; the notebook rows follow
        // it, with Home at child 2.
        assertEquals("2", ((TextView) notebooks.getChildAt(0).findViewById(R.id.notebooks_list_header_notebooks_count)).getText());
        View homeRow = notebooks.getChildAt(2);
        assertEquals("Home", ((TextView) homeRow.findViewById(R.id.notebook_name_id)).getText());
        assertEquals(R.drawable.i_notebooks_03_green, icon((ImageView) homeRow.findViewById(R.id.notebook_image_id)));

        notebooks.performItemClick(homeRow, 2, 2);
        assertFalse(notebooks.isShown());
        // Robolectric only records the started intent, so the test hands it to the controller
        // below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenNotebookActivity.class.getName(), next.getComponent().getClassName());
        // singleTop: the same screen takes the intent and shows the other notebook.
        controller.pause().newIntent(next).resume();
        idle();
        assertEquals("Home", text(activity, R.id.screen_notebook_header_name));
        assertEquals("[Garden]", rows(activity).toString());
    }

    /**
     * The screen is opened on Plans so that Budget is a row; the page screen is started for a
     * result and carries the page id.
     */
    @Test
    public void aPageTapOpensThePage() {
        ScreenNotebookActivity activity = open(notebook(work).putExtra("com.gallevia.mobilenoter.section_id", plans)).get();
        tap(activity, "Budget");
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScreenPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(budget, page.getLongExtra("com.gallevia.mobilenoter.page_id", -1));
    }

    @Test
    public void aProtectedSectionAsksItsPasswordAndSyncsIt() {
        // Mounted external storage and a notebook path are set up before the tap that leads to the
        // sync.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new SyncSettings(application).setNotebookPaths(new String[] {"/sdcard/Notebooks"});
        ScreenNotebookActivity activity = open(notebook(work).putExtra("com.gallevia.mobilenoter.section_id", plans)).get();
        // Services started while the screen opened are cleared, so the next started service is the
        // one that the password caused.
        shadowOf(application).clearStartedServices();
        tap(activity, "Secret");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The password field is the first child of the dialog's custom view.
        EditText password = (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        password.setText("s3cret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // No key is stored for the section, so the sync reads it again in full.
        assertTrue(ShadowToast.showedToast(application.getString(R.string.screen_notebook_need_resync_message)));
        Intent sync = shadowOf(application).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // Passwords travel in a bundle keyed by the section's name, here "sSecret".
        assertEquals("s3cret", sync.getBundleExtra("com.gallevia.mobilenoter.section.protected").getString("sSecret"));
        assertTrue(sync.getBooleanExtra("com.gallevia.mobilenoter.section.protected.need_resync", false));
    }

    /**
     * Expanded rows and the scroll offset outlive the screen: with Inbox and Projects expanded
     * there are 18 rows (Inbox, 14 pages, Projects, Plans, Secret).
     */
    @Test
    public void scrollAndExpandedRowsComeBack() {
        ActivityController<ScreenNotebookActivity> controller = open(notebook(work));
        ScreenNotebookActivity activity = controller.get();
        tap(activity, "Inbox");
        tap(activity, "Projects");
        // Row 5 is first visible, with its top 10 px above the list's top edge.
        pages(activity).setSelectionFromTop(5, -10);
        idle();
        controller.pause().stop().destroy();

        // No extra is given, so the new screen has to rebuild Work with its expansions and scroll
        // offset by itself.
        activity = open(new Intent(application, ScreenNotebookActivity.class)).get();
        assertEquals(18, rows(activity).size());
        assertEquals(5, pages(activity).getFirstVisiblePosition());
        assertEquals(-10, pages(activity).getChildAt(0).getTop());
    }
}
