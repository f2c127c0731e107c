package unnamed;

/**
 * A SkyDrive item as a CloudFile.
 */
public final class SkyDriveFileAdapter implements CloudFile {
	private final SkyDriveEntry item;

	public SkyDriveFileAdapter(final SkyDriveEntry item) {
		this.item = item;
	}

	public final SkyDriveEntry getItem() {
		return item;
	}

	@Override
	public final String getPath() {
		return item.getUrl();
	}

	@Override
	public final String getName() {
		return item.getDisplayName();
	}

	@Override
	public final boolean isFolder() {
		return item.isFolder();
	}

	@Override
	public final String getId() {
		return "@skydrive" + item.getPath();
	}

	/**
	 * SkyDrive revisions are ETags, which a long cannot hold: the item's revision becomes the ETag
	 * it was downloaded with, and the value is not kept.
	 */
	@Override
	public final void setModificationTime(final long time) {
		item.setRevision(item.getEtag());
	}
}
