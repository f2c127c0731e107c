package unnamed;

/**
 * A remote file or folder as the sync loader sees it.
 */
public interface CloudFile {
	/**
	 * The remote path, "/"-separated; it also places the local copy below the destination.
	 */
	String getPath();

	String getName();

	boolean isFolder();

	long getId();

	/**
	 * Records the revision the download returned.
	 */
	void setModificationTime(long time);
}
