/*
 * Runs substring searches over the NotebookItems table, either across all items or only under one
 * notebook through the TreeClosures table, skipping items whose hidden state is 1. Each matching
 * row becomes a SearchResult, and a further query per result walks its ancestors to fill in
 * ancestor names and an ancestor id. Database errors are logged, and the results read before the
 * error are returned.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import unnamed.DatabaseSchema.NotebookItems;
import unnamed.DatabaseSchema.TreeClosures;

import java.util.ArrayList;

/**
 * Class that implements {@code case insensitive substring} query to the local
 * notebooks store. 
 */
public final class NotebookSearcher { 
	
	/**
	 * Initializes new instance using non-null database.
	 * 
	 * @param db The target database to search in.
	 */
	public NotebookSearcher(SQLiteDatabase db) {
		if (db == null) {
			throw new IllegalArgumentException("db is null");
		}
		database = db;
	}
	
	/**
	 * Queries database for visible entities whose search content
	 * {@code case insensitively} contains the given {@code query}.
	 * 
	 * @param query The query to use. 
	 * @return ArrayList of search results for given {@code query}.
	 */
	public final ArrayList<SearchResult> search(String query) {
		if (query == null) {
			throw new IllegalArgumentException("query is null");
		}
		else {
			final ArrayList<SearchResult> items = new ArrayList<SearchResult>();
			try {
				queryItems(query.toLowerCase(), items);
			} catch(SQLiteException ex) {
				Log.e(TAG, "Failed to query database", ex);
			}
			return items;
		}
	}
	
	public final ArrayList<SearchResult> searchInNotebook(String query, long notebookId) {
		if (query == null) {
			throw new IllegalArgumentException("query is null");
		}
		else {
			final ArrayList<SearchResult> items = new ArrayList<SearchResult>();
			try {
				queryItemsIn(query.toLowerCase(), notebookId, items);
			} catch(SQLiteException ex) {
				Log.e(TAG, "Failed to query database", ex);
			}
			return items;			
		}
	}
	
	private void queryItems(
			String query, 
			ArrayList<SearchResult> items) {
		// The term is bound as a parameter and wrapped in % wildcards inside SQL, with backslash
		// declared as the LIKE escape character; rows come back in descending TYPE order.
		final Cursor cursor = database.query(
				NOTEBOOK_ITEMS_NAME, 
				ItemColumn.columnNames,
				NotebookItems.HIDDEN_STATE + " != 1"
				+ " AND " + NotebookItems.SEARCH_CONTENT + " LIKE '%' || ? || '%' ESCAPE '\\'", 
				new String[] { 
						SearchEscaper.escape(query)
						}, 
						null,
						null, 
						ORDER_BY_TYPE_DESC);
		try {
			while (cursor.moveToNext()) {
				final SearchResult result = readItem(cursor);
				items.add(result);
			}
		} finally {
			cursor.close();
		}		
	}
	
	private void queryItemsIn(
			String query, 
			long id, 
			ArrayList<SearchResult> items) {
		// The join keeps items whose closure row has the given PARENT_ID; the id binds to the
		// first ? and the escaped term to the second.
		final Cursor cursor = database.query(
				NOTEBOOK_ITEMS_WITH_TREE,
			    ItemColumn.columnNames,
			    TreeClosures.PARENT_ID + " = ?"
			    + " AND " + "(" + NotebookItems.HIDDEN_STATE + " != 1"
			        + " AND "
			        + NotebookItems.SEARCH_CONTENT + " LIKE '%' || ? || '%' ESCAPE '\\')",
			    new String[] { String.valueOf(id), SearchEscaper.escape(query) },
			    null,
			    null,
			    ORDER_BY_TYPE_DESC);
		try {
			while (cursor.moveToNext()) {
				final SearchResult result = readItem(cursor);
				items.add(result);
			}
		} finally {
			cursor.close();
		}
	}
	
	private SearchResult readItem(Cursor cursor) {
		final long id = cursor.getLong(ItemColumn.ITEM_ID_POSITION.ordinal());
		final String name = cursor.getString(ItemColumn.NAME_POSITION.ordinal());
		final int typeValue = cursor.getInt(ItemColumn.ITEM_TYPE_POSITION.ordinal());
		final String url = !cursor.isNull(ItemColumn.PAGE_CONTENT_URL_POSITION.ordinal())?
				cursor.getString(ItemColumn.PAGE_CONTENT_URL_POSITION.ordinal()) : null; 
		// Only the red column is tested for NULL; when it is set, all three channels form one
		// RgbColor, otherwise color is null.
		final RgbColor color = !cursor.isNull(ItemColumn.ITEM_COLOR_R_POSITION.ordinal())?
				new RgbColor(cursor.getInt(ItemColumn.ITEM_COLOR_R_POSITION.ordinal()),
						   cursor.getInt(ItemColumn.ITEM_COLOR_G_POSITION.ordinal()),
						   cursor.getInt(ItemColumn.ITEM_COLOR_B_POSITION.ordinal())) : null;
		final SearchResult result = new SearchResult(toItemTypeCode(typeValue));
		result.setItemId(id);
		result.setName(name);
		result.setPageContentUrl(url);
		result.setColor(color);
		// One extra query per result, so n matches cost n + 1 queries.
		addAncestors(result, id);
		return result;
	}
	
