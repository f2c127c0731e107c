/*
 * Opens page.xml in the given folder, walks its start tags with an XmlPullParser and builds one
 * Attachment per Meta tag whose name is mnpath. Parse errors become IOException, and the reader is
 * closed whether or not parsing succeeds.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the files a page carries from the page.xml that PageExporter writes into the page's
 * folder: {@code <page><InsertedFile preferredName="..."><Meta name="mnpath" content="..."/>
 * </InsertedFile><MediaFile ...>...</MediaFile></page>}. The mnpath content names the file inside
 * the page folder.
 */
public final class AttachmentsParser {
    private AttachmentsParser() {
    }

    /**
     * A page folder without page.xml has no attachments.
     */
    public static ArrayList<Attachment> parse(final String pageDir) throws IOException {
        final ArrayList<Attachment> attachments = new ArrayList<Attachment>();
        final File pageXml = new File(pageDir, "page.xml");
        if (!pageXml.exists()) {
            return attachments;
        }

        final Reader reader = new FileReader(pageXml);
        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);

            // Holds the preferredName of the latest InsertedFile or MediaFile tag; it carries over
            // to every later mnpath Meta until another such tag replaces it.
            String preferredName = null;
            // Starts from the current event so the loop sees the first tag too, and ends at
            // END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                final String name = parser.getName();
                if ("InsertedFile".equals(name) || "MediaFile".equals(name)) {
                    preferredName = parser.getAttributeValue(null, "preferredName");
                } else if ("Meta".equals(name) && "mnpath".equals(parser.getAttributeValue(null, "name"))) {
                    final String path = parser.getAttributeValue(null, "content");
                    // The content path is resolved against the page folder: folder /sd/p1 and
                    // content a.png give /sd/p1/a.png.
                    final File file = new File(pageDir, path);

                    final Attachment attachment = new Attachment();
                    // Falls back to the relative content path as the display name when the
                    // enclosing tag had no preferredName.
                    attachment.setName(preferredName != null ? preferredName : path);
                    attachment.setPath(file.getPath());
                    attachment.setSize(file.length());
                    attachment.setMimeType(MimeTypeResolver.guessMimeType(path));
                    attachments.add(attachment);
                }
            }
        } catch (final XmlPullParserException e) {
            throw new IOException("Bad page.xml in " + pageDir + ": " + e.getMessage());
        } finally {
            reader.close();
        }
        return attachments;
    }
}
