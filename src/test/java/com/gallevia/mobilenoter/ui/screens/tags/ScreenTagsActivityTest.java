/*
 * Checks ScreenTagsActivity over a database that setUp fills with two tag types, two notebooks,
 * three sections, three pages and four tags. launch() can scope the screen to a notebook through
 * an intent extra, runs setup and advances the main looper two seconds. rows() flattens the list
 * into "#group" headers and tag texts, followed by the count label, so most assertions compare one
 * list. groupBy() opens the group-by menu and picks a dialog option by index. Tests cover the
 * three groupings, search through a new intent and the back key, collapsing a header, opening a
 * tag's page, and notebook scoping with an unknown id.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import static org.junit.Assert.assertArrayEquals;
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.ObjectMetadata;
import unnamed.Page2;
import unnamed.PageTag;
import unnamed.RgbColor;
import unnamed.Section;
import unnamed.SummaryTag;
import unnamed.TagDataAccess;

/** Work (Plans / Budget: "call bob" done, "pay rent"; Notes / Meeting: "book room"), Home (Garden / Roses: "cut roses"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTagsActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private Notebook work;
    private Page2 budget;
    private Page2 meeting;
    private Page2 roses;

    @Before
    public void setUp() {
        // AsyncTasks run inline on the calling thread, so loading has run by the time launch()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));
        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        NotebookDao dao = new NotebookDao(db);
        TagDataAccess tags = new TagDataAccess(db);
        // Both tag types are stored before any tag refers to them; the icon strings are passed as
        // given.
        SummaryTag todo = tagType(tags, "To Do", "3");
        SummaryTag important = tagType(tags, "Important", "13");
        work = node(new Notebook(), "Work");
        dao.insertNotebook(work);
        Section plans = node(new Section(), "Plans");
        dao.insertSection(work, plans);
        budget = page(dao, plans, "Budget");
        // Budget carries two tags, so it forms a two-tag group when grouping by page and appears
        // twice in a navigation map.
        tag(tags, budget, todo, "call bob", 1);
        tag(tags, budget, important, "pay rent", 0);
        Section notes = node(new Section(), "Notes");
        dao.insertSection(work, notes);
        meeting = page(dao, notes, "Meeting");
        tag(tags, meeting, todo, "book room", 0);
        Notebook home = node(new Notebook(), "Home");
        dao.insertNotebook(home);
        Section garden = node(new Section(), "Garden");
        dao.insertSection(home, garden);
        roses = page(dao, garden, "Roses");
        tag(tags, roses, important, "cut roses", 0);
        db.close();
    }

    private static <T extends ObjectMetadata> T node(T node, String title) {
        // The name gets a "k" prefix while the title stays plain; the group headers in the tests
        // show titles.
        node.setName("k" + title);
        node.setTitle(title);
        // Every node gets the same color.
        node.setColor(new RgbColor(1, 2, 3));
        return node;
    }

    private static SummaryTag tagType(TagDataAccess tags, String name, String icon) {
        SummaryTag type = new SummaryTag();
        type.setName(name);
        type.setIcon(icon);
        tags.addTagType(type);
        return type;
    }

    private static Page2 page(NotebookDao dao, Section section, String title) {
        Page2 page = node(new Page2(), title);
        // Every page has the same creation date, so no page can sort ahead of another by date. The
        // page grouping the tests expect is alphabetical by title.
        page.setCreationDate(new Date(1000));
        dao.insertPage(section, page);
        return page;
    }

    private static void tag(TagDataAccess tags, Page2 page, SummaryTag type, String text, int state) {
        PageTag tag = new PageTag();
        tag.setText(text);
        tag.setType(type);
        tag.setState(state);
        tags.addTag(page, tag);
    }

    private static void idle() {
        // Two seconds of looper time also runs work posted with a delay of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private ActivityController<ScreenTagsActivity> launch(Long notebookId) {
        Intent intent = new Intent(application, ScreenTagsActivity.class);
        if (notebookId != null) {
            // The notebook id goes in as a long under this key; the last test passes an id that
            // belongs to none of the inserted notebooks.
            intent.putExtra("com.gallevia.mobilenoter.notebook_name", notebookId.longValue());
        }
        // The controller is returned so a test can deliver a new intent to the same activity.
        ActivityController<ScreenTagsActivity> controller = Robolectric.buildActivity(ScreenTagsActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Group rows as "#name", tag rows as their text, then the count label. */
    private static List<String> rows(ScreenTagsActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.tag_list);
        ListAdapter adapter = list.getAdapter();
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row is built for each index. Header rows contain group_name and tag rows do
            // not, which decides how each row is labelled.
            View row = adapter.getView(i, null, list);
            TextView group = (TextView) row.findViewById(R.id.group_name);
            rows.add(group != null ? "#" + group.getText() : ((TextView) row.findViewById(R.id.tag_text)).getText().toString());
        }
        // The count label is appended last, so with six rows it sits at index 6.
        rows.add(((TextView) activity.findViewById(R.id.screen_tags_tags_count)).getText().toString());
        return rows;
    }

    private static void groupBy(ScreenTagsActivity activity, int option) {
        // In the tests, option 1 yields page groups and option 2 section groups; at launch, tags
        // are grouped by type.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.tags_menu_group_by));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        idle();
    }

    private static Bitmap draw(ScreenTagsActivity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole window; the native graphics mode on the class gives real pixels.
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void eachGroupingShowsItsGroupsAndTheCount() throws Exception {
        ScreenTagsActivity activity = launch(null).get();
        // Groups, and tags within each group, are in alphabetical order: Important comes before To
        // Do, and cut roses before pay rent. There are four tags in all.
        assertEquals(Arrays.asList("#Important", "cut roses", "pay rent", "#To Do", "book room", "call bob", "4"), rows(activity));
        Bitmap byType = draw(activity);
        groupBy(activity, 1);
        assertEquals(Arrays.asList("#Budget", "call bob", "pay rent", "#Meeting", "book room", "#Roses", "cut roses", "4"),
                rows(activity));
        Bitmap byPage = draw(activity);
        groupBy(activity, 2);
        assertEquals(Arrays.asList("#Garden", "cut roses", "#Notes", "book room", "#Plans", "call bob", "pay rent", "4"),
                rows(activity));

        // The three snapshots are placed side by side on a canvas three times the first one's
        // width, which assumes all three are the same size.
        Bitmap all = Bitmap.createBitmap(byType.getWidth() * 3, byType.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(all);
        canvas.drawBitmap(byType, 0, 0, null);
        canvas.drawBitmap(byPage, byType.getWidth(), 0, null);
        canvas.drawBitmap(draw(activity), byType.getWidth() * 2, 0, null);
        try (FileOutputStream out = new FileOutputStream("target/tags-screen.png")) {
            all.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void searchNarrowsTheListAndBackReturnsToAllTags() {
        ActivityController<ScreenTagsActivity> controller = launch(null);
        // newIntent delivers the search to the running activity. "room" matches only "book room",
        // leaving one group and a count of 1.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "room"));
        idle();
        ScreenTagsActivity activity = controller.get();
        assertEquals(Arrays.asList("#To Do", "book room", "1"), rows(activity));
        TextView label = (TextView) activity.findViewById(R.id.search_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Searching for: room", label.getText().toString());

        // Back during a search returns true and restores all tags instead of finishing. Index 6 is
        // the count label again, after two headers and four tags.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals("4", rows(activity).get(6));
        assertEquals(View.GONE, label.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void headerTogglesItsTagsAndATagTapOpensItsPage() {
        ScreenTagsActivity activity = launch(null).get();
        ListView list = (ListView) activity.findViewById(R.id.tag_list);
        // The first child is the Important header. Clicking it collapses its two tags, and a
        // second click brings them back, giving six rows again.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertEquals(Arrays.asList("#Important", "#To Do", "book room", "call bob", "4"), rows(activity));
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertEquals(6, list.getAdapter().getCount());

        // Position 2 is pay rent on Budget. The navigation map lists the page of each tag in list
        // order (cut roses, pay rent, book room, call bob), so Budget's id appears twice.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScreenPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(budget.getId(), intent.getLongExtra("com.gallevia.mobilenoter.page_id", -1));
        assertArrayEquals(new long[] {roses.getId(), budget.getId(), meeting.getId(), budget.getId()},
                intent.getLongArrayExtra("com.gallevia.mobilenoter.navigation_map"));
    }

    @Test
    public void aNotebookListsOnlyItsTagsAndAnUnknownOneReturns34() {
        // Scoped to Work, the Roses tag is gone and the count is 3; the tags button in the action
        // bar is hidden.
        ScreenTagsActivity activity = launch(work.getId()).get();
        assertEquals(Arrays.asList("#Important", "pay rent", "#To Do", "book room", "call bob", "3"), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.action_bar_button_tags).getVisibility());

        // With Work's id plus 100, the screen finishes with result code 34.
        activity = launch(work.getId() + 100).get();
        assertTrue(activity.isFinishing());
        assertEquals(34, shadowOf(activity).getResultCode());
    }
}
