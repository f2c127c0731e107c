/*
 * Builds the guide's notebook, sections and pages inside one database transaction, reading
 * guide.txt line by line and creating each section the first time its title appears. Each page
 * also gets searchable text taken from its HTML asset. When requested, the notebook is hidden
 * before the transaction is marked successful.
 */
package unnamed;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;

/**
 * Puts the quick start guide into the database: a notebook (key "QuickStartQuide") whose pages are
 * the HTML files under assets/qsg. assets/qsg/guide.txt lists them in order, one a line, as
 * "section title|page title|folder"; a page's content is assets/qsg/folder/index.html.
 */
public final class QuickStartGuideImporter {
    /**
     * This is the notebook's name and also the prefix of every section and page name, so the page
     * folder intro becomes QuickStartQuide/intro.
     */
    public static final String NOTEBOOK_KEY = "QuickStartQuide";
    private static final String ROOT = "qsg";
    private static final String CONTENT_URL = "file:///android_asset/" + ROOT + "/";

    private QuickStartGuideImporter() {
    }

    /**
     * Adds the guide, hidden from the lists when hidden is set. A guide already in the database is
     * not replaced: callers delete it first.
     */
    public static void importGuide(SQLiteDatabase db, AssetManager assets, boolean hidden) {
        final NotebookDao dao = new NotebookDao(db);
        final Date now = new Date();
        // Any exception, including an IOException rethrown as IllegalStateException, skips
        // setTransactionSuccessful, so endTransaction ends the transaction without the successful
        // mark.
        dao.beginTransaction();
        try {
            final Notebook notebook = new Notebook();
            notebook.setName(NOTEBOOK_KEY);
            notebook.setTitle("Quick Start Guide");
            notebook.setColor(new RgbColor(43, 87, 151));
            notebook.setCreationDate(now);
            dao.insertNotebook(notebook);

            // Sections are keyed by title; the map's size when a title is first seen gives that
            // section's index, which is 0 for the first section.
            final HashMap<String, Section> sections = new HashMap<String, Section>();
            final BufferedReader guideReader = new BufferedReader(new InputStreamReader(assets.open(ROOT + "/guide.txt"), "UTF-8"));
            try {
                String line;
                while ((line = guideReader.readLine()) != null) {
                    // The pipe is escaped because split takes a regex. Lines without exactly three
                    // fields, such as blank ones, are skipped, and because split drops trailing
                    // empty fields, a|b| counts as two fields.
                    final String[] fields = line.split("\\|");
                    if (fields.length != 3)
                        continue;
                    Section section = sections.get(fields[0]);
                    if (section == null) {
                        section = new Section();
                        section.setName(NOTEBOOK_KEY + "/" + fields[0]);
                        section.setTitle(fields[0]);
                        section.setIndex(sections.size());
                        section.setCreationDate(now);
                        dao.insertSection(notebook, section);
                        sections.put(fields[0], section);
                    }
                    final Page2 page = new Page2();
                    page.setName(NOTEBOOK_KEY + "/" + fields[2]);
                    page.setTitle(fields[1]);
                    // The page count is read before addPage below, so pages get indexes 0, 1, 2 in
                    // file order; swapping the two steps would start the numbering at 1.
                    page.setIndex(section.getPageCount());
                    page.setCreationDate(now);
                    page.setSyncDate(now);
                    page.setContentUrl(CONTENT_URL + fields[2] + "/index.html");
                    dao.insertPage(section, page);
                    section.addPage(page);
                    dao.setSearchContent(page, textOf(readAsset(assets, ROOT + "/" + fields[2] + "/index.html")));
                }
            } finally {
                guideReader.close();
            }
            // Done before setTransactionSuccessful, so hiding is part of the same transaction.
            if (hidden)
                dao.hideNotebook(NOTEBOOK_KEY);
            dao.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("the quick start guide's assets cannot be read", e);
        } finally {
            dao.endTransaction();
        }
    }

    /**
     * Reads a whole asset as UTF-8 text in 4096-char chunks; the finally block closes the stream
     * even when a read fails.
     */
    private static String readAsset(AssetManager assets, String path) throws IOException {
        final InputStream in = assets.open(path);
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            final StringBuilder text = new StringBuilder();
            final char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) > 0)
                text.append(buffer, 0, count);
            return text.toString();
        } finally {
            in.close();
        }
    }

    /**
     * The words of an HTML page in lower case, as search matches them.
     */
    private static String textOf(String html) {
        // Drops the head (with (?s) so the match spans lines), turns tags into spaces so words
        // stay apart, and collapses whitespace. For example,
        // <head>x</head><p>Hello</p><p>World</p> gives hello world.
        return html.replaceAll("(?s)<head>.*</head>", " ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ")
                .trim().toLowerCase();
    }
}
