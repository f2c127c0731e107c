/*
 * Stores the notebook tree in NotebookItems and keeps ancestry in TreeClosures as a closure table,
 * where Level 1 is an item's parent and each level up adds one. Reads turn rows into
 * ObjectMetadata subclasses by ItemType through readItem, and getNotebook rebuilds the whole tree
 * in memory by grouping rows under their level-1 parent. Writes go through insert or update plus
 * writeAncestors, which copies the parent's closure rows, so a parent must be written before its
 * children. The transaction methods only forward to the database, so any grouping of writes is up
 * to the caller.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads and writes the notebook tree: one NotebookItems row per notebook, section group, section
 * and page, and in TreeClosures one row per (ancestor, item) pair. Notebooks have no ancestors.
 * Every insert sets the new row id on the object; an update finds the row by that id.
 */
public final class NotebookDao {
	/**
	 * Values of NotebookItems.ItemType. NotebookSearcher maps them to SearchResult types.
	 */
	static final int TYPE_NOTEBOOK = 0;
	static final int TYPE_SECTION_GROUP = 1;
	static final int TYPE_SECTION = 2;
	/**
	 * readItem's switch turns any stored value other than 0, 1 or 2 into a page as well.
	 */
	static final int TYPE_PAGE = 3;

	/**
	 * Read by readItem through the positions below.
	 */
	private static final String ITEM_COLUMNS = "NotebookItems._id, ItemType, ItemKey, Name, FilePath,"
			+ " CreationDate, SyncDate, SortIndex, ItemCount, Version, Flags, Expanded, ColorR, ColorG, ColorB,"
			+ " ContentUrl, EncryptionKey";
	/**
	 * These positions must follow the order of ITEM_COLUMNS. ColorG and ColorB are read as COLOR_R
	 * + 1 and + 2, which is why 13 and 14 have no constant of their own.
	 */
	private static final int ID = 0;
	private static final int TYPE = 1;
	private static final int KEY = 2;
	private static final int TITLE = 3;
	private static final int FILE_PATH = 4;
	private static final int CREATION_DATE = 5;
	private static final int SYNC_DATE = 6;
	private static final int SORT_INDEX = 7;
	private static final int ITEM_COUNT = 8;
	private static final int VERSION = 9;
	private static final int FLAGS = 10;
	private static final int EXPANDED = 11;
	private static final int COLOR_R = 12;
	private static final int CONTENT_URL = 15;
	private static final int ENCRYPTION_KEY = 16;
	/**
	 * The first column after ITEM_COLUMNS.
	 */
	private static final int EXTRA = 17;

	/**
	 * The id breaks ties, so items with equal SortIndex come back in the order their rows were
	 * inserted.
	 */
	private static final String ORDER = " ORDER BY SortIndex, NotebookItems._id";
	/**
	 * Yields every item below the bound id at any depth, because closure rows exist for all
	 * ancestors and not just parents; the id itself is not included.
	 */
	private static final String DESCENDANTS = "(SELECT ChildId FROM TreeClosures WHERE ParentId = ?)";
	/**
	 * Resolves a key to notebook row ids; a key held by several notebooks yields all of them.
	 */
	private static final String NOTEBOOK_BY_KEY = "(SELECT _id FROM NotebookItems WHERE ItemKey = ? AND ItemType = "
			+ TYPE_NOTEBOOK + ")";

	private final SQLiteDatabase database;

	public NotebookDao(final SQLiteDatabase db) {
		Checks.checkNotNull(db, "db is null");
		this.database = db;
	}

	/**
	 * Callers bracket their writes with begin, setTransactionSuccessful and end; if end comes
	 * without the success call, SQLite rolls the writes back.
	 */
	public final void beginTransaction() {
		database.beginTransaction();
	}

	public final void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public final void endTransaction() {
		database.endTransaction();
	}

	/**
	 * Nothing needs preparing: the sync matches rows by key.
	 */
	public final void prepareSync() {
	}

