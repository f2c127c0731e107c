package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a page's tag_summary.xml, as OneNoteUtils.writeTagSummary writes it:
 * {@code <mn:TagSummary><mn:TagDefs><mn:TagDef index type symbol name .../>...</mn:TagDefs>
 * <mn:Tags><mn:Tag objectID index completed><![CDATA[text]]></mn:Tag>...</mn:Tags></mn:TagSummary>}.
 */
public final class TagSummaryParser {

    /**
     * Each TagDef becomes a SummaryTag (its name, and its symbol as the icon); each Tag becomes a
     * PageTag with its text, state 1 when completed, and the SummaryTag of the TagDef with the
     * same index as its type. The reader is closed.
     */
    public final void parse(final Reader reader, final ArrayList<PageTag> pageTags,
            final ArrayList<SummaryTag> summaryTags) throws IOException {
        final HashMap<String, SummaryTag> definitions = new HashMap<String, SummaryTag>();
        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);

            PageTag tag = null;
            StringBuilder text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    final String name = localName(parser.getName());
                    if ("TagDef".equals(name)) {
                        final SummaryTag definition = new SummaryTag();
                        definition.setName(parser.getAttributeValue(null, "name"));
                        definition.setIcon(parser.getAttributeValue(null, "symbol"));
                        definitions.put(parser.getAttributeValue(null, "index"), definition);
                        summaryTags.add(definition);
                    } else if ("Tag".equals(name)) {
                        // A tag whose index names no definition has no type to be stored under and
                        // is left out.
                        final SummaryTag type = definitions.get(parser.getAttributeValue(null, "index"));
                        if (type != null) {
                            tag = new PageTag();
                            tag.setType(type);
                            tag.setState("true".equals(parser.getAttributeValue(null, "completed")) ? 1 : 0);
                            text = new StringBuilder();
                        }
                    }
                } else if (event == XmlPullParser.TEXT && text != null) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && tag != null && "Tag".equals(localName(parser.getName()))) {
                    tag.setText(text.toString());
                    pageTags.add(tag);
                    tag = null;
                    text = null;
                }
            }
        } catch (final XmlPullParserException e) {
            throw new IOException("Bad tag summary: " + e.getMessage());
        } finally {
            reader.close();
        }
    }

    /**
     * "mn:Tag" and "Tag" both give "Tag", whether or not the parser resolves namespaces.
     */
    private static String localName(final String name) {
        return name.substring(name.indexOf(':') + 1);
    }
}
