package unnamed;

import java.util.Date;

/**
 * A page. Its name is the page key: the page's anchor id followed by its section's key; it also
 * names the page's directory on the SD card.
 */
public final class Page2 extends ObjectMetadata {
	private String contentUrl;
	private Date syncDate;
	private String sectionName;

	public Page2() {
		super();
	}

	/**
	 * URL of the page's index.html.
	 */
	public final String getContentUrl() {
		return contentUrl;
	}

	public final void setContentUrl(final String contentUrl) {
		this.contentUrl = contentUrl;
	}

	/**
	 * When the page was first stored.
	 */
	public final Date getSyncDate() {
		return syncDate;
	}

	public final void setSyncDate(final Date syncDate) {
		this.syncDate = syncDate;
	}

	/**
	 * Key (name) of the section the page was read from.
	 */
	public final String getSectionName() {
		return sectionName;
	}

	public final void setSectionName(final String sectionName) {
		this.sectionName = sectionName;
	}

	/**
	 * The key the page was read under, the same as getName.
	 */
	public final String getOriginalName() {
		return getName();
	}
}