	// ************************************* Reading

	/**
	 * Every notebook, hidden ones too, without their contents.
	 */
	public final NotebookList getNotebookList() {
		// Has no HiddenState filter and no count columns, so readNotebooks leaves the section and
		// page counts at 0.
		return readNotebooks("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE ItemType = " + TYPE_NOTEBOOK + ORDER);
	}

	/**
	 * The visible notebooks with their numbers of sections and pages, without their contents.
	 */
	public final NotebookList loadNotebooks() {
		// Counts come from the closure table, so sections and pages at any depth are counted.
		// Example: a notebook whose one section group holds two sections of three pages each gets
		// 2 and 6.
		return readNotebooks("SELECT " + ITEM_COLUMNS + ", " + countBelow(TYPE_SECTION) + ", " + countBelow(TYPE_PAGE)
				+ " FROM NotebookItems WHERE ItemType = " + TYPE_NOTEBOOK + " AND HiddenState != 1" + ORDER);
	}

	/**
	 * Correlated subquery: NotebookItems._id is the outer notebook row, and Below is aliased so
	 * its ItemType is not confused with the outer table's.
	 */
	private static String countBelow(final int type) {
		return "(SELECT COUNT(*) FROM TreeClosures JOIN NotebookItems AS Below ON (ChildId = Below._id)"
				+ " WHERE ParentId = NotebookItems._id AND Below.ItemType = " + type + ")";
	}

