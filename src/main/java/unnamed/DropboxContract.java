package unnamed;

/**
 * Column names of the Dropbox cache tables (see MobileNoterDatabaseHelper). toString gives the
 * column name.
 */
public final class DropboxContract {

	/**
	 * DropboxFilesStructureCache: one row per cached file or folder; FileType 0 is a folder, 1 a
	 * file.
	 */
	public enum StructureTable {
		ID("_id"),
		NAME("Name"),
		PATH("Path"),
		HASH("Hash"),
		FILE_TYPE("FileType"),
		MODIFICATION_DATE("ModificationDate");

		private final String column;

		StructureTable(final String column) {
			this.column = column;
		}

		public String getColumnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	/**
	 * DropboxContentCache: path and revision of each downloaded file.
	 */
	public enum ContentTable {
		ID("_id"),
		PATH("Path"),
		REVISION("Revision");

		private final String column;

		ContentTable(final String column) {
			this.column = column;
		}

		public String getColumnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	/**
	 * DropboxFilesTreeClosures: every ancestor of a structure row, Level 1 being the direct parent.
	 */
	public enum TreeClosureTable {
		PARENT_ID("ParentId"),
		CHILD_ID("ChildId"),
		LEVEL("Level");

		private final String column;

		TreeClosureTable(final String column) {
			this.column = column;
		}

		public String getColumnName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	private DropboxContract() {
	}
}
