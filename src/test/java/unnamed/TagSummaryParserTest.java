/*
 * Round-trips a tag summary. OneNoteUtils.writeTagSummary writes two definitions and three tags,
 * and TagSummaryParser reads them back into PageTag and SummaryTag lists. The test checks that
 * names and texts with quotes, ampersands, angle brackets, "]]>" and non-ASCII letters survive
 * unchanged. It also checks that each read tag points to the very definition object whose index it
 * carries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jallarix.OneNoteParser.model.OneNote.API.Tag;
import com.jallarix.OneNoteParser.model.OneNote.API.TagDef;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TagSummaryParser reads back what OneNoteUtils.writeTagSummary writes.
 */
@RunWith(RobolectricTestRunner.class)
public class TagSummaryParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static TagDef def(String index, String name, String symbol) {
        TagDef def = new TagDef();
        def.index = index;
        def.name = name;
        def.symbol = symbol;
        return def;
    }

    private static Tag tag(String index, String text, boolean completed) {
        Tag tag = new Tag();
        tag.index = index;
        tag.text = text;
        tag.completed = completed;
        return tag;
    }

    @Test
    public void readsTheDefinitionsAndTagsTheSummaryHolds() throws Exception {
        File file = tmp.newFile("tag_summary.xml");
        // The third tag's index "7" matches no definition.
        OneNoteUtils.writeTagSummary(file, Arrays.asList(def("0", "To Do", "3"), def("1", "Wichtig \"ü\" & <b>", "13")),
                Arrays.asList(tag("1", "call <bob> & ]]> then ü", false), tag("0", "done", true), tag("7", "no definition", false)));

        ArrayList<PageTag> tags = new ArrayList<PageTag>();
        ArrayList<SummaryTag> definitions = new ArrayList<SummaryTag>();
        new TagSummaryParser().parse(new FileReader(file), tags, definitions);

        assertEquals(2, definitions.size());
        assertEquals("To Do", definitions.get(0).getName());
        assertEquals("3", definitions.get(0).getIcon());
        assertEquals("Wichtig \"ü\" & <b>", definitions.get(1).getName());
        // Three tags were written but only two come back, because the one without a definition is
        // dropped.
        assertEquals(2, tags.size());
        assertEquals("call <bob> & ]]> then ü", tags.get(0).getText());
        // completed false reads back as state 0 and true as state 1.
        assertEquals(0, tags.get(0).getState());
        // assertSame requires the tag to reference the parsed definition object itself, found
        // through index "1", not an equal copy.
        assertSame(definitions.get(1), tags.get(0).getType());
        assertEquals(1, tags.get(1).getState());
        assertSame(definitions.get(0), tags.get(1).getType());
    }
}
