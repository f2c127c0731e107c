/*
 * Reads and writes page tags and tag types in an Android SQLite database. Adding a tag stamps it
 * with its page id and a notebook id found through TreeClosures, then inserts it and stores the
 * new row id on the tag. Searches skip hidden tags, can filter on tag text with LIKE, and group
 * results into TagGroups by type name, by joined item name, or by level-one ancestor name,
 * depending on sortBy. Tag types are cached in a map keyed by row id, which addTagType fills and
 * which readTag reloads from the table when an id is missing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class TagDataAccess {
    private final static String LOG_TAG = "Mobilenoter.SE.TagsDataAccess";

    private static int queryMode = 0;
    private static int modeTagsJoin = 1;
    private static int modeLevel = 2;
    private static int defaultLimit = 6;
    private static final int DEFAULT_SIZE = 6;

    private final SQLiteDatabase database;
    /**
     * Cache of tag types keyed by row id. addTagType and loadTagTypes add entries, and nothing
     * removes them; clearAll deletes the table rows but leaves this map as it is.
     */
    private final HashMap<Long, SummaryTag> tagTypes;

    public TagDataAccess(final SQLiteDatabase db) {
        Checks.checkNotNull(db, "db is null");

        this.tagTypes = new HashMap<Long, SummaryTag>();
        this.database = db;
    }

    /**
     * The passed tag is changed in place: it gets its page id and notebook id here, and then its
     * row id from insertTag.
     */
    public final void addTag(final Page2 page, final PageTag tag) {
        Checks.checkNotNull(page, "page is null");
        Checks.checkNotNull(tag, "tag is null");

        tag.setPageId(page.getId());
        tag.setNotebookId(findNotebookId(page.getId()));
        insertTag(tag);
    }

    /**
     * Row id of the notebook above the page, or 0 when the page has none.
     */
    private long findNotebookId(final long pageId) {
        // Takes the TreeClosures rows whose child is the page, keeps the parents whose
        // NotebookItems type is TYPE_NOTEBOOK, and uses only the first row. The cursor is closed
        // in finally, even when reading it throws.
        final Cursor cursor = this.database.rawQuery("SELECT " + DatabaseSchema.TreeClosures.PARENT_ID
                + " FROM TreeClosures JOIN NotebookItems ON (" + DatabaseSchema.TreeClosures.PARENT_ID
                + " = NotebookItems." + DatabaseSchema.NotebookItems.ITEM_ID + ") WHERE "
                + DatabaseSchema.TreeClosures.CHILD_ID + " = ? AND " + DatabaseSchema.NotebookItems.TYPE + " = ?",
                new String[]{String.valueOf(pageId), String.valueOf(NotebookDao.TYPE_NOTEBOOK)});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private void insertTag(final PageTag tag) {
        // The tag's type must be set, because its id fills the TYPE_ID column; a missing type
        // fails the check before any insert.
        Checks.checkNotNull(tag, "tag is null");

        final SummaryTag tagType = tag.getType();
        Checks.checkNotNull(tagType, "tags type is null");

        final ContentValues values = new ContentValues();
        values.put(DatabaseSchema.Tags.TEXT.columnName(), tag.getText());
        values.put(DatabaseSchema.Tags.TYPE_ID.columnName(), tagType.getId());
        values.put(DatabaseSchema.Tags.PAGE_ID.columnName(), tag.getPageId());
        values.put(DatabaseSchema.Tags.STATE.columnName(), tag.getState());
        values.put(DatabaseSchema.Tags.NOTEBOOK_ID.columnName(), tag.getNotebookId());

        // insertOrThrow returns the new row id, or throws if the insert fails. The row id becomes
        // the tag's id.
        final long _id = this.database.insertOrThrow("Tags", null, values);
        tag.setId(_id);
    }

    /**
     * After the insert, the type is cached under its new id, so getTagType finds it without going
     * back to the table.
     */
    public final void addTagType(final SummaryTag tagType) {
        Checks.checkNotNull(tagType, "tagType is null");

        final ContentValues values = new ContentValues();
        values.put(DatabaseSchema.TagTypes.NAME.columnName(), tagType.getName());
        values.put(DatabaseSchema.TagTypes.ICON.columnName(), tagType.getIcon());

        final long id = this.database.insertOrThrow("TagTypes", null, values);
        tagType.setId(id);
        this.tagTypes.put(Long.valueOf(id), tagType);
    }

    public final void clearAll() {
        // Both deletes share one transaction. If either throws, setTransactionSuccessful is never
        // reached and endTransaction rolls both back.
        this.database.beginTransaction();
        try {
            this.database.execSQL("DELETE FROM TagTypes");
            this.database.execSQL("DELETE FROM Tags");
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private final static String PAGE_ID_SELECTION = DatabaseSchema.Tags.PAGE_ID + " = ?";

    public final void deleteTagsForPage(final Page2 page) {
        // The number of deleted rows is logged at debug level. A null page throws when its id is
        // read.
        Log.d(LOG_TAG, this.database.delete("Tags", PAGE_ID_SELECTION, new String[]{String.valueOf(page.getId())}) + " rows were deleted");
    }

    public final TagGroups search(final String tagText, final int sortBy) {
        // Rows with HIDDEN_STATE equal to 1 are never returned. Without tagText, selectionArgs
        // stays null and no text filter applies.
        String selection = "Tags." + DatabaseSchema.Tags.HIDDEN_STATE + " != 1";
        String[] selectionArgs = null;

        if (tagText != null) {
            // The text is bound as a parameter and passed through escape. ESCAPE '\' makes
            // backslash the escape character. For example, cat becomes the pattern %cat%.
            selection += " AND " + DatabaseSchema.Tags.TEXT
                    + " LIKE '%' || ? || '%' ESCAPE '\\'";
            selectionArgs = new String[]{SearchEscaper.escape(tagText)};
        }

        return queryByMode(sortBy, selection, selectionArgs);
    }

    /**
     * The notebook id placeholder comes first in the selection, so it must stay first in
     * selectionArgs, ahead of the escaped pattern.
     */
    public final TagGroups searchInNotebook(final String query, final int sortBy, final long notebookId) {
        String selection = DatabaseSchema.Tags.NOTEBOOK_ID + " = ?"
                + " AND Tags." + DatabaseSchema.Tags.HIDDEN_STATE + " != 1";
        String[] selectionArgs;

        if (query != null) {
            selection += " AND " + DatabaseSchema.Tags.TEXT
                    + " LIKE '%' || ? || '%' ESCAPE '\\'";
            selectionArgs = new String[]{String.valueOf(notebookId), SearchEscaper.escape(query)};
        } else {
            selectionArgs = new String[]{String.valueOf(notebookId)};
        }

        return queryByMode(sortBy, selection, selectionArgs);
    }

    private TagGroups queryByMode(final int sortBy, final String selection, final String[] selectionArgs) {
        TagGroups summaryTags;

        // sortBy 1 groups by the name of the NotebookItems row whose item id equals the tag's page
        // id, 2 groups by the name of the level-one ancestor, and any other value gives a list
        // grouped by type name.
        switch (sortBy) {
            case 1:
                summaryTags = queryTagsByName(selection, selectionArgs);
                break;
            case 2:
                summaryTags = queryTagsInLevel(selection, selectionArgs);
                break;
            default:
                summaryTags = queryTags(selection, selectionArgs);
                break;
        }

        return summaryTags;
    }

    private TagGroups queryTags(final String selection, final String[] selectionArgs) {
        // Reads only Tags, ordered by text. Each row gets its page path from NotebookDao. A tag
        // whose type id has no matching type is logged and left out of the result.
        final Cursor cursor = this.database.query("Tags", TagColumn.COLUMN_NAMES, selection,
                selectionArgs, null, null, TEXT_ORDER);

        try {
            final NotebookDao noteDao = new NotebookDao(this.database);
            final TagGroups tags = new TagGroups();

            while (cursor.moveToNext()) {
                final PageTag tag = readTag(cursor);
                tag.setPagePath(noteDao.getPagePath(tag.getPageId()));

                if (tag.getType() != null) {
                    Checks.checkNotNull(tag, "tag is null");
                    final SummaryTag tagType = tag.getType();
                    Checks.checkNotNull(tagType, "tag's type is null");
                    tags.add(tag, tagType.getName());
                } else {
                    logCorruptTag(tag);
                }
            }

            return tags;
        } finally {
            cursor.close();
        }
    }

    /**
     * Joins the path entries with no separator and skips null entries; a null tag logs nothing.
     */
    private static void logCorruptTag(final PageTag tag) {
        if (tag == null) {
            return;
        }
        String path = "";

        final ArrayList<String> pathToPage = tag.getPath();

        if (pathToPage != null) {
            for (final String entry : pathToPage) {
                if (entry != null) {
                    path += entry;
                }
            }
        }

        Log.e(LOG_TAG, "database tag data corrupted! Tag text: " + tag.getText() + " Path to page: " + path);
    }

    /**
     * Pairs each tag with the NotebookItems row whose item id equals the tag's page id.
     */
    private final static String TAG_NOTEBOOK_TABLE = "Tags JOIN NotebookItems ON ("
            + DatabaseSchema.Tags.PAGE_ID + " = NotebookItems."
            + DatabaseSchema.NotebookItems.ITEM_ID
            + ")";
    /**
     * Order matters: readTag reads positions 0 to 5 by TagColumn ordinal, so the first six names
     * must follow that enum's order, and the item name at position 6 is read as
     * cursor.getString(6).
     */
    private final static String[] TAG_COLUMN_VALUES = {
            "Tags." + DatabaseSchema.Tags.TAG_ID,
            DatabaseSchema.Tags.TEXT.columnName(),
            DatabaseSchema.Tags.STATE.columnName(),
            DatabaseSchema.Tags.PAGE_ID.columnName(),
            DatabaseSchema.Tags.TYPE_ID.columnName(),
            DatabaseSchema.Tags.NOTEBOOK_ID.columnName(),
            DatabaseSchema.NotebookItems.NAME.columnName()};
    private final static String TEXT_ORDER = DatabaseSchema.Tags.TEXT.columnName();

    private TagGroups queryTagsByName(final String selection, final String[] selectionArgs) {
        final Cursor cursor = this.database.query(TAG_NOTEBOOK_TABLE, TAG_COLUMN_VALUES, selection,
                selectionArgs, null, null, DatabaseSchema.NotebookItems.NAME + "," + TEXT_ORDER);

        try {
            final NotebookDao dao = new NotebookDao(this.database);
            final TagGroups tags = new TagGroups();

            while (cursor.moveToNext()) {
                final PageTag tag = readTag(cursor);
                tag.setPagePath(dao.getPagePath(tag.getPageId()));
                // Position 6 is the NotebookItems name from the join, used as the group label.
                final String notebookName = cursor.getString(6);

                if (tag.getType() != null) {
                    tags.add(tag, notebookName);
                } else {
                    logCorruptTag(tag);
                }
            }
            return tags;
        } finally {
            cursor.close();
        }
    }

    /**
     * Links each tag through TreeClosures, with its page as the child, to the NotebookItems row of
     * each ancestor.
     */
    private final static String TREE_JOIN_TABLE = "Tags JOIN TreeClosures ON ("
            + DatabaseSchema.Tags.PAGE_ID + " = " + DatabaseSchema.TreeClosures.CHILD_ID
            + ") JOIN NotebookItems ON ("
            + DatabaseSchema.TreeClosures.PARENT_ID + " = NotebookItems. "
            + DatabaseSchema.NotebookItems.ITEM_ID
            + ")";
    private final static String[] TAG_COLUMNS = TAG_COLUMN_VALUES;
    /**
     * Keeps only the closure rows at level 1, so a tag is grouped under each of its level-one
     * ancestors.
     */
    private final static String LEVEL_ONE_SELECTION = DatabaseSchema.TreeClosures.LEVEL + " = 1";

    private TagGroups queryTagsInLevel(final String selection, final String[] selectionArgs) {
        final String levelSelection;

        // The search methods always pass a selection; the null branch still lets this method run
        // with the level filter alone.
        if (selection == null) {
            levelSelection = LEVEL_ONE_SELECTION;
        } else {
            levelSelection = selection + " AND " + LEVEL_ONE_SELECTION;
        }

        final Cursor cursor = this.database.query(TREE_JOIN_TABLE, TAG_COLUMNS, levelSelection, selectionArgs, null, null, DatabaseSchema.NotebookItems.NAME + "," + TEXT_ORDER);

        try {
            final NotebookDao dao = new NotebookDao(this.database);
            final TagGroups tags = new TagGroups();

            while (cursor.moveToNext()) {
                final PageTag tag = readTag(cursor);
                tag.setPagePath(dao.getPagePath(tag.getPageId()));
                final String notebookName = cursor.getString(6);

                if (tag.getType() != null) {
                    tags.add(tag, notebookName);
                } else {
                    logCorruptTag(tag);
                }
            }
            return tags;
        } finally {
            cursor.close();
        }
    }

    /**
     * An empty cache is filled first, and a missing id forces one more reload, so types written
     * since the last load are picked up. Example: on an empty cache with an unknown id, the table
     * is read twice and null is returned, which the query loops log as a corrupt tag.
     */
    private SummaryTag getTagType(final long id) {
        if (this.tagTypes.isEmpty()) {
            loadTagTypes();
        }

        if (this.tagTypes.get(Long.valueOf(id)) == null) {
            loadTagTypes();
        }

        return this.tagTypes.get(Long.valueOf(id));
    }

    /**
     * Every column is read by a TagColumn ordinal, so the query's column list must put the tag
     * columns in the enum's declaration order.
     */
    private PageTag readTag(final Cursor cursor) {
        final PageTag tag = new PageTag();
        tag.setId(cursor.getLong(TagColumn.TAG_ID_POSITION.ordinal()));
        tag.setText(cursor.getString(TagColumn.TAG_TEXT_POSITION.ordinal()));
        tag.setState(cursor.getInt(TagColumn.TAG_STATE_POSITION.ordinal()));
        tag.setPageId(cursor.getLong(TagColumn.TAG_PAGE_ID_POSITION.ordinal()));
        tag.setType(getTagType(cursor.getLong(TagColumn.TAG_TYPE_ID_POSITION.ordinal())));
        tag.setNotebookId(cursor.getLong(TagColumn.TAG_NOTEBOOK_ID_POSITION.ordinal()));
        return tag;
    }

    /**
     * Adds or overwrites entries only; a type deleted from the table stays in the map.
     */
    private void loadTagTypes() {
        final String[] column = {
                DatabaseSchema.TagTypes.TAG_TYPE_ID.columnName(),
                DatabaseSchema.TagTypes.NAME.columnName(),
                DatabaseSchema.TagTypes.ICON.columnName()};

        final Cursor cursor = this.database.query("TagTypes", column, null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                final SummaryTag tag = new SummaryTag();
                final long tagTypeId = cursor.getLong(0);
                tag.setId(tagTypeId);
                tag.setName(cursor.getString(1));
                tag.setIcon(cursor.getString(2));
                this.tagTypes.put(Long.valueOf(tagTypeId), tag);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The declaration order fixes the column positions that readTag uses. Each constant keeps its
     * real column name in label, which toString returns.
     */
    private enum TagColumn {
        TAG_ID_POSITION(DatabaseSchema.Tags.TAG_ID.columnName()),
        TAG_TEXT_POSITION(DatabaseSchema.Tags.TEXT.columnName()),
        TAG_STATE_POSITION(DatabaseSchema.Tags.STATE.columnName()),
        TAG_PAGE_ID_POSITION(DatabaseSchema.Tags.PAGE_ID.columnName()),
        TAG_TYPE_ID_POSITION(DatabaseSchema.Tags.TYPE_ID.columnName()),
        TAG_NOTEBOOK_ID_POSITION(DatabaseSchema.Tags.NOTEBOOK_ID.columnName());

        private final String label;
        static final String[] COLUMN_NAMES = EnumNames.namesOf(TagColumn.values());

        TagColumn(final String column) {
            this.label = column;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
