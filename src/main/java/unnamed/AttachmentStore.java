/*
 * Reads and writes rows of the Attachments table through an SQLiteDatabase supplied by the caller.
 * getByPage selects every row whose page id matches and turns each cursor row into an Attachment.
 * addAttachment ties an attachment to a page, inserts it, and writes the generated row id back
 * into the same object. The column-index constants and the COLUMNS projection must stay in the
 * same order, because rows are read by position, not by name.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class AttachmentStore {
    /**
     * These are positions 0 to 4 in COLUMNS. Reordering COLUMNS without changing these makes
     * getByPage pass values to the wrong setters.
     */
    private static final int ATTACHMENT_ID_COLUMN = 0;
    private static final int NAME_COLUMN = 1;
    private static final int PATH_COLUMN = 2;
    private static final int MIME_TYPE_COLUMN = 3;
    private static final int SIZE_COLUMN = 4;
    private static final String ATTACHMENT_ID_WHERE =
            DatabaseSchema.AttachmentColumns.ATTACHMENT_ID + " = ?";
    private static final String PAGE_ID_WHERE =
            DatabaseSchema.AttachmentColumns.PAGE_ID + " = ?";

    /**
     * The page id sits at position 5 and is not read back, because getByPage sets it from its own
     * argument.
     */
    private static final String[] COLUMNS = new String[] {
            DatabaseSchema.AttachmentColumns.ATTACHMENT_ID.columnName(),
            DatabaseSchema.AttachmentColumns.NAME.columnName(),
            DatabaseSchema.AttachmentColumns.PATH.columnName(),
            DatabaseSchema.AttachmentColumns.MIME_TYPE.columnName(),
            DatabaseSchema.AttachmentColumns.SIZE.columnName(),
            DatabaseSchema.AttachmentColumns.PAGE_ID.columnName(),
    };

    /**
     * Owned by the caller; nothing in this class opens or closes it.
     */
    private final SQLiteDatabase database;

    public AttachmentStore(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Loads the attachments for specified page id from database
     * @param pageId the page id
     * @return the attachments for specified page
     */
    public ArrayList<Attachment> getByPage(long pageId) {
        // The page id is bound as a string argument to the ? in PAGE_ID_WHERE instead of being
        // concatenated into the SQL. A page with no attachments yields an empty list, never null.
        Cursor cursor = database.query("Attachments",
                                       COLUMNS,
                                       PAGE_ID_WHERE,
                                       new String[] { String.valueOf(pageId) },
                                       null,
                                       null,
                                       null);
        // The finally block closes the cursor on both the return path and any exception thrown
        // while reading rows.
        try {
            ArrayList<Attachment> result = new ArrayList<Attachment>();
            while (cursor.moveToNext()) {
                Attachment attachment = new Attachment();
                attachment.setId(cursor.getLong(ATTACHMENT_ID_COLUMN));
                attachment.setName(cursor.getString(NAME_COLUMN));
                attachment.setPath(cursor.getString(PATH_COLUMN));
                attachment.setMimeType(cursor.getString(MIME_TYPE_COLUMN));
                attachment.setSize(cursor.getLong(SIZE_COLUMN));
                // Taken from the argument, which equals the WHERE filter value, so column 5 need
                // not be read.
                attachment.setPageId(pageId);
                result.add(attachment);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Overwrites any page id already on the attachment with page.getId() before inserting, so the
     * new row always belongs to the given page.
     */
    public void addAttachment(Page2 page, Attachment attachment) {
        Checks.checkNotNull(page, "page is null");
        Checks.checkNotNull(attachment, "attachment is null");
        attachment.setPageId(page.getId());
        insert(attachment);
    }

    private void insert(Attachment attachment) {
        Checks.checkNotNull(attachment, "attachment is null");

        // The id column is left out so the database assigns it. SQLiteDatabase.insert returns the
        // new row id, or -1 when the insert fails, and that value is stored on the attachment
        // either way.
        ContentValues cv = new ContentValues();
        cv.put(DatabaseSchema.AttachmentColumns.NAME.columnName(), attachment.getName());
        cv.put(DatabaseSchema.AttachmentColumns.PATH.columnName(), attachment.getPath());
        cv.put(DatabaseSchema.AttachmentColumns.MIME_TYPE.columnName(), attachment.getMimeType());
        cv.put(DatabaseSchema.AttachmentColumns.SIZE.columnName(), attachment.getSize());
        cv.put(DatabaseSchema.AttachmentColumns.PAGE_ID.columnName(), attachment.getPageId());
        long id = database.insert("Attachments", null, cv);
        attachment.setId(id);
    }

    private void delete(Attachment attachment) {
        Checks.checkNotNull(attachment, "attachment is null");

        database.delete("Attachments", ATTACHMENT_ID_WHERE,
                        new String[] { String.valueOf(attachment.getId()) });
    }

    private void update(Attachment attachment) {
        Checks.checkNotNull(attachment, "attachment is null");

        ContentValues cv = new ContentValues();
        cv.put(DatabaseSchema.AttachmentColumns.NAME.columnName(), attachment.getName());
        cv.put(DatabaseSchema.AttachmentColumns.PATH.columnName(), attachment.getPath());
        cv.put(DatabaseSchema.AttachmentColumns.MIME_TYPE.columnName(), attachment.getMimeType());
        cv.put(DatabaseSchema.AttachmentColumns.SIZE.columnName(), attachment.getSize());
        cv.put(DatabaseSchema.AttachmentColumns.PAGE_ID.columnName(), attachment.getPageId());
        database.update("Attachments", cv, ATTACHMENT_ID_WHERE,
                        new String[] { String.valueOf(attachment.getId()) });
    }

    private Attachment createSampleAttachment(String name, long pageId) {
        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setPageId(pageId);
        attachment.setSize((long) (Math.random() * 2.0 * 1024.0 * 1024.0));
        attachment.setMimeType("application/msword");
        attachment.setPath("file:///sdcard/test.doc");
        insert(attachment);
        return attachment;
    }
}
