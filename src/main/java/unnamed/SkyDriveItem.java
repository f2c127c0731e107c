package unnamed;

/**
 * A SkyDrive file or folder as the browser and the content cache see it.
 */
public interface SkyDriveItem {
	/**
	 * The item's SkyDrive path, which keys its row in the content cache.
	 */
	String getUrl();

	long getId();

	void setId(long id);

	/**
	 * The ETag the item had when it was last downloaded.
	 */
	String getRevision();

	void setRevision(String revision);
}
