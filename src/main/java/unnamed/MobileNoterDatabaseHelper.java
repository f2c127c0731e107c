package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Semaphore;

/**
 * Opens the app database and creates its tables. Sync and screens take getSemaphore() before
 * they open it, so one of them works on the database at a time.
 */
public final class MobileNoterDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "mobilenoter.db";
	private static final int DATABASE_VERSION = 1;

	private static final Semaphore semaphore = new Semaphore(1);

	/**
	 * ItemType: 0 notebook, 1 section group, 2 section, 3 page. HiddenState must not be NULL,
	 * because the queries keep rows with HiddenState != 1.
	 */
	private static final String[] CREATE_STATEMENTS = {
			"CREATE TABLE NotebookItems (_id INTEGER PRIMARY KEY AUTOINCREMENT, ItemType INTEGER NOT NULL,"
					+ " ItemKey TEXT NOT NULL, Name TEXT, FilePath TEXT, CreationDate INTEGER, SyncDate INTEGER,"
					+ " SortIndex INTEGER NOT NULL DEFAULT 0, ItemCount INTEGER NOT NULL DEFAULT 0,"
					+ " Version INTEGER NOT NULL DEFAULT 0, Flags INTEGER NOT NULL DEFAULT 0,"
					+ " Expanded INTEGER NOT NULL DEFAULT 0, ColorR INTEGER, ColorG INTEGER, ColorB INTEGER,"
					+ " HiddenState INTEGER NOT NULL DEFAULT 0, ContentUrl TEXT, SearchContent TEXT NOT NULL DEFAULT '',"
					+ " ScrollPosition INTEGER NOT NULL DEFAULT 0, ScrollOffset INTEGER NOT NULL DEFAULT 0,"
					+ " EncryptionKey TEXT)",
			"CREATE INDEX NotebookItems_ItemKey ON NotebookItems (ItemKey)",
			"CREATE TABLE TreeClosures (ParentId INTEGER NOT NULL, ChildId INTEGER NOT NULL, Level INTEGER NOT NULL,"
					+ " PRIMARY KEY (ParentId, ChildId))",
			"CREATE INDEX TreeClosures_ChildId ON TreeClosures (ChildId)",
			"CREATE TABLE Tags (_id INTEGER PRIMARY KEY AUTOINCREMENT, Text TEXT, TypeId INTEGER NOT NULL,"
					+ " PageId INTEGER NOT NULL, State INTEGER NOT NULL DEFAULT 0, NotebookId INTEGER NOT NULL DEFAULT 0,"
					+ " HiddenState INTEGER NOT NULL DEFAULT 0)",
			"CREATE INDEX Tags_PageId ON Tags (PageId)",
			"CREATE TABLE TagTypes (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Icon TEXT)",
			"CREATE TABLE Attachments (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Path TEXT, MimeType TEXT,"
					+ " Size INTEGER, PageId INTEGER NOT NULL)",
			"CREATE TABLE SomeValues (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL UNIQUE, Value TEXT)",
			"CREATE TABLE DropboxFilesStructureCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Path TEXT,"
					+ " Hash TEXT, FileType INTEGER NOT NULL, ModificationDate TEXT)",
			"CREATE TABLE DropboxFilesTreeClosures (ParentId INTEGER NOT NULL, ChildId INTEGER NOT NULL,"
					+ " Level INTEGER NOT NULL)",
			"CREATE TABLE DropboxContentCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, Path TEXT, Revision INTEGER)",
			"CREATE TABLE SkydriveContentCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, Url TEXT, Revision TEXT)" };

	private static final String[] TABLES = {
			"NotebookItems", "TreeClosures", "Tags", "TagTypes", "Attachments", "SomeValues",
			"DropboxFilesStructureCache", "DropboxFilesTreeClosures", "DropboxContentCache", "SkydriveContentCache" };

	public MobileNoterDatabaseHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The one lock shared by everything that uses the database.
	 */
	public static Semaphore getSemaphore() {
		return semaphore;
	}

	/**
	 * Takes the semaphore, opens the database, hands it to the callback, then closes the database
	 * and releases the semaphore, also when the callback throws.
	 */
	public static void withDatabase(final Context context, final AccessCallback<SQLiteDatabase> callback)
			throws InterruptedException {
		semaphore.acquire();
		try {
			final SQLiteDatabase db = new MobileNoterDatabaseHelper(context).getWritableDatabase();
			try {
				callback.onAccess(db);
			} finally {
				db.close();
			}
		} finally {
			semaphore.release();
		}
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		for (final String statement : CREATE_STATEMENTS) {
			db.execSQL(statement);
		}
	}

	/**
	 * Nothing in the database is kept over a version change: a sync fills it again.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		for (final String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		onCreate(db);
	}
}
