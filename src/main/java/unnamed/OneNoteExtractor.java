package unnamed;

import android.os.Environment;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * What the SD-card sync reads from notebook folders: the notebook trees (OneNoteParser.parseToc),
 * single sections (OneNoteParser.readSection), and page folders under
 * {@code <external storage>/.mobilenoterSE/pages/<page name>/} (PageExporter.exportPage).
 */
public final class OneNoteExtractor {

    /**
     * One notebook per root folder, in the order of the roots. A root that is not a folder (any
     * more) stops the whole read, so nothing of the sync is written.
     */
    public static NotebookList readNotebooks(final ArrayList<String> rootPaths,
            final OneNoteParser.TocLoader.StoreMap storeMap) throws ParseException {
        final NotebookList notebooks = new NotebookList();
        for (final String rootPath : rootPaths) {
            final File root = new File(rootPath);
            if (!root.isDirectory()) {
                throw new DownloadException(R.string.error_no_content);
            }
            try {
                notebooks.add(OneNoteParser.parseToc(root, null, storeMap));
            } catch (final IOException e) {
                throw new ParseException("Failed to read notebook '" + rootPath + "'", e);
            }
        }
        return notebooks;
    }

    /**
     * Reads the section file at path again, as part of the notebook with the key notebookId.
     */
    public static Section readSection(final String path, final String notebookId,
            final OneNoteParser.TocLoader.StoreMap storeMap) throws ParseException {
        final Section section = new Section();
        if (!OneNoteParser.readSection(new File(path), section, notebookId, storeMap)) {
            throw new ParseException("Failed to read section '" + path + "'");
        }
        return section;
    }

    /**
     * The binaries of a page are written with its folder by readPage, so the tree needs nothing
     * more here.
     */
    public static void extractBinaries(final NotebookList notebooks) throws ParseException {
    }

    /**
     * As extractBinaries, for sections read one by one.
     */
    public static void extractBinariesFromList(final ArrayList<ObjectMetadata> sections) throws ParseException {
    }

    /**
     * Writes the page's folder from its section file (the page's description): index.html,
     * search_content.txt, tag_summary.xml, page.xml and the page's files. The page's name holds
     * its object id first, and its section name is the key of a password in storeMap.
     */
    public static void readPage(final Page2 page, final OneNoteParser.TocLoader.StoreMap storeMap) throws IOException {
        final File pageDir = new File(new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE/pages"), page.getName());
        if (!pageDir.isDirectory() && !pageDir.mkdirs()) {
            throw new IOException("Failed to create directory '" + pageDir + "'");
        }

        final boolean exported;
        try {
            exported = PageExporter.exportPage(new File(page.getDescription()), page.getName(), page.getSectionName(), pageDir, pageDir, storeMap);
        } catch (final IOException e) {
            throw e;
        } catch (final Exception e) {
            throw new IOException("Failed to export page '" + page.getTitle() + "'", e);
        }
        if (!exported) {
            throw new IOException("Page '" + page.getTitle() + "' not found in " + page.getDescription());
        }
    }
}
