/*
 * Six nested enums, one per table, each pair a constant with the SQL text of its column.
 * columnName and toString both return that same text. The class holds nothing else and cannot be
 * instantiated.
 */
package unnamed;

/**
 * Column names of the app database tables (see MobileNoterDatabaseHelper). toString gives the
 * column name, so the constants can be concatenated into SQL.
 */
public final class DatabaseSchema {

	/**
	 * ITEM_ID, TAG_ID, TAG_TYPE_ID, ATTACHMENT_ID and SomeValues.ID all map to "_id", so a
	 * constant's Java name does not match its column text.
	 */
	public enum NotebookItems {
		ITEM_ID("_id"),
		TYPE("ItemType"),
		KEY("ItemKey"),
		NAME("Name"),
		FILE_PATH("FilePath"),
		CREATION_DATE("CreationDate"),
		SYNC_DATE("SyncDate"),
		SORT_INDEX("SortIndex"),
		ITEM_COUNT("ItemCount"),
		VERSION("Version"),
		FLAGS("Flags"),
		EXPANDED("Expanded"),
		COLOR_R("ColorR"),
		COLOR_G("ColorG"),
		COLOR_B("ColorB"),
		/**
		 * Tags reuses the same "HiddenState" column text, so the two constants print alike.
		 */
		HIDDEN_STATE("HiddenState"),
		CONTENT_URL("ContentUrl"),
		SEARCH_CONTENT("SearchContent"),
		SCROLL_POSITION("ScrollPosition"),
		SCROLL_OFFSET("ScrollOffset");

		private final String column;

		NotebookItems(final String column) {
			this.column = column;
		}

		/**
		 * Returns the same text as toString; either can be used where a column name is needed.
		 */
		public String columnName() {
			return column;
		}

		/**
		 * Returning the column text rather than the constant name makes "SELECT " + NAME produce
		 * "SELECT Name", not "SELECT NAME".
		 */
		@Override
		public String toString() {
			return column;
		}
	}

	/**
	 * Every ancestor of an item, Level 1 being the direct parent. An item has no row for itself.
	 */
	public enum TreeClosures {
		/**
		 * Worked example: for item C under B under A, C has rows (B, C, 1) and (A, C, 2).
		 */
		PARENT_ID("ParentId"),
		CHILD_ID("ChildId"),
		LEVEL("Level");

		private final String column;

		TreeClosures(final String column) {
			this.column = column;
		}

		public String columnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	public enum Tags {
		TAG_ID("_id"),
		TEXT("Text"),
		TYPE_ID("TypeId"),
		PAGE_ID("PageId"),
		STATE("State"),
		NOTEBOOK_ID("NotebookId"),
		HIDDEN_STATE("HiddenState");

		private final String column;

		Tags(final String column) {
			this.column = column;
		}

		public String columnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	public enum TagTypes {
		TAG_TYPE_ID("_id"),
		NAME("Name"),
		ICON("Icon");

		private final String column;

		TagTypes(final String column) {
			this.column = column;
		}

		public String columnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	public enum AttachmentColumns {
		ATTACHMENT_ID("_id"),
		NAME("Name"),
		PATH("Path"),
		MIME_TYPE("MimeType"),
		SIZE("Size"),
		PAGE_ID("PageId");

		private final String column;

		AttachmentColumns(final String column) {
			this.column = column;
		}

		public String columnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	public enum SomeValues {
		ID("_id"),
		NAME("Name"),
		VALUE("Value");

		private final String column;

		SomeValues(final String column) {
			this.column = column;
		}

		public String columnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	/**
	 * No instances; only the nested enums are used.
	 */
	private DatabaseSchema() {
	}
}
