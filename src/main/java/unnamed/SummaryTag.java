package unnamed;

/**
 * A tag type (row of TagTypes): its name and the icon the tag shows.
 */
public final class SummaryTag {
	private long id;
	private String name;
	private String icon;

	public final long getId() {
		return id;
	}

	public final void setId(final long id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	/**
	 * Number of the icon in the tag icon gallery, as text.
	 */
	public final String getIcon() {
		return icon;
	}

	public final void setIcon(final String icon) {
		this.icon = icon;
	}
}
