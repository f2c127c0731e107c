/*
 * Keeps a local SQLite cache of Dropbox entries in three tables: a structure table with one row
 * per entry, a closure table that links every ancestor to every descendant with a depth, and a
 * content table that maps a path to a revision. Entries are inserted under a parent, and the
 * parent's own ancestor rows are copied one level deeper, so a single query can fetch either
 * direct children or every descendant. The CloudFile methods accept only DropboxFileAdapter
 * instances and unwrap them to their DropboxEntry. Every write that touches more than one row runs
 * in a transaction, and the public transaction methods let callers group several calls into one
 * commit. Cursor columns are read by enum ordinal, so each column enum must list its columns in
 * the same order as the projection built from it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Wraps a database handle that it never closes; one instance is built per callback in open.
 */
public final class DropboxFileSqlCache implements FileCache {
    /**
     * Matches content-table rows by exact path; the only placeholder is filled with the entry's
     * path string.
     */
    private static final String contentPathSelection = DropboxContract.ContentTable.PATH + " = ?";
    private static final String filePathSelection = DropboxContract.StructureTable.PATH + " = ?";
    /**
     * Matches a structure row by its numeric id, which is passed as a decimal string, for example
     * "42".
     */
    private static final String idSelection = DropboxContract.StructureTable.ID + " = ?";
    /**
     * Matches closure rows whose descendant is the given id, which means all ancestor links of
     * that entry.
     */
    private static final String childIdSelection = DropboxContract.TreeClosureTable.CHILD_ID + " = ?";
    /**
     * Pairs each closure row with the structure row of its descendant, so filtering on parent id
     * returns full descendant entries.
     */
    private static final String structureTreeJoin = "DropboxFilesStructureCache JOIN DropboxFilesTreeClosures ON (" + DropboxContract.TreeClosureTable.CHILD_ID + " = " + DropboxContract.StructureTable.ID + ")";
    /**
     * Level 1 marks a direct parent–child link. With root 1, folder 2 under it and file 3 in the
     * folder, rows (1,2,1), (2,3,1) and (1,3,2) exist, and this filter with parent 1 returns only
     * entry 2.
     */
    private static final String parentLevelOneSelection = DropboxContract.TreeClosureTable.PARENT_ID + " = ? AND " + DropboxContract.TreeClosureTable.LEVEL + " = 1";
    /**
     * Without the level filter, every descendant at any depth is returned; for parent 1 in the
     * example above, that is entries 2 and 3.
     */
    private static final String parentSelection = DropboxContract.TreeClosureTable.PARENT_ID + " = ?";
    /**
     * Read back by index in fillStructureInfo, where index 0 is the id and index 1 is the hash, so
     * the two entries must stay in this order.
     */
    private static final String[] structureProjection = new String[]{
            StructureColumns.CACHED_FILE_ID_POSITION.columnName,
            StructureColumns.CACHED_FILE_HASH_POSITION.columnName};
    private static final String[] idProjection = new String[]{
            StructureColumns.CACHED_FILE_ID_POSITION.columnName
    };
    private final SQLiteDatabase database;

    /**
     * Fails fast on a null handle, so every method below can use database without checks.
     */
    public DropboxFileSqlCache(final SQLiteDatabase db) {
        Checks.checkNotNull(db, "db is null");
        database = db;
    }

    /**
     * Returns only the direct children, the level-1 links, each built fresh from its structure
     * row; the parent argument is used only for its id.
     */
    public final ArrayList<DropboxEntry> getChildren(final DropboxEntry parent) {
        Checks.checkNotNull(parent, "'parent' must be non-null reference");
        return queryChildren(parent, parentLevelOneSelection);
    }

    private ArrayList<DropboxEntry> getAllChildren(final DropboxEntry parent) {
        Checks.checkNotNull(parent, "'parent' must be non-null reference");
        return queryChildren(parent, parentSelection);
    }