	private NotebookList readNotebooks(final String sql) {
		final NotebookList notebooks = new NotebookList();
		final Cursor cursor = database.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				// The query restricts ItemType to notebooks, so readItem builds a Notebook and the
				// cast holds.
				final Notebook notebook = (Notebook) readItem(cursor);
				// Only loadNotebooks selects the two counts.
				if (cursor.getColumnCount() > EXTRA) {
					notebook.setSectionCount(cursor.getInt(EXTRA));
					notebook.setPageCount(cursor.getInt(EXTRA + 1));
				}
				notebooks.add(notebook);
			}
		} finally {
			cursor.close();
		}
		return notebooks;
	}

	public final boolean exists(final long notebookId) {
		// Skips the contents query, so this is a single row lookup.
		return getNotebook(notebookId, false) != null;
	}

	/**
	 * The notebook with everything below it, or null. Section groups of every depth are listed
	 * in the notebook's getSectionGroups (parents before their children), each with its own
	 * sections; a nested group's getSectionGroups stays empty. Revision is the depth below the
	 * notebook.
	 */
	public final Notebook getNotebook(final long notebookId) {
		return getNotebook(notebookId, true);
	}

	private Notebook getNotebook(final long notebookId, final boolean withContents) {
		// The ItemType condition makes a section or page id return null instead of an object of
		// the wrong type.
		final Notebook notebook = (Notebook) readOne("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE _id = ?"
				+ " AND ItemType = " + TYPE_NOTEBOOK, notebookId);
		if (notebook == null || !withContents) {
			return notebook;
		}

		// Maps a parent's row id to its children in query order, so addContents can build the tree
		// without further queries.
		final HashMap<Long, ArrayList<ObjectMetadata>> children = new HashMap<Long, ArrayList<ObjectMetadata>>();
		// The Depth join gives every descendant of the notebook and its depth; the Parent join
		// adds the descendant's level-1 row, which names its direct parent. ORDER keeps each child
		// list in SortIndex order.
		final Cursor cursor = database.rawQuery("SELECT " + ITEM_COLUMNS + ", Depth.Level, Parent.ParentId"
				+ " FROM TreeClosures AS Depth JOIN NotebookItems ON (Depth.ChildId = NotebookItems._id)"
				+ " JOIN TreeClosures AS Parent ON (Parent.ChildId = NotebookItems._id AND Parent.Level = 1)"
				+ " WHERE Depth.ParentId = ?" + ORDER, new String[] { String.valueOf(notebookId) });
		try {
			while (cursor.moveToNext()) {
				final ObjectMetadata item = readItem(cursor);
				// Revision carries the depth: 1 for items directly under the notebook, 2 one level
				// lower, and so on.
				item.setRevision(cursor.getInt(EXTRA));
				// Descendants get the notebook's ItemKey, which readItem stores as the name,
				// rather than its row id.
				item.setNotebookId(notebook.getName());
				final Long parentId = cursor.getLong(EXTRA + 1);
				if (!children.containsKey(parentId)) {
					children.put(parentId, new ArrayList<ObjectMetadata>());
				}
				children.get(parentId).add(item);
			}
		} finally {
			cursor.close();
		}

		// The notebook's own row is not among the descendants, since no closure row pairs an item
		// with itself, so the recursion starts from the notebook.
		addContents(notebook, notebook, children);
		return notebook;
	}

	/**
	 * Puts the children of parent into the tree, groups into the notebook's flat list.
	 */
	private static void addContents(final Notebook notebook, final ObjectMetadata parent,
			final HashMap<Long, ArrayList<ObjectMetadata>> children) {
		// Null when no row named this item as its parent; this ends the recursion.
		final ArrayList<ObjectMetadata> list = children.get(parent.getId());
		if (list == null) {
			return;
		}
		for (final ObjectMetadata child : list) {
			// The casts expect pages under sections and sections under the notebook or a group.
			// Section and page counts are added to the notebook only, so groups built here keep
			// counts of 0.
			if (child instanceof Page2) {
				((Section) parent).addPage((Page2) child);
				notebook.setPageCount(notebook.getPageCount() + 1);
			} else if (child instanceof Section) {
				((NotebookNodeBase) parent).addSection((Section) child);
				notebook.setSectionCount(notebook.getSectionCount() + 1);
			} else {
				// Groups of any depth join the notebook's flat list rather than their parent's,
				// but the recursion still attaches their own sections to them.
				notebook.addFolder((NotebookNodeBase) child);
			}
			addContents(notebook, child, children);
		}
	}

	/**
	 * The section with its pages and its notebook's key, or null when no section has the key.
	 */
	public final Section findSection(final String key) {
		// If several sections share the key, readOne keeps only the first row the query returns.
		final Section section = (Section) readOne("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE ItemKey = ?"
				+ " AND ItemType = " + TYPE_SECTION, key);
		if (section == null) {
			return null;
		}

		// Among a section's ancestors only the notebook has ItemType 0, so this finds the notebook
		// at any depth; its key, not its row id, becomes the section's notebook id.
		final Cursor cursor = database.rawQuery("SELECT ItemKey FROM TreeClosures JOIN NotebookItems ON (ParentId = _id)"
				+ " WHERE ChildId = ? AND ItemType = " + TYPE_NOTEBOOK, new String[] { String.valueOf(section.getId()) });
		try {
			if (cursor.moveToNext()) {
				section.setNotebookId(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}

		// Level 1 keeps only direct children, which for a section are its pages.
		for (final ObjectMetadata page : readItems("SELECT " + ITEM_COLUMNS + " FROM TreeClosures JOIN NotebookItems"
				+ " ON (ChildId = NotebookItems._id) WHERE ParentId = ? AND Level = 1" + ORDER, section.getId())) {
			section.addPage((Page2) page);
		}
		return section;
	}

	/**
	 * Every page, keyed by its name.
	 */
	public final HashMap<String, Page2> loadPagesIndex() {
		final HashMap<String, Page2> pages = new HashMap<String, Page2>();
		for (final ObjectMetadata page : readItems("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE ItemType = "
				+ TYPE_PAGE)) {
			// Pages sharing a key overwrite each other here, so the last row read wins.
			pages.put(page.getName(), (Page2) page);
		}
		return pages;
	}

	/**
	 * The page with the id, or null.
	 */
	public final Page2 getPage(final long pageId) {
		return (Page2) readOne("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE _id = ? AND ItemType = "
				+ TYPE_PAGE, pageId);
	}

	/**
	 * Visible pages, the most recently changed first.
	 */
	public final ArrayList<Page2> getRecentPages(final int limit) {
		final ArrayList<Page2> pages = new ArrayList<Page2>();
		// Sorted by CreationDate; with DESC, SQLite puts rows with a NULL date last. The limit is
		// bound as a text argument like every other argument.
		for (final ObjectMetadata page : readItems("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE ItemType = "
				+ TYPE_PAGE + " AND HiddenState != 1 ORDER BY CreationDate DESC LIMIT ?", limit)) {
			pages.add((Page2) page);
		}
		return pages;
	}

	/**
	 * Titles from the notebook down to the page itself.
	 */
	public final ArrayList<String> getPagePath(final long pageId) {
		final ArrayList<String> path = new ArrayList<String>();
		final String id = String.valueOf(pageId);
		// Ancestors come with their Level and the page itself with 0, and sorting by Level
		// descending puts the farthest ancestor first. Example: notebook at 3, group at 2, section
		// at 1 and the page at 0 give [notebook, group, section, page].
		final Cursor cursor = database.rawQuery("SELECT Name, Level FROM TreeClosures JOIN NotebookItems ON (ParentId = _id)"
				+ " WHERE ChildId = ? UNION ALL SELECT Name, 0 FROM NotebookItems WHERE _id = ? ORDER BY 2 DESC",
				new String[] { id, id });
		try {
			while (cursor.moveToNext()) {
				path.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return path;
	}

	/**
	 * The saved scroll position of the notebook's page list (first row, its top), or null when the
	 * notebook is gone.
	 */
	public final Pair<Integer, Integer> loadCounts(final Notebook notebook) {
		// Null only when no row has the notebook's id; both columns are NOT NULL with default 0,
		// so a notebook that was never saved gives (0, 0).
		final Cursor cursor = database.rawQuery("SELECT ScrollPosition, ScrollOffset FROM NotebookItems WHERE _id = ?",
				new String[] { String.valueOf(notebook.getId()) });
		try {
			return cursor.moveToNext() ? Pair.create(cursor.getInt(0), cursor.getInt(1)) : null;
		} finally {
			cursor.close();
		}
	}

	public final void saveCounts(final Notebook notebook, final int position, final int top) {
		final ContentValues values = new ContentValues();
		values.put("ScrollPosition", position);
		values.put("ScrollOffset", top);
		// If the row is gone, nothing is updated and no error is raised.
		database.update("NotebookItems", values, "_id = ?", new String[] { String.valueOf(notebook.getId()) });
	}

	private ObjectMetadata readOne(final String sql, final Object arg) {
		final ArrayList<ObjectMetadata> items = readItems(sql, arg);
		// With several matching rows, the first row SQLite returns is kept and the rest are
		// dropped.
		return items.isEmpty() ? null : items.get(0);
	}

	private ArrayList<ObjectMetadata> readItems(final String sql, final Object... args) {
		// Every argument is bound as text; comparisons with INTEGER columns such as _id apply the
		// column's affinity, so numeric ids still match.
		final String[] selectionArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			selectionArgs[i] = String.valueOf(args[i]);
		}

		final ArrayList<ObjectMetadata> items = new ArrayList<ObjectMetadata>();
		final Cursor cursor = database.rawQuery(sql, selectionArgs);
		try {
			while (cursor.moveToNext()) {
				items.add(readItem(cursor));
			}
		} finally {
			cursor.close();
		}
		return items;
	}

	private static ObjectMetadata readItem(final Cursor cursor) {
		final ObjectMetadata item;
		switch (cursor.getInt(TYPE)) {
			case TYPE_NOTEBOOK: item = new Notebook(); break;
			case TYPE_SECTION_GROUP: item = new NotebookNodeBase(); break;
			case TYPE_SECTION: item = new Section(); break;
			default: item = new Page2();
		}

		item.setId(cursor.getLong(ID));
		// ItemKey goes into the name, Name into the title and FilePath into the description;
		// toValues writes them back the same way, so the two must change together.
		item.setName(cursor.getString(KEY));
		item.setTitle(cursor.getString(TITLE));
		item.setDescription(cursor.getString(FILE_PATH));
		item.setCreationDate(cursor.isNull(CREATION_DATE) ? null : new Date(cursor.getLong(CREATION_DATE)));
		item.setIndex(cursor.getInt(SORT_INDEX));
		item.setCount(cursor.getInt(ITEM_COUNT));
		item.setVersion(cursor.getInt(VERSION));
		item.setFlags(cursor.getInt(FLAGS));
		// The Expanded column is read into the locked flag, and toValues writes it back from
		// isLocked.
		item.setLocked(cursor.getInt(EXPANDED) != 0);
		// A NULL ColorR means no colour; ColorG and ColorB are read from the next two positions
		// without their own null check.
		item.setColor(cursor.isNull(COLOR_R) ? null
				: new RgbColor(cursor.getInt(COLOR_R), cursor.getInt(COLOR_R + 1), cursor.getInt(COLOR_R + 2)));
		if (item instanceof Page2) {
			final Page2 page = (Page2) item;
			page.setContentUrl(cursor.getString(CONTENT_URL));
			page.setSyncDate(cursor.isNull(SYNC_DATE) ? null : new Date(cursor.getLong(SYNC_DATE)));
		}
		if (item instanceof Section) {
			((Section) item).setEncryptionKey(cursor.getString(ENCRYPTION_KEY));
		}
		return item;
	}

	// ************************************* Writing

	public final void insertNotebook(final Notebook notebook) {
		// A null parent marks a root, so no closure rows are written.
		insert(null, notebook);
	}

	public final void updateNotebook(final Notebook notebook) {
		update(notebook);
	}

	public final void insertSectionGroup(final NotebookNodeBase parent, final NotebookNodeBase sectionGroup) {
		insert(parent, sectionGroup);
	}

	/**
	 * Rewrites only this item's closure rows from the given parent, which lets a move take effect;
	 * the closure rows of items below it are left unchanged.
	 */
	public final void updateSectionGroup(final NotebookNodeBase parent, final NotebookNodeBase sectionGroup) {
		update(sectionGroup);
		writeAncestors(parent, sectionGroup);
	}

	public final void insertSection(final NotebookNodeBase parent, final Section section) {
		insert(parent, section);
	}

	public final void updateSection(final NotebookNodeBase parent, final Section section) {
		update(section);
		writeAncestors(parent, section);
	}

	public final void insertPage(final Section parent, final Page2 page) {
		insert(parent, page);
	}

	public final void updatePage(final Section parent, final Page2 page) {
		update(page);
		writeAncestors(parent, page);
	}

	/**
	 * Writes the section's row; its place in the tree stays.
	 */
	public final void saveSection(final Section section) {
		// Unlike updateSection, this calls no writeAncestors, so the closure rows are left as they
		// are.
		update(section);
	}

	public final void saveNode(final NotebookNodeBase node) {
		update(node);
	}

	/**
	 * The page's search text: its title and the given content (already lower case), on which
	 * NotebookSearcher matches lower-cased queries.
	 */
	public final void setSearchContent(final Page2 page, final String content) {
		final ContentValues values = new ContentValues();
		// Example: title "Plans" with content "buy milk" is stored as "plans\nbuy milk"; only the
		// title is lower-cased here.
		values.put("SearchContent", lowerTitle(page) + "\n" + content);
		database.update("NotebookItems", values, "_id = ?", new String[] { String.valueOf(page.getId()) });
	}

	public final long getRowId(final Page2 page) {
		return page.getId();
	}

	/**
	 * Removes the page's attachments; the page row stays.
	 */
	public final void deletePageContent(final Page2 page) {
		// Tags of the page are kept as well.
		database.delete("Attachments", "PageId = ?", new String[] { String.valueOf(page.getId()) });
	}

	public final void deletePage(final Page2 page) {
		deleteTree(page.getId());
	}

	public final void deleteSection(final Section section) {
		deleteTree(section.getId());
	}

	public final void deleteSectionGroup(final NotebookNodeBase sectionGroup) {
		deleteTree(sectionGroup.getId());
	}

	public final void deleteNotebook(final Notebook notebook) {
		deleteTree(notebook.getId());
	}

	/**
	 * Deletes the notebooks with the key; none is fine.
	 */
	public final void deleteNotebook(final String key) {
		// Each notebook row with the key is removed together with everything below it.
		for (final ObjectMetadata notebook : readItems("SELECT " + ITEM_COLUMNS + " FROM NotebookItems WHERE ItemKey = ?"
				+ " AND ItemType = " + TYPE_NOTEBOOK, key)) {
			deleteTree(notebook.getId());
		}
	}

	/**
	 * Empties the tree and the attachments; tags are TagDataAccess.clearAll's.
	 */
	public final void deleteAll() {
		// TagTypes, SomeValues and the cache tables are not touched.
		database.delete("NotebookItems", null, null);
		database.delete("TreeClosures", null, null);
		database.delete("Attachments", null, null);
	}

	/**
	 * Hides the notebook with the key, everything below it and its tags from the lists, search
	 * and tag search.
	 */
	public final void hideNotebook(final String key) {
		setHiddenState(key, 1);
	}

	public final void showNotebook(final String key) {
		setHiddenState(key, 0);
	}

	private void setHiddenState(final String key, final int state) {
		// The three bound values fill the placeholders in order: the state, then the key once for
		// each NOTEBOOK_BY_KEY. The first IN matches the notebook rows, the second every item at
		// any depth below them.
		database.execSQL("UPDATE NotebookItems SET HiddenState = ? WHERE _id IN " + NOTEBOOK_BY_KEY
				+ " OR _id IN (SELECT ChildId FROM TreeClosures WHERE ParentId IN " + NOTEBOOK_BY_KEY + ")",
				new Object[] { state, key, key });
		// Tags are matched by NotebookId against notebook row ids, so a tag whose NotebookId kept
		// its default of 0 is not changed.
		database.execSQL("UPDATE Tags SET HiddenState = ? WHERE NotebookId IN " + NOTEBOOK_BY_KEY,
				new Object[] { state, key });
	}

	/**
	 * The item, everything below it, their tags, attachments and tree rows.
	 */
	private void deleteTree(final long id) {
		// Each statement takes the same pair: the item itself, then the ParentId for DESCENDANTS.
		final Object[] args = new Object[] { id, id };
		database.execSQL("DELETE FROM Tags WHERE PageId = ? OR PageId IN " + DESCENDANTS, args);
		database.execSQL("DELETE FROM Attachments WHERE PageId = ? OR PageId IN " + DESCENDANTS, args);
		database.execSQL("DELETE FROM NotebookItems WHERE _id = ? OR _id IN " + DESCENDANTS, args);
		// TreeClosures goes last because the earlier statements find descendants through it;
		// clearing it first would leave their rows behind. Rows whose ParentId is the item are
		// also removed, as their ChildId lies in the subtree.
		database.execSQL("DELETE FROM TreeClosures WHERE ChildId = ? OR ChildId IN " + DESCENDANTS, args);
	}

	private void insert(final ObjectMetadata parent, final ObjectMetadata item) {
		// On Android, SQLiteDatabase.insert returns -1 when the insert fails, and that value would
		// become the id.
		item.setId(database.insert("NotebookItems", null, toValues(item)));
		// Only notebooks are inserted with a null parent, so they get no closure rows.
		if (parent != null) {
			writeAncestors(parent, item);
		}
	}

	private void update(final ObjectMetadata item) {
		database.update("NotebookItems", toValues(item), "_id = ?", new String[] { String.valueOf(item.getId()) });
	}

	/**
	 * Replaces the item's TreeClosures rows with the parent's ancestors one level further up and
	 * the parent itself at level 1.
	 */
	private void writeAncestors(final ObjectMetadata parent, final ObjectMetadata item) {
		// Bound to the copy statement: the item's id as the new ChildId, and the parent's id to
		// select the parent's own ancestors.
		final Object[] args = new Object[] { item.getId(), parent.getId() };
		// Deleting first lets the same call serve inserts and moves. The parent's rows must
		// already exist, or only the level-1 row gets written.
		database.execSQL("DELETE FROM TreeClosures WHERE ChildId = ?", new Object[] { item.getId() });
		// Example: section S has rows (G, S, 1) and (N, S, 2); for page P under S this copies (G,
		// P, 2) and (N, P, 3), and the next statement adds (S, P, 1).
		database.execSQL("INSERT INTO TreeClosures (ParentId, ChildId, Level) SELECT ParentId, ?, Level + 1"
				+ " FROM TreeClosures WHERE ChildId = ?", args);
		database.execSQL("INSERT INTO TreeClosures (ParentId, ChildId, Level) VALUES (?, ?, 1)",
				new Object[] { parent.getId(), item.getId() });
	}

	private static ContentValues toValues(final ObjectMetadata item) {
		final ContentValues values = new ContentValues();
		values.put("ItemType", typeOf(item));
		values.put("ItemKey", item.getName());
		values.put("Name", item.getTitle());
		values.put("FilePath", item.getDescription());
		// Dates are stored as milliseconds, and readItem turns them back into Date objects.
		values.put("CreationDate", item.getCreationDate() == null ? null : item.getCreationDate().getTime());
		values.put("SortIndex", item.getIndex());
		values.put("ItemCount", item.getCount());
		values.put("Version", item.getVersion());
		values.put("Flags", item.getFlags());
		values.put("Expanded", item.isLocked() ? 1 : 0);
		final RgbColor color = item.getColor();
		// A null colour writes NULL to all three columns, and readItem checks only ColorR.
		values.put("ColorR", color == null ? null : color.getRed());
		values.put("ColorG", color == null ? null : color.getGreen());
		values.put("ColorB", color == null ? null : color.getBlue());
		if (item instanceof Page2) {
			final Page2 page = (Page2) item;
			values.put("ContentUrl", page.getContentUrl());
			values.put("SyncDate", page.getSyncDate() == null ? null : page.getSyncDate().getTime());
		} else {
			// Pages get theirs from setSearchContent.
			values.put("SearchContent", lowerTitle(item));
		}
		// Other types leave EncryptionKey NULL on insert; an update leaves it unchanged because
		// the column is not in the values.
		if (item instanceof Section) {
			values.put("EncryptionKey", ((Section) item).getEncryptionKey());
		}
		return values;
	}

	private static String lowerTitle(final ObjectMetadata item) {
		// A null title gives empty text, so the NOT NULL SearchContent column always gets a value.
		return item.getTitle() == null ? "" : item.getTitle().toLowerCase();
	}

	private static int typeOf(final ObjectMetadata item) {
		// Notebook is tested before NotebookNodeBase, so a notebook never falls into the section
		// group branch.
		if (item instanceof Notebook) {
			return TYPE_NOTEBOOK;
		} else if (item instanceof NotebookNodeBase) {
			return TYPE_SECTION_GROUP;
		} else if (item instanceof Section) {
			return TYPE_SECTION;
		}
		// Anything else, Page2 included, is stored as a page.
		return TYPE_PAGE;
	}
}
