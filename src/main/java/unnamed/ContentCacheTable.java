package unnamed;

/**
 * The SkydriveContentCache table: url and revision of each downloaded file.
 */
public final class ContentCacheTable {

	public enum Column {
		ID("_id"),
		URL("Url"),
		REVISION("Revision");

		private final String column;

		Column(final String column) {
			this.column = column;
		}

		public String getName() {
			return column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	private ContentCacheTable() {
	}
}
