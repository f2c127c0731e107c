/*
 * Runs the notebook store against a real SQLite database from the app's helper under Robolectric.
 * Before each test, fill builds the same two-notebook tree through the DAO, the tag access class
 * and the attachment store. Each test then reads that data back through one route: text search,
 * tag search grouped at three levels, the notebook tree with counts and recent pages, hiding,
 * deletion or attachments. The titles and groups helpers reduce results to sorted strings, so
 * assertions do not depend on row order. The database opened in fill is closed after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Two notebooks written by the program's own DAO:
 * Work (Projects / Plans / "Budget 50% review", Notes / Meeting) and Home (Garden / Roses).
 */
@RunWith(RobolectricTestRunner.class)
public class NotebookDataTest {
    /**
     * Opened fresh in fill and closed in close; every DAO and search object in the tests shares
     * this one handle.
     */
    private SQLiteDatabase db;
    private NotebookDao dao;
    private Notebook work;
    private Notebook home;
    /**
     * Kept for attachment lookups by page id: budget gets one attachment in fill, meeting none.
     */
    private Page2 budget;
    private Page2 meeting;

    @Before
    public void fill() {
        db = new MobileNoterDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        dao = new NotebookDao(db);
        final TagDataAccess tags = new TagDataAccess(db);
        final SummaryTag todo = tagType(tags, "To Do");
        final SummaryTag important = tagType(tags, "Important");

        // Work gets index 0 and Home index 1; the tree test expects Work's counts at position 0 of
        // the loaded list.
        work = node(new Notebook(), "nbWork", "Work", 0);
        dao.insertNotebook(work);
        // Projects is a plain NotebookNodeBase inserted as a section group, so titles marks it
        // with the :g suffix.
        final NotebookNodeBase projects = node(new NotebookNodeBase(), "gProjects", "Projects", 0);
        dao.insertSectionGroup(work, projects);
        final Section plans = node(new Section(), "sPlans", "Plans", 0);
        dao.insertSection(projects, plans);
        // The creation dates 1000, 3000 and 2000 ms for Budget, Meeting and Roses fix the
        // recent-pages order, which is Meeting, Roses, then Budget when newest comes first.
        budget = page(plans, "pBudget", "Budget 50% review", "alpha", 1000, tags, todo, "call bob");
        final Attachment doc = new Attachment();
        doc.setName("doc.pdf");
        doc.setSize(2048);
        new AttachmentStore(db).addAttachment(budget, doc);
        // Notes sits directly under the notebook, not in the group, so it shows up in getSections
        // rather than under getSectionGroups.
        final Section notes = node(new Section(), "sNotes", "Notes", 1);
        dao.insertSection(work, notes);
        meeting = page(notes, "pMeeting", "Meeting", "alpha 500 review", 3000, tags, important, "urgent_item");

        home = node(new Notebook(), "nbHome", "Home", 1);
        dao.insertNotebook(home);
        final Section garden = node(new Section(), "sGarden", "Garden", 0);
        dao.insertSection(home, garden);
        page(garden, "pRoses", "Roses", "alpha gamma", 2000, tags, todo, "cut it");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Sets the name key, title, index and a fixed color on any metadata node and returns the same
     * object, so creation and insertion fit on one line.
     */
    private static <T extends ObjectMetadata> T node(final T node, final String key, final String title, final int index) {
        node.setName(key);
        node.setTitle(title);
        node.setIndex(index);
        node.setColor(new RgbColor(1, 2, 3));
        return node;
    }

    private static SummaryTag tagType(final TagDataAccess tags, final String name) {
        final SummaryTag type = new SummaryTag();
        type.setName(name);
        type.setIcon("1");
        tags.addTagType(type);
        return type;
    }

    /**
     * Inserts the page under its section, then stores its searchable text and attaches one tag of
     * the given type and text; the page is returned for later id lookups.
     */
    private Page2 page(final Section section, final String key, final String title, final String content,
            final long date, final TagDataAccess tags, final SummaryTag type, final String tagText) {
        final Page2 page = new Page2();
        page.setName(key);
        page.setTitle(title);
        page.setCreationDate(new Date(date));
        dao.insertPage(section, page);
        dao.setSearchContent(page, content);
        final PageTag tag = new PageTag();
        tag.setText(tagText);
        tag.setType(type);
        tags.addTag(page, tag);
        return page;
    }

    /**
     * Turns results into sortable labels: pages keep the bare title, sections get :s, notebooks :n
     * and anything else :g, so the group Projects becomes Projects:g. Sorting makes the comparison
     * independent of result order.
     */
    private static List<String> titles(final ArrayList<SearchResult> results) {
        final ArrayList<String> titles = new ArrayList<String>();
        for (final SearchResult result : results) {
            titles.add(result.getTitle() + (result.isPage() ? "" : result.isSection() ? ":s" : result.isNotebook() ? ":n" : ":g"));
        }
        Collections.sort(titles);
        return titles;
    }

    /**
     * Sorts the groups first, then renders each as its name, '=' and every tag text followed by
     * ';', for example Important=urgent_item;.
     */
    private static List<String> groups(final TagGroups found) {
        found.sort();
        final ArrayList<String> groups = new ArrayList<String>();
        for (int i = 0; i < found.getGroupCount(); i++) {
            final TagGroups.Group group = found.getGroup(i);
            final StringBuilder text = new StringBuilder(group.getName()).append('=');
            for (int j = 0; j < group.getTagCount(); j++) {
                text.append(group.getTag(j).getText()).append(';');
            }
            groups.add(text.toString());
        }
        return groups;
    }

    private long rows(final String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void textSearchFindsNotebooksSectionsAndPages() {
        final NotebookSearcher searcher = new NotebookSearcher(db);
        // Search ignores case: ALPHA matches the content of all three pages.
        assertEquals(Arrays.asList("Budget 50% review", "Meeting", "Roses"), titles(searcher.search("ALPHA")));
        // A one-letter query matches titles at every level: Home, Notes, Projects, Roses and Work
        // contain o. Plans, Budget 50% review, Meeting and Garden do not, and no page content has
        // an o.
        assertEquals(Arrays.asList("Home:n", "Notes:s", "Projects:g", "Roses", "Work:n"), titles(searcher.search("o")));
        final SearchResult plans = searcher.search("plans").get(0);
        assertEquals("Plans:s", titles(searcher.search("plans")).get(0));
        // The path holds the ancestors only, notebook then group, not the section that was found.
        assertEquals("Work / Projects", plans.getPath().toString());
        assertEquals(work.getId(), plans.getNotebookId());
        // Restricting the search to Work drops Roses, whose content also contains alpha.
        assertEquals(Arrays.asList("Budget 50% review", "Meeting"), titles(searcher.searchInNotebook("alpha", work.getId())));
        assertTrue(searcher.searchInNotebook("garden", work.getId()).isEmpty());
    }

    @Test
    public void likeWildcardsInQueriesMatchOnlyThemselves() {
        // % must not act as a wildcard: Meeting's content "alpha 500 review" would match 50
        // followed by anything, so only a literal 50% leaves Budget as the single result.
        assertEquals(Arrays.asList("Budget 50% review"), titles(new NotebookSearcher(db).search("50%")));
        // Likewise _ must match only itself; as a wildcard, t_i would also match the "t i" in "cut
        // it".
        assertEquals(Arrays.asList("Important=urgent_item;"), groups(new TagDataAccess(db).search("t_i", 0)));
    }

    @Test
    public void tagSearchGroupsByTypePageAndParent() {
        final TagDataAccess tags = new TagDataAccess(db);
        // Level 0 groups tags by tag type, level 1 by page title, and level 2 by the page's
        // section.
        assertEquals(Arrays.asList("Important=urgent_item;", "To Do=call bob;cut it;"), groups(tags.search(null, 0)));
        assertEquals(Arrays.asList("Budget 50% review=call bob;", "Meeting=urgent_item;", "Roses=cut it;"),
                groups(tags.search(null, 1)));
        assertEquals(Arrays.asList("Garden=cut it;", "Notes=urgent_item;", "Plans=call bob;"), groups(tags.search(null, 2)));
        // The query is matched without regard to case and limited to Work, so Roses' tag is left
        // out.
        final TagGroups inWork = tags.searchInNotebook("CALL", 0, work.getId());
        assertEquals(Arrays.asList("To Do=call bob;"), groups(inWork));
        // A tag's path runs from the notebook down through group and section to its page.
        assertEquals(Arrays.asList("Work", "Projects", "Plans", "Budget 50% review"), inWork.getGroup(0).getTag(0).getPath());
        assertEquals(Arrays.asList("To Do=cut it;"), groups(tags.searchInNotebook(null, 0, home.getId())));
    }

    @Test
    public void notebookTreeWithCountsAndRecentPages() {
        final NotebookList notebooks = dao.loadNotebooks();
        assertEquals(2, notebooks.size());
        // Work counts two sections, Plans inside the group and Notes directly under it, and their
        // two pages.
        assertEquals(2, notebooks.get(0).getSectionCount());
        assertEquals(2, notebooks.get(0).getPageCount());
        final Notebook tree = dao.getNotebook(work.getId());
        assertEquals("Projects", tree.getSectionGroups().get(0).getTitle());
        final Section plans = tree.getSectionGroups().get(0).getSections().get(0);
        assertEquals(2, plans.getRevision());
        assertEquals("Budget 50% review", plans.getPages().get(0).getTitle());
        assertEquals("Notes", tree.getSections().get(0).getTitle());
        // findSection looks up a section by name key and reports the notebook's name key, nbWork,
        // not its numeric id.
        assertEquals("nbWork", dao.findSection("sPlans").getNotebookId());
        // Asking for two of three pages keeps the newest two by creation date: Meeting at 3000 and
        // Roses at 2000, while Budget at 1000 is dropped.
        final ArrayList<Page2> recent = dao.getRecentPages(2);
        assertEquals(Arrays.asList("Meeting", "Roses"), Arrays.asList(recent.get(0).getTitle(), recent.get(1).getTitle()));
    }

    @Test
    public void hiddenNotebookStaysOutOfListsSearchAndTags() {
        // Hiding is by name key and must filter search, tags and the notebook list alike;
        // showNotebook then brings all three pages back.
        dao.hideNotebook("nbWork");
        assertEquals(Arrays.asList("Roses"), titles(new NotebookSearcher(db).search("alpha")));
        assertEquals(Arrays.asList("To Do=cut it;"), groups(new TagDataAccess(db).search(null, 0)));
        assertEquals(1, dao.loadNotebooks().size());
        dao.showNotebook("nbWork");
        assertEquals(3, new NotebookSearcher(db).search("alpha").size());
        assertEquals(3, new TagDataAccess(db).search(null, 1).getGroupCount());
    }

    @Test
    public void deletingANotebookLeavesNoRowsOfItAndDropAllEmptiesTheTree() {
        // After the delete, only Home's items and Roses' tag remain, and Budget's attachment row
        // goes with its page.
        dao.deleteNotebook("nbWork");
        assertEquals(3, rows("NotebookItems"));
        assertEquals(3, rows("TreeClosures"));
        assertEquals(1, rows("Tags"));
        assertEquals(0, rows("Attachments"));
        // deleteAll must empty both tree tables, not only the items.
        dao.deleteAll();
        assertEquals(0, rows("NotebookItems") + rows("TreeClosures"));
    }

    @Test
    public void pageAttachments() {
        final AttachmentStore store = new AttachmentStore(db);
        // Lookup is by the id the page received on insert; Meeting had no attachment, so it gets
        // an empty list.
        final ArrayList<Attachment> attachments = store.getByPage(budget.getId());
        assertEquals(1, attachments.size());
        assertEquals("doc.pdf", attachments.get(0).getName());
        assertEquals(2048, attachments.get(0).getSize());
        assertTrue(store.getByPage(meeting.getId()).isEmpty());
    }
}
