/*
 * Runs section reading, notebook table-of-contents parsing and page export on copies of the sample
 * files in a temporary folder, then checks the files that were written. exportPage takes a page
 * name produced by readSection, so the export test reads the section first. One test builds a page
 * node tree by hand and writes it with PageHtmlWriter directly, to cover an empty outline and an
 * empty table cell. Another checks timestamp conversion past the 2^31-second point.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The section, notebook and page jobs on the sample section OneWithFileData.one (one page: the
 * title's date and time, an outline with the inserted file testing.docx) and its notebook TOC.
 */
public class PageExportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copies a classpath resource into dir under a new name, replacing any file already there, so
     * tests can lay out samples under any name.
     */
    private File copy(String name, File dir, String as) throws Exception {
        File file = new File(dir, as);
        Files.copy(new File(getClass().getResource("/" + name).toURI()).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /**
     * Decodes the whole file as UTF-8, which matches the non-ASCII date text in the exported HTML.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void readSectionListsItsPages() throws Exception {
        File one = copy("OneWithFileData.one", tmp.getRoot(), "OneWithFileData.one");
        Section section = new Section();
        assertTrue(OneNoteParser.readSection(one, section, "book", null));

        // The section title is the file name without its .one extension.
        assertEquals("OneWithFileData", section.getTitle());
        assertEquals(1, section.getPageCount());
        Page2 page = section.getPages().get(0);
        assertEquals("", page.getTitle());
        // A page's name is its id string followed by the section's name, so the same page read
        // into two sections gets two names.
        assertEquals("_87bd4d7f-1342-4e94-9266-807b68d498fd__1_" + section.getName(), page.getName());
        assertEquals(0, page.getIndex());
        assertEquals(0, page.getDepth());
        // the page's last change, 2019-03-14 17:06:43 in UTC+8
        assertEquals(1552554403000L, page.getCreationDate().getTime());
    }

    @Test
    public void parseTocOrdersTheSectionsOfTheNotebook() throws Exception {
        File book = tmp.newFolder("Book");
        copy("Open Notebook.onetoc2", book, "Open Notebook.onetoc2");
        copy("OneWithFileData.one", book, "OneWithFileData.one");
        copy("OneWithFileData.one", book, "another.one");
        // Sections in OneNote_RecycleBin must be skipped; counting deleted.one would make the
        // section count 4.
        copy("OneWithFileData.one", tmp.newFolder("Book", "OneNote_RecycleBin"), "deleted.one");
        copy("OneWithFileData.one", tmp.newFolder("Book", "Folder"), "inner.one");

        Notebook notebook = OneNoteParser.parseToc(book, null, null);

        // The TOC lists no section, so the sections follow their names, regardless of case.
        assertEquals(2, notebook.getSections().size());
        assertEquals("another", notebook.getSections().get(0).getTitle());
        assertEquals("OneWithFileData", notebook.getSections().get(1).getTitle());
        assertEquals(1, notebook.getSections().get(1).getIndex());
        // A subfolder becomes a section group, and its section counts toward the notebook's
        // totals: three sections with one page each.
        assertEquals(1, notebook.getSectionGroups().size());
        assertEquals("Folder", notebook.getSectionGroups().get(0).getTitle());
        assertEquals(3, notebook.getSectionCount());
        assertEquals(3, notebook.getPageCount());
    }

    @Test
    public void exportPageWritesThePageFolder() throws Exception {
        File one = copy("OneWithFileData.one", tmp.getRoot(), "OneWithFileData.one");
        Section section = new Section();
        OneNoteParser.readSection(one, section, "book", null);
        File out = tmp.newFolder("page");

        // The page is chosen by the name that readSection assigned to it.
        assertTrue(PageExporter.exportPage(one, section.getPages().get(0).getName(), section.getName(), out, out, null));

        String html = read(new File(out, "index.html"));
        assertTrue(html, html.contains("<p class=\"one_date\">2019年3月14日</p>"));
        assertTrue(html, html.contains("<p class=\"one_time\">17:06</p>"));
        assertTrue(html, html.contains("<a href=\"testing.docx\">testing.docx</a>"));
        // The search text holds the page's visible lines, each ended by a newline; a page without
        // tags still gets an empty tag summary.
        assertEquals("2019年3月14日\n17:06\n", read(new File(out, "search_content.txt")));
        assertEquals("<mn:TagSummary xmlns:mn=\"http://tagsummary.example/schema/xml/TagSummary\"><mn:TagDefs></mn:TagDefs>"
                + "<mn:Tags></mn:Tags></mn:TagSummary>", read(new File(out, "tag_summary.xml")));
        assertTrue(read(new File(out, "page.xml")).contains("<Meta name=\"mnpath\" content=\"testing.docx\"/>"));

        // the embedded file's own bytes: a zip, stored as is in the section file
        byte[] docx = Files.readAllBytes(new File(out, "testing.docx").toPath());
        assertEquals(14660, docx.length);
        assertEquals('P', docx[0]);
        // ISO-8859-1 maps each byte to one char, so this substring test checks that the exported
        // bytes occur unchanged in the section file.
        assertTrue(new String(Files.readAllBytes(one.toPath()), StandardCharsets.ISO_8859_1)
                .contains(new String(docx, StandardCharsets.ISO_8859_1)));

        // the shared assets the page loads exist, and the loader defines the onload hook
        Matcher links = Pattern.compile("\"\\.\\./\\.\\./((Design|JS)/[^\"]+)\"").matcher(html);
        // The pattern takes quoted links of the form ../../Design/… or ../../JS/…, and group 1 is
        // the path under the shared assets folder. Each path is checked on disk relative to the
        // working directory, and exactly three such links are expected.
        int count = 0;
        while (links.find()) {
            assertTrue(links.group(1), new File("src/main/assets/pages_shared_data", links.group(1)).isFile());
            count++;
        }
        assertEquals(3, count);
        assertTrue(read(new File("src/main/assets/pages_shared_data/JS/mobilenoter_loader.js")).contains("function body_onload()"));
    }

    @Test
    public void exportPageOfAnotherIdWritesNothing() throws Exception {
        File one = copy("OneWithFileData.one", tmp.getRoot(), "OneWithFileData.one");
        File out = tmp.newFolder("page");
        // A fresh random id matches no page in the sample, so export must return false and leave
        // out empty.
        ExtendedGUID unknown = new ExtendedGUID(UUID.randomUUID(), 1);

        assertFalse(PageExporter.exportPage(one, OneNoteUtils.toAnchorIdString(unknown), "v", out, out, null));
        assertEquals(0, out.list().length);
    }

    @Test
    public void emptyOutlineAndEmptyTableCellAreWritten() throws Exception {
        // Builds the smallest tree by hand: a page with an empty outline and an outline holding
        // one table with one row and one empty cell. Every node gets an object id through node.
        TableCellNode cell = node(new TableCellNode());
        TableRowNode row = node(new TableRowNode());
        row.content = new ZvRefArray();
        row.content.elements = new TableCellNode[] { cell };
        TableNode table = node(new TableNode());
        table.childNodes = new DkRefArray();
        table.childNodes.elements = new TableRowNode[] { row };
        OutlineElementNode element = node(new OutlineElementNode());
        element.table = new ContentChildNodes();
        element.table.children = new OneNoteNode[] { table };
        OutlineNode withTable = node(new OutlineNode());
        withTable.childNodes = new NodeRefArray();
        withTable.childNodes.elements = new OneNoteNode[] { element };
        PageElement page = node(new PageElement());
        page.childNodes = new ListRefArray();
        page.childNodes.elements = new OneNoteNode[] { node(new OutlineNode()), withTable };
        NoteSource source = new NoteSource();
        source.content = new PageContainer();
        ((PageContainer) source.content).contentChildNodes = new AihRefArrayProperty();
        ((PageContainer) source.content).contentChildNodes.elements = new PageElement[] { page };
        source.metadata = new PageMetaData();
        File html = tmp.newFile("index.html");

        new PageHtmlWriter(source, html, new HtmlOptions(), true).exportPage("", null);

        String text = read(html);
        // Counts by split: two occurrences of class="outline" mean the empty outline is written as
        // well.
        assertEquals(2, text.split("class=\"outline\"").length - 1);
        assertTrue(text, text.contains("<td class=\"one_cell\">"));
    }

    @Test
    public void timesAfter2048StayAfter1980() {
        Timestamp time = new Timestamp();
        time.value = 0x80000000; // 2^31 seconds after 1980-01-01
        // As an int literal, 0x80000000 is -2^31, so the expected time, the base plus 2^31
        // seconds, holds only if toDate reads the value as unsigned.
        assertEquals(315532800000L + 0x80000000L * 1000, OneNoteUtils.toDate(time).getTime());
    }

    /**
     * Gives the node a random object id with 1 as its second part and returns the node for inline
     * use.
     */
    private static <T extends OneNoteNode> T node(T node) {
        node.objectId = new ExtendedGUID(UUID.randomUUID(), 1);
        return node;
    }
}