    /**
     * Runs the join filtered by the given selection and binds the parent's id as the only
     * argument. Any selection passed here must therefore contain exactly one placeholder.
     */
    private ArrayList<DropboxEntry> queryChildren(final DropboxEntry parent, final String selection) {
        Checks.checkNotNull(parent, "'parent' must be non-null reference");
        Checks.checkNotNull(selection, "'selection' must be non-null reference");
        final Cursor cursor = this.database.query(
                this.structureTreeJoin, StructureColumns.columns,
                selection, new String[]{String.valueOf(parent.getId())},
                null, null, null);
        try {
            final ArrayList<DropboxEntry> children = new ArrayList<>();
            while (cursor.moveToNext()) {
                Checks.checkNotNull(cursor, "'cursor' must be non-null reference");
                // Each column is fetched by its StructureColumns ordinal, which matches the
                // projection because the projection is built from the same enum.
                final long id = cursor.getLong(StructureColumns.CACHED_FILE_ID_POSITION.ordinal());
                final String name = cursor.getString(StructureColumns.CACHED_FILE_NAME_POSITION.ordinal());
                final String path = cursor.getString(StructureColumns.CACHED_FILE_PATH_POSITION.ordinal());
                final String modificationDate = cursor.getString(StructureColumns.CACHED_FILE_MODIFICATION_DATE_POSITION.ordinal());
                final String hash = cursor.getString(StructureColumns.CACHED_FILE_HASH_POSITION.ordinal());
                // A stored type of 0 means folder, which matches toContentValues writing 0 for
                // folders and 1 for files.
                final boolean isFolder = 0 == cursor.getInt(StructureColumns.CACHED_FILE_TYPE_POSITION.ordinal());
                final DropboxEntry file = new DropboxEntry(id, isFolder, path, name);
                file.setHash(hash);
                file.setModificationDate(modificationDate);
                children.add(file);
            }
            // An empty list, not null, is returned when the parent has no matching links.
            return children;
        } finally {
            // The cursor is closed even if reading a row throws, and the exception still
            // propagates.
            cursor.close();
        }
    }

