/*
 * Keeps one revision record per URL in the SkydriveContentCache SQLite table, behind the FileCache
 * interface. store and restore accept only SkyDriveFileAdapter and unwrap its SkyDriveItem.
 * saveRevision writes the item's URL and revision, updating the row by id or inserting a new row
 * and copying its row id back into the item. loadRevision looks the item up by URL and copies the
 * stored id and revision into it, or sets id 0 when nothing matches. Callers get an instance from
 * openCache, which wraps the database passed to its inner callback.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class ContentCacheStore implements FileCache {
	private final SQLiteDatabase database;
	
	public ContentCacheStore(SQLiteDatabase db)
	{
		Checks.checkNotNull(db, "'db' must be non-null reference");
		this.database = db;
	}
	
	private enum CacheColumn
	{
		CACHED_FILE_ID_POSITION(ContentCacheTable.Column.ID.getName()),
		CACHED_FILE_PATH_POSITION(ContentCacheTable.Column.URL.getName()),
		CACHED_FILE_REVISION_POSITION(ContentCacheTable.Column.REVISION.getName());
		
		/**
		 * loadRevision reads cursor columns by each constant's ordinal, so the declaration order
		 * of these constants must match the order of this projection.
		 */
		static final String[] columnNames = EnumNames.namesOf(values());
		private final String columnName;
		
		private CacheColumn(String paramString)
		{
			columnName = paramString;
		}

		@Override
		public final String toString() {
			return columnName;
		}
	}
	
	/**
	 * Matches rows whose URL equals the single bound argument; remove builds the same clause
	 * inline.
	 */
	private static final String urlWhereClause = ContentCacheTable.Column.URL + " = ?";
	
	private void loadRevision(SkyDriveItem param)
	{
		Checks.checkNotNull(param, "'param' must be non-null reference");
	    Cursor cursor = database.query("SkydriveContentCache", CacheColumn.columnNames, urlWhereClause, new String[] { param.getUrl() }, null, null, null);
		try {
			// Only the first matching row is read; with no match the id becomes 0 and the item's
			// revision is left untouched.
			if (cursor.moveToNext()) {
			    long fileId = cursor.getLong(CacheColumn.CACHED_FILE_ID_POSITION.ordinal());
			    String revision = cursor.getString(CacheColumn.CACHED_FILE_REVISION_POSITION.ordinal());
			    param.setId(fileId);
			    param.setRevision(revision);
			}
			else
				param.setId(0);
		}
		finally
		{
			cursor.close();
		}
    }
	
	private void saveRevision(SkyDriveItem file)
	{
		Checks.checkNotNull(file, "'file' must be non-null reference");
		ContentValues values = new ContentValues();
		values.put(ContentCacheTable.Column.URL.toString(), file.getUrl());
		values.put(ContentCacheTable.Column.REVISION.toString(), file.getRevision());
		    
		// The row is found by the item's id; if no row has it, for example id 0 after a failed
		// lookup, a new row is inserted and its row id becomes the item's id, while an insert
		// result of -1 leaves the id unchanged.
		if (database.update("SkydriveContentCache", values, ContentCacheTable.Column.ID + " = ?", new String[] { String.valueOf(file.getId()) }) == 0) {
		     long rowId = database.insert("SkydriveContentCache", null, values);
		     if (rowId != -1)
		    	 file.setId(rowId);
		}
	}
	
	public final void clearCache()
	{
		// Removes every row, so each later restore finds no match and sets id 0.
		database.execSQL("DELETE FROM SkydriveContentCache");
	}
	
	@Override
	public final ArrayList<String> getFileNames() {
		// Returns every stored URL, one per row; an empty table yields an empty list.
		Cursor cursor = database.query("SkydriveContentCache", new String[] { ContentCacheTable.Column.URL.getName() }, null, null, null, null, null);
		try {
			final ArrayList<String> urls = new ArrayList<>();
			while (cursor.moveToNext())
				urls.add(cursor.getString(0)); 
			return urls;
		} finally {
			cursor.close();
		} 
	}
	public static void openCache(Context paramContext, final AccessCallback<ContentCacheStore> accessCallback) throws InterruptedException {
		Checks.checkNotNull(paramContext, "'context' must be non-null reference");
		Checks.checkNotNull(accessCallback, "'accessCode' must be non-null reference");
		// The store wraps the database only while this callback runs, so it must not be kept after
		// onAccess returns.
		MobileNoterDatabaseHelper.withDatabase(paramContext, new AccessCallback<SQLiteDatabase> () {
			@Override
			public void onAccess(SQLiteDatabase param) {
				accessCallback.onAccess(new ContentCacheStore(param));
			}
		});
	}

	@Override
	public final void store(CloudFile file) {
		// Only adapters carry the SkyDriveItem whose URL, id and revision the table stores.
		if (!(file instanceof SkyDriveFileAdapter))
			throw new IllegalArgumentException("file is not an instance of SkyDriveFileAdapter");
		saveRevision(((SkyDriveFileAdapter)file).getItem());
	}

	@Override
	public final void restore(CloudFile file) {
		if (!(file instanceof SkyDriveFileAdapter))
			throw new IllegalArgumentException("file is not an instance of SkyDriveFileAdapter");
		loadRevision(((SkyDriveFileAdapter)file).getItem());
	}

	@Override
	public final void remove(String path) {
		Checks.checkNotNull(path, "'path' must be non-null reference");
        String[] whereArgs = {path};
        // Deletes every row with this URL, not just the first one.
        database.delete("SkydriveContentCache", ContentCacheTable.Column.URL + " = ?", whereArgs);
	}
}
