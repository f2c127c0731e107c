/*
 * Runs the search screen under Robolectric against a database that setUp fills with two notebooks,
 * each holding one section and one page whose search text is set after the page is inserted. Each
 * test calls search(), which builds an ACTION_SEARCH intent, takes the activity through setup and
 * drains the main looper so the result list is filled before any assertion. list(), text(),
 * click() and icon() then read rows, click them and read the drawable each row shows. AsyncTasks
 * run inline, SyncService binding is prepared in setUp, and the SearchRequests shadow counts
 * search-dialog requests in a static field that setUp resets.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.ObjectMetadata;
import unnamed.Page2;
import unnamed.RgbColor;
import unnamed.Section;

/** The search screen on two notebooks written by the DAO: Work / Work plans / Budget and Home / Garden / Roses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenSearchActivityTest.SearchRequests.class)
public class ScreenSearchActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Entities kept after insertion so tests can compare them, through getId(), with the ids the
     * screen puts into the intents it starts.
     */
    private Notebook work;
    private Notebook home;
    private Section plans;
    private Section garden;
    private Page2 budget;

    @Before
    public void setUp() {
        // Any AsyncTask started from here on runs at once on the calling thread instead of on a
        // background executor, so its work is done by the time search() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The created service's binder is registered for this component name, so a bindService
        // call for SyncService connects to it without a real service start.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
        // The counter is static and outlives a single test, so it is zeroed here before every
        // test.
        SearchRequests.asked = 0;

        // The connection is closed in the finally block so it is released even when an insert
        // throws.
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        try {
            NotebookDao dao = new NotebookDao(db);
            // Each parent is inserted before the child that is passed with it. Work and Work plans
            // get colors, while Home and Garden get null.
            work = node(new Notebook(), "Work", new RgbColor(75, 130, 220));
            dao.insertNotebook(work);
            plans = node(new Section(), "Work plans", new RgbColor(225, 85, 80));
            dao.insertSection(work, plans);
            // The content contains "work", so a "work" query hits the Budget page as well as the
            // Work notebook and the Work plans section by title, giving the three hits the first
            // test counts; the Roses page below matches none of them.
            budget = page(dao, plans, "Budget", "work budget figures");
            home = node(new Notebook(), "Home", null);
            dao.insertNotebook(home);
            garden = node(new Section(), "Garden", null);
            dao.insertSection(home, garden);
            page(dao, garden, "Roses", "roses bloom");
        } finally {
            db.close();
        }
    }

    /**
     * Name and title get the same string, and click() finds hits by the displayed title. The
     * method is generic so it returns the concrete type for the insert calls.
     */
    private static <T extends ObjectMetadata> T node(T node, String title, RgbColor color) {
        node.setName(title);
        node.setTitle(title);
        node.setColor(color);
        return node;
    }

    /**
     * Inserts the page into the section, then stores the content as its search text; the query
     * words in the tests are drawn from titles and from these content strings.
     */
    private static Page2 page(NotebookDao dao, Section section, String title, String content) {
        Page2 page = node(new Page2(), title, null);
        dao.insertPage(section, page);
        dao.setSearchContent(page, content);
        return page;
    }

    private ScreenSearchActivity search(String query, Notebook context) {
        // A null query leaves out the QUERY extra entirely, which differs from a blank one. A
        // non-null notebook adds an APP_DATA bundle with its id under the parent-id key, the scope
        // checked by aSearchFromANotebookStaysInIt.
        Intent intent = new Intent(Intent.ACTION_SEARCH, null, application, ScreenSearchActivity.class);
        if (query != null)
            intent.putExtra(SearchManager.QUERY, query);
        if (context != null) {
            Bundle appData = new Bundle();
            appData.putLong("com.gallevia.mobilenoter.search_context_parent_id", context.getId());
            intent.putExtra(SearchManager.APP_DATA, appData);
        }
        // setup() brings the activity to resumed; idling the main looper then runs anything it
        // posted, so the list and the count label are final.
        ScreenSearchActivity activity = Robolectric.buildActivity(ScreenSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView list(ScreenSearchActivity activity) {
        return (ListView) activity.findViewById(R.id.search_results_list);
    }

    /**
     * Throws a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row of the hit with this title, and a click on it. */
    private static View click(ScreenSearchActivity activity, String title) {
        // getView with a null convertView inflates a new, detached row on each call. The first row
        // whose title equals the argument is clicked with position and id both set to i. If
        // nothing matches, the method fails with an AssertionError naming the title.
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.item_title).equals(title)) {
                list.performItemClick(row, i, i);
                return row;
            }
        }
        throw new AssertionError(title);
    }

    private static int icon(View row) {
        // The Robolectric shadow of the drawable records the resource id it was inflated from, so
        // the test compares resource ids rather than pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aWordListsItsPageSectionAndNotebook() throws Exception {
        // The query has spaces around it and a lower-case w, yet all three titles or texts
        // containing Work match.
        ScreenSearchActivity activity = search(" work ", null);
        assertEquals(3, list(activity).getAdapter().getCount());
        // The count label holds the hit count as text, "3" here.
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.screen_search_found_items_count));
        assertEquals(View.GONE, activity.findViewById(R.id.nothing_found_label).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // A page's path is "notebook / section"; the section's path below is only its notebook's
        // name.
        assertEquals("Work / Work plans", text(click(activity, "Budget"), R.id.item_path));
        View section = click(activity, "Work plans");
        assertEquals("Work", text(section, R.id.item_path));
        // Work plans was given RgbColor(225, 85, 80) and Work was given RgbColor(75, 130, 220);
        // these assertions pin which drawable each color selects.
        assertEquals(R.drawable.section_04_red, icon(section));
        assertEquals(R.drawable.i_notebooks_01_blue, icon(click(activity, "Work")));

        View window = activity.getWindow().getDecorView();
        // The native graphics mode set on the class makes draw() produce real pixels. The PNG
        // under target/ is written for inspection only, and the write fails if that directory is
        // missing.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/search-work.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aWordThatIsNowhereShowsTheNothingFoundLabel() {
        // "zebra" is in no title or search text, so the list is empty and the label shows.
        ScreenSearchActivity activity = search("zebra", null);
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing_found_label).getVisibility());
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.screen_search_found_items_count));
    }

    @Test
    public void aSearchFromANotebookStaysInIt() {
        // The same query finds nothing when scoped to Home and exactly the Budget page when scoped
        // to Work, so the scope both excludes and keeps hits.
        assertEquals(View.VISIBLE, search("budget", home).findViewById(R.id.nothing_found_label).getVisibility());
        assertEquals(1, list(search("budget", work)).getAdapter().getCount());
    }

    @Test
    public void eachKindOfHitOpensWhatItNames() {
        ScreenSearchActivity activity = search("work", null);
        ShadowActivity shadow = shadowOf(activity);

        click(activity, "Budget");
        // A page hit is started for a result, unlike the section and notebook hits below. The
        // navigation map holds just Budget's id, the only page among these hits.
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals(ScreenPageActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(budget.getId(), page.intent.getLongExtra("com.gallevia.mobilenoter.page_id", -1));
        // The query handed on is the extra as given, here "work" without spaces.
        assertEquals("work", page.intent.getStringExtra("com.gallevia.mobilenoter.search_query"));
        assertArrayEquals(new long[] {budget.getId()}, page.intent.getLongArrayExtra("com.gallevia.mobilenoter.navigation_map"));

        click(activity, "Work plans");
        // A section hit opens the notebook screen with both the notebook id and the section id.
        Intent section = shadow.getNextStartedActivity();
        assertEquals(ScreenNotebookActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(work.getId(), section.getLongExtra("com.gallevia.mobilenoter.notebook_id", -1));
        assertEquals(plans.getId(), section.getLongExtra("com.gallevia.mobilenoter.section_id", -1));

        click(activity, "Work");
        Intent notebook = shadow.getNextStartedActivity();
        assertEquals(ScreenNotebookActivity.class.getName(), notebook.getComponent().getClassName());
        assertEquals(work.getId(), notebook.getLongExtra("com.gallevia.mobilenoter.notebook_id", -1));
        // A notebook hit sends the notebook id only, with no section id extra.
        assertTrue(!notebook.hasExtra("com.gallevia.mobilenoter.section_id"));
    }

    @Test
    public void result34SearchesAgain() {
        ScreenSearchActivity activity = search("roses", null);
        assertEquals(1, list(activity).getAdapter().getCount());
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        try {
            // The count is 1 before the Climbing roses page is added. It becomes 2 after result
            // code 34 comes back from the page screen and the looper idles.
            page(new NotebookDao(db), garden, "Climbing roses", "roses");
        } finally {
            db.close();
        }
        click(activity, "Roses");
        // receiveResult delivers the code as the result for the intent the Roses click started,
        // with no data intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 34, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(activity).getAdapter().getCount());
    }

    @Test
    public void aSearchWithoutAQueryAsksForOne() {
        // No query at all used to throw; blanks ask again too.
        search(null, null);
        // The notebook context does not stop a blank query from asking; each of the two launches
        // adds exactly one request.
        search("  ", work);
        assertEquals(2, SearchRequests.asked);
    }

    /** Counts the search dialogs the screen asks the system for. */
    @Implements(SearchManager.class)
    public static class SearchRequests {
        /**
         * Static so the test can read the count without reaching the shadow instance Robolectric
         * creates.
         */
        static int asked;

        @Implementation
        protected void startSearch(String query, boolean select, ComponentName launchActivity, Bundle data, boolean global) {
            // Replaces startSearch so no search dialog is shown; only the call is counted.
            asked++;
        }
    }
}