    private void fillContentRevision(final DropboxEntry entry) {
        Checks.checkNotNull(entry, "'param' must be non-null reference");
        final Cursor cursor = database.query(
                "DropboxContentCache", ContentColumns.columns,
                contentPathSelection, new String[]{entry.getPath()},
                null, null, null);
        try {
            if (cursor.moveToNext()) {
                final long id = cursor.getLong(ContentColumns.CACHED_FILE_ID_POSITION.ordinal());
                final long revision = cursor.getLong(ContentColumns.CACHED_FILE_REVISION_POSITION.ordinal());
                entry.setId(id);
                entry.setRevision(revision);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Looks the entry up by path and copies the stored id and hash onto it. If no row matches, the
     * entry is left unchanged; if several match, only the first is used.
     */
    public final void fillStructureInfo(final DropboxEntry entry) {
        Checks.checkNotNull(entry, "'param' must be non-null reference");
        final Cursor cursor = database.query(
                "DropboxFilesStructureCache", structureProjection,
                filePathSelection, new String[]{entry.getPath()},
                null, null, null);
        try {
            if (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                final String hash = cursor.getString(1);
                entry.setId(id);
                entry.setHash(hash);
            }
        } finally {
            cursor.close();
        }
    }

    private static DropboxEntry readFileFromCursor(final Cursor cursor) {
        Checks.checkNotNull(cursor, "'cursor' must be non-null reference");
        final long id = cursor.getLong(StructureColumns.CACHED_FILE_ID_POSITION.ordinal());
        final String name = cursor.getString(StructureColumns.CACHED_FILE_NAME_POSITION.ordinal());
        final String path = cursor.getString(StructureColumns.CACHED_FILE_PATH_POSITION.ordinal());
        final String modificationDate = cursor.getString(StructureColumns.CACHED_FILE_MODIFICATION_DATE_POSITION.ordinal());
        final String hash = cursor.getString(StructureColumns.CACHED_FILE_HASH_POSITION.ordinal());
        final boolean isFolder = 0 == cursor.getInt(StructureColumns.CACHED_FILE_TYPE_POSITION.ordinal());
        final DropboxEntry file = new DropboxEntry(id, isFolder, path, name);
        file.setHash(hash);
        file.setModificationDate(modificationDate);
        return file;
    }

    /**
     * Adds the entry's structure row and, when a parent is given, its closure rows, all in one
     * transaction. The new row id is then written back onto file, so the parent must already carry
     * its own cache id.
     */
    public final void insertFile(final DropboxEntry parent, final DropboxEntry file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        final ContentValues values = toContentValues(file);
        // The structure row and its closure rows are committed together, so the closure table
        // never points at a row that was rolled back.
        this.database.beginTransaction();
        try {
            // The id returned here becomes the child id of every closure row written below.
            final long insertId = this.database.insert("DropboxFilesStructureCache", null, values);
            // With a null parent the entry gets no closure rows, so no getChildren call will ever
            // list it.
            if (null != parent) {
                final long parentId = parent.getId();
                // Fetches the parent's own ancestor links, the rows whose child is the parent.
                // Each one yields a link from that ancestor to the new entry one level deeper.
                final Cursor cursor = this.database.query("DropboxFilesTreeClosures",
                        TreeClosureColumns.columns, childIdSelection,
                        new String[]{String.valueOf(parentId)},
                        null, null, null);
                try {
                    final ContentValues closureValues = new ContentValues();
                    while (cursor.moveToNext()) {
                        final long ancestorId = cursor.getLong(TreeClosureColumns.PARENTS_PARENT_ID_POSITION.ordinal());
                        final int level = cursor.getInt(TreeClosureColumns.PARENTS_LEVEL_POSITION.ordinal());
                        // One ContentValues object is reused for each insert, so it must be
                        // cleared to drop the previous row's values.
                        closureValues.clear();
                        closureValues.put(DropboxContract.TreeClosureTable.PARENT_ID.getColumnName(), ancestorId);
                        // Example: if the parent sits two levels below an ancestor, the new entry
                        // is stored three levels below that ancestor.
                        closureValues.put(DropboxContract.TreeClosureTable.LEVEL.getColumnName(), level + 1);
                        closureValues.put(DropboxContract.TreeClosureTable.CHILD_ID.getColumnName(), insertId);
                        this.database.insert("DropboxFilesTreeClosures", null, closureValues);
                    }
                    // The closure table holds no self rows, so the direct link to the parent is
                    // added separately, at level 1.
                    closureValues.clear();
                    closureValues.put(DropboxContract.TreeClosureTable.PARENT_ID.getColumnName(), parentId);
                    closureValues.put(DropboxContract.TreeClosureTable.LEVEL.getColumnName(), 1);
                    closureValues.put(DropboxContract.TreeClosureTable.CHILD_ID.getColumnName(), insertId);
                    this.database.insert("DropboxFilesTreeClosures", null, closureValues);
                } finally {
                    cursor.close();
                }
            }
            // The id is set only after every insert has succeeded, just before the commit; if an
            // exception is thrown first, file keeps its old id.
            file.setId(insertId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private void insertClosureRows(final long parentId, final long childId) {
        final Cursor cursor = this.database.query("DropboxFilesTreeClosures",
                TreeClosureColumns.columns, childIdSelection,
                new String[]{String.valueOf(parentId)},
                null, null, null);
        try {
            final ContentValues values = new ContentValues();
            while (cursor.moveToNext()) {
                final long ancestorId = cursor.getLong(TreeClosureColumns.PARENTS_PARENT_ID_POSITION.ordinal());
                final int level = cursor.getInt(TreeClosureColumns.PARENTS_LEVEL_POSITION.ordinal());
                values.clear();
                values.put(DropboxContract.TreeClosureTable.PARENT_ID.getColumnName(), ancestorId);
                values.put(DropboxContract.TreeClosureTable.LEVEL.getColumnName(), level + 1);
                values.put(DropboxContract.TreeClosureTable.CHILD_ID.getColumnName(), childId);
                this.database.insert("DropboxFilesTreeClosures", null, values);
            }
            values.clear();
            values.put(DropboxContract.TreeClosureTable.PARENT_ID.getColumnName(), parentId);
            values.put(DropboxContract.TreeClosureTable.LEVEL.getColumnName(), 1);
            values.put(DropboxContract.TreeClosureTable.CHILD_ID.getColumnName(), childId);
            this.database.insert("DropboxFilesTreeClosures", null, values);
        } finally {
            cursor.close();
        }
    }

    private static void putFileValues(final DropboxEntry file, final ContentValues store) {
        Checks.checkNotNull(store, "'store' must be non-null reference");
        Checks.checkNotNull(file, "'file' must be non-null reference");
        final int fileType = file.isFolder() ? 0 : 1;
        store.put(DropboxContract.StructureTable.NAME.toString(), file.getName());
        store.put(DropboxContract.StructureTable.PATH.toString(), file.getPath());
        store.put(DropboxContract.StructureTable.HASH.toString(), file.getHash());
        store.put(DropboxContract.StructureTable.FILE_TYPE.toString(), fileType);
        store.put(DropboxContract.StructureTable.MODIFICATION_DATE.toString(), file.getModificationDate());
    }

    /**
     * Builds the structure-table row from the entry's name, path, hash, type flag and modification
     * date. The id is left out, so insert assigns one and update keeps the existing one.
     */
    private ContentValues toContentValues(final DropboxEntry file) {
        final ContentValues store = new ContentValues();
        Checks.checkNotNull(store, "'store' must be non-null reference");
        Checks.checkNotNull(file, "'file' must be non-null reference");
        // Folders are stored as 0 and files as 1, the encoding that queryChildren decodes.
        final int fileType = file.isFolder() ? 0 : 1;
        store.put(DropboxContract.StructureTable.NAME.toString(), file.getName());
        store.put(DropboxContract.StructureTable.PATH.toString(), file.getPath());
        store.put(DropboxContract.StructureTable.HASH.toString(), file.getHash());
        store.put(DropboxContract.StructureTable.FILE_TYPE.toString(), fileType);
        store.put(DropboxContract.StructureTable.MODIFICATION_DATE.toString(), file.getModificationDate());
        return store;
    }

    /**
     * Overwrites every structure column of the row whose id matches file's id. If no row matches,
     * nothing is written and no row is inserted.
     */
    public final void updateFile(final DropboxEntry file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        final ContentValues values = toContentValues(file);
        this.database.update("DropboxFilesStructureCache", values, idSelection, new String[]{String.valueOf(file.getId())});
    }

    private void writeContentCache(final DropboxEntry file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        final ContentValues values = new ContentValues();
        values.put(DropboxContract.ContentTable.PATH.toString(), file.getPath());
        values.put(DropboxContract.ContentTable.REVISION.toString(), file.getRevision());
        if (0 == this.database.update("DropboxContentCache", values, DropboxContract.ContentTable.ID + " = ?", new String[]{String.valueOf(file.getId())})) {
            this.database.insert("DropboxContentCache", null, values);
        }
    }

    @Override
    public final ArrayList<String> getFileNames() {
        // Passing null for the selection and its arguments returns every content row, and only the
        // path column is read back.
        final Cursor cursor = this.database.query("DropboxContentCache", new String[]{DropboxContract.ContentTable.PATH.getColumnName()}, null, null, null, null, null);
        try {
            final ArrayList<String> paths = new ArrayList<>();
            while (cursor.moveToNext()) {
                final String path = cursor.getString(0);
                paths.add(path);
            }
            // Paths are returned in cursor order; an empty table gives an empty list.
            return paths;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void remove(final String path) {
        Checks.checkNotNull(path, "'path' must be non-null reference");
        final String[] args = {path};
        this.database.delete("DropboxContentCache", contentPathSelection, args);
    }

    private void deleteFileRows(final DropboxEntry file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        try {
            this.database.beginTransaction();
            final String[] args = {String.valueOf(file.getId())};
            this.database.delete("DropboxFilesStructureCache", idSelection, args);
            Checks.checkNotNull(args, "'packedCacheId' must be non-null reference");
            if (1 != args.length) {
                throw new IllegalStateException("packedCacheId.length is " + args.length + " but expected " + 1);
            }
            this.database.delete("DropboxFilesTreeClosures", childIdSelection, args);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private void deleteClosureRows(final String[] args) {
        Checks.checkNotNull(args, "'packedCacheId' must be non-null reference");
        if (1 != args.length) {
            throw new IllegalStateException("packedCacheId.length is " + args.length + " but expected " + 1);
        }
        this.database.delete("DropboxFilesTreeClosures", childIdSelection, args);
    }

    /**
     * Passes straight through to SQLiteDatabase, so callers must follow its pattern: begin, then
     * set successful, then end in a finally block. Methods here that open their own transactions
     * nest inside the caller's.
     */
    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    /**
     * All children are inserted under the same parent inside one outer transaction. An exception
     * from any insertFile call skips the commit, so none of the children are kept. An empty array
     * commits an empty transaction.
     */
    public final void insertFiles(final DropboxEntry parent, final DropboxEntry[] children) {
        Checks.checkNotNull(children, "'children' must be non-null reference");
        this.database.beginTransaction();
        try {
            for (final DropboxEntry file : children) {
                this.insertFile(parent, file);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the structure rows and child-side closure links of every descendant of parent at any
     * depth. The parent's own row and its links to its ancestors are kept.
     */
    public final void deleteChildren(final DropboxEntry parent) {
        Checks.checkNotNull(parent, "'file' must be non-null reference");
        this.database.beginTransaction();
        try {
            // begin delete all children
            Checks.checkNotNull(parent, "'parent' must be non-null reference");
            // The full descendant list is read and its cursor closed before any delete runs, so
            // deleting does not disturb iteration.
            for (final DropboxEntry file : this.queryChildren(parent, parentSelection)) {
                Checks.checkNotNull(file, "'file' must be non-null reference");
                try {
                    // Each descendant gets a nested transaction inside the outer one, so nothing
                    // is committed until the outer transaction ends successfully.
                    this.database.beginTransaction();
                    final String[] args = {String.valueOf(file.getId())};
                    this.database.delete("DropboxFilesStructureCache", idSelection, args);
                    Checks.checkNotNull(args, "'packedCacheId' must be non-null reference");
                    if (1 != args.length) {
                        throw new IllegalStateException("packedCacheId.length is " + args.length + " but expected " + 1);
                    }
                    // Removing every closure row whose child is this descendant also removes its
                    // link to parent, which is what empties getChildren for parent.
                    this.database.delete("DropboxFilesTreeClosures", childIdSelection, args);
                    this.database.setTransactionSuccessful();
                } finally {
                    this.database.endTransaction();
                }
            }
            // end delete all children
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks for a structure row with this entry's id only; the path is not compared. An entry
     * whose id was never set by insertFile or fillStructureInfo will match only if another row has
     * that same id.
     */
    public final boolean hasFile(final DropboxEntry file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        final Cursor cursor = this.database.query("DropboxFilesStructureCache",
                DropboxFileSqlCache.idProjection,
                idSelection, new String[]{String.valueOf(file.getId())},
                null, null, null);
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * Empties all three tables in one transaction, so a failure partway leaves them all as they
     * were.
     */
    public final void clearAll() {
        this.database.beginTransaction();
        try {
            this.database.execSQL("DELETE FROM DropboxFilesStructureCache");
            this.database.execSQL("DELETE FROM DropboxContentCache");
            this.database.execSQL("DELETE FROM DropboxFilesTreeClosures");
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A null argument also fails the instanceof test and so throws IllegalArgumentException. Only
     * direct children are returned, each wrapped in a new adapter.
     */
    public final ArrayList<CloudFile> getChildFiles(final CloudFile file) {
        if (!(file instanceof DropboxFileAdapter)) {
            throw new IllegalArgumentException("file is not an instance of DropboxFileAdapter");
        }
        final ArrayList<DropboxEntry> dropboxFiles = this.getChildren(((DropboxFileAdapter) file).getEntry());
        final ArrayList<CloudFile> cloudFiles = new ArrayList<>();
        for (final DropboxEntry dropboxFile : dropboxFiles) {
            final CloudFile readWriteFile = new DropboxFileAdapter(dropboxFile);
            cloudFiles.add(readWriteFile);
        }
        return cloudFiles;
    }

    /**
     * The callback gets a new cache object on each access, bound to the database handed out by
     * MobileNoterDatabaseHelper.withDatabase.
     */
    public static void open(final Context context, final AccessCallback<DropboxFileSqlCache> accessCallback) throws InterruptedException {
        // The InterruptedException declared here can only come from withDatabase, since neither
        // the constructor nor the callback throws it.
        Checks.checkNotNull(context, "'context' must be non-null reference");
        Checks.checkNotNull(accessCallback, "'accessCode' must be non-null reference");
        MobileNoterDatabaseHelper.withDatabase(context, new AccessCallback<SQLiteDatabase>() {
            @Override
            public final void onAccess(final SQLiteDatabase db) {
                // A new cache object is built for each database handed to the callback, and the
                // callback then runs with that object.
                accessCallback.onAccess(new DropboxFileSqlCache(db));
            }
        });
    }

    @Override
    public final void restore(final CloudFile file) {
        if (!(file instanceof DropboxFileAdapter)) {
            throw new IllegalArgumentException("file is not an instance of DropboxFileAdapter");
        }
        final DropboxEntry entry = ((DropboxFileAdapter) file).getEntry();
        Checks.checkNotNull(entry, "'param' must be non-null reference");
        final Cursor cursor = database.query(
                "DropboxContentCache", ContentColumns.columns,
                contentPathSelection, new String[]{entry.getPath()},
                null, null, null);
        try {
            // Only the first matching row is used if the path appears more than once.
            if (cursor.moveToNext()) {
                final long id = cursor.getLong(ContentColumns.CACHED_FILE_ID_POSITION.ordinal());
                final long revision = cursor.getLong(ContentColumns.CACHED_FILE_REVISION_POSITION.ordinal());
                entry.setId(id);
                entry.setRevision(revision);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the path and revision, updating by path and inserting a new row when no row is
     * updated.
     */
    @Override
    public final void store(final CloudFile file) {
        if (!(file instanceof DropboxFileAdapter)) {
            throw new IllegalArgumentException("file is not an instance of DropboxFileAdapter");
        }
        // A null entry inside the adapter fails the check below before any write.
        final DropboxEntry entry = ((DropboxFileAdapter) file).getEntry();
        Checks.checkNotNull(entry, "'file' must be non-null reference");
        final ContentValues values = new ContentValues();
        values.put(DropboxContract.ContentTable.PATH.toString(), entry.getPath());
        values.put(DropboxContract.ContentTable.REVISION.toString(), entry.getRevision());
        // Example: the first store of a path updates zero rows and inserts one; a later store with
        // a newer revision updates that same row instead of adding a second one. The entry's id is
        // not changed in either case.
        if (0 == this.database.update("DropboxContentCache", values, contentPathSelection, new String[]{entry.getPath()})) {
            this.database.insert("DropboxContentCache", null, values);
        }
    }

    // tree closure table columns, in projection order
    private enum TreeClosureColumns {
        /**
         * The ordinal of each constant is its index in the projection, so the ancestor id is at
         * index 0 and the level at index 1.
         */
        PARENTS_PARENT_ID_POSITION(DropboxContract.TreeClosureTable.PARENT_ID.getColumnName()),
        PARENTS_LEVEL_POSITION(DropboxContract.TreeClosureTable.LEVEL.getColumnName());

        /**
         * Built once from the constants in declaration order and used as the projection in
         * insertFile.
         */
        static final String[] columns = EnumNames.namesOf(TreeClosureColumns.values());
        private final String columnName;

        private TreeClosureColumns(final String columnName) {
            this.columnName = columnName;
        }

        @Override
        public final String toString() {
            return columnName;
        }
    }

    /**
     * Column order for the structure join: id at index 0, name at 1, path at 2, type at 3,
     * modification date at 4 and hash at 5. queryChildren reads the cursor by these ordinals, so
     * reordering the constants changes which value lands in each field.
     */
    private enum StructureColumns {
        CACHED_FILE_ID_POSITION(DropboxContract.StructureTable.ID.getColumnName()),
        CACHED_FILE_NAME_POSITION(DropboxContract.StructureTable.NAME.getColumnName()),
        CACHED_FILE_PATH_POSITION(DropboxContract.StructureTable.PATH.getColumnName()),
        CACHED_FILE_TYPE_POSITION(DropboxContract.StructureTable.FILE_TYPE.getColumnName()),
        CACHED_FILE_MODIFICATION_DATE_POSITION(DropboxContract.StructureTable.MODIFICATION_DATE.getColumnName()),
        CACHED_FILE_HASH_POSITION(DropboxContract.StructureTable.HASH.getColumnName());

        /**
         * The projection passed to the join query, in declaration order, which keeps cursor
         * indexes equal to ordinals.
         */
        static final String[] columns = EnumNames.namesOf(StructureColumns.values());
        private final String columnName;

        private StructureColumns(final String columnName) {
            this.columnName = columnName;
        }

        @Override
        public final String toString() {
            return columnName;
        }
    }

    /**
     * Column order for content rows: id at index 0, path at 1 and revision at 2. restore reads the
     * id and revision through these ordinals.
     */
    private enum ContentColumns {
        CACHED_FILE_ID_POSITION(DropboxContract.ContentTable.ID.getColumnName()),
        CACHED_FILE_PATH_POSITION(DropboxContract.ContentTable.PATH.getColumnName()),
        CACHED_FILE_REVISION_POSITION(DropboxContract.ContentTable.REVISION.getColumnName());

        /**
         * Used as the projection for content lookups, so it must list the columns in the same
         * order as the ordinals read in restore.
         */
        static final String[] columns = EnumNames.namesOf(ContentColumns.values());
        private final String columnName;

        private ContentColumns(final String columnName) {
            this.columnName = columnName;
        }

        @Override
        public final String toString() {
            return columnName;
        }
    }
}