	private void addAncestors(SearchResult result, long id) {
		// Rows come in descending LEVEL order, so names are added from the highest level down; an
		// ancestor whose TYPE is 0 supplies the ancestor id, and if several do, the last one read
		// wins.
		final Cursor parentsCursor = database.query(
		        TREE_CLOSURE_PARENTS, 
		        TREE_COLUMNS,
		        CHILD_ID_SELECTION, 
		        new String[] { String.valueOf(id) },
		        null, 
		        null, 
		        ORDER_BY_LEVEL_DESC);
		try {
			while(parentsCursor.moveToNext()) {
				result.addAncestorName(parentsCursor.getString(0));
				if (parentsCursor.getInt(1) == 0) {
					result.setAncestorId(parentsCursor.getLong(2));
				}
			}
		} finally {
			parentsCursor.close();
		}
	}
	
	// Maps the stored item type to the search result type code; unknown types map to 0.
	private static int toItemTypeCode(int value) {
	    int itemTypeCode;
	    switch(value) {
	        // Stored types 0, 1, 2 reverse to codes 3, 2, 1; a stored 2 yields 1.
	        case 0: itemTypeCode = 3; break;
	        case 1: itemTypeCode = 2; break;
	        case 2: itemTypeCode = 1; break;
	        default: itemTypeCode = 0;
	    }
	    return itemTypeCode;
	}
	
	final private SQLiteDatabase database;
	
	private static final String TAG = "MobileNoterSearcher";
	private static final String NOTEBOOK_ITEMS_NAME = "NotebookItems";

	/**
	 * Higher stored types come first, which after toItemTypeCode reverses 0..2 puts lower result
	 * codes first.
	 */
	private static final String ORDER_BY_TYPE_DESC = NotebookItems.TYPE + " " + "DESC";
	private static final String CHILD_ID_SELECTION = TreeClosures.CHILD_ID + " = ?";
	private static final String ORDER_BY_LEVEL_DESC = TreeClosures.LEVEL + " DESC";

	private static final int FLAG_ZERO = 0;
	private static final int FLAG_ONE = 1;
	private static final int FLAG_TWO = 2;	
	
	private static final String NOTEBOOK_ITEMS_WITH_TREE = NOTEBOOK_ITEMS_NAME + 
			" " + "JOIN TreeClosures ON (" + NotebookItems.ITEM_ID + " = " + TreeClosures.CHILD_ID + ")";

	/**
	 * Joins each closure row to the ancestor's own item row, so NAME, TYPE and ITEM_ID in
	 * TREE_COLUMNS describe the ancestor, not the matched item.
	 */
	private static final String TREE_CLOSURE_PARENTS = 
		    "TreeClosures JOIN NotebookItems ON (" 
		        + TreeClosures.PARENT_ID + " = " + NotebookItems.ITEM_ID + ")";
	private static final String[] TREE_COLUMNS = new String[] {
	    NotebookItems.NAME.columnName(),
	    NotebookItems.TYPE.columnName(),
	    NotebookItems.ITEM_ID.columnName() };

	/**
	 * Projection of the item queries; readItem uses each constant's ordinal as its cursor index,
	 * which holds only while columnNames lists the columns in declaration order.
	 */
	private enum ItemColumn {
	    ITEM_ID_POSITION(NotebookItems.ITEM_ID.columnName()),
	    ITEM_TYPE_POSITION(NotebookItems.TYPE.columnName()),
	    NAME_POSITION(NotebookItems.NAME.columnName()),
	    PAGE_CONTENT_URL_POSITION(NotebookItems.CONTENT_URL.columnName()),
	    ITEM_COLOR_R_POSITION(NotebookItems.COLOR_R.columnName()),
	    ITEM_COLOR_G_POSITION(NotebookItems.COLOR_G.columnName()),
	    ITEM_COLOR_B_POSITION(NotebookItems.COLOR_B.columnName());
	
	    private final String sqlName; 
	    
	    ItemColumn(String sqlName) {
	        this.sqlName = sqlName;
	    }
	
	    @Override
	    public final String toString() {
	        return sqlName;
	    }
	
	    final static String[] columnNames = EnumNames.namesOf(ItemColumn.values());
	};
}
