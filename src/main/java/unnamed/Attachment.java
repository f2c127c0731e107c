/*
 * Plain bean with a getter and setter per field; AttachmentsParser fills name, path, size and MIME
 * type, while id and pageId stay 0 unless a caller sets them.
 */
package unnamed;

/**
 * A file attached to a page (row of Attachments); path is the file's path on the SD card.
 */
public final class Attachment {
	private long id;
	private String name;
	private String path;
	private String mimeType;
	/**
	 * File length in bytes; the parser takes it from File.length, which is 0 when the file is
	 * absent.
	 */
	private long size;
	private long pageId;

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

	public final String getPath() {
		return path;
	}

	public final void setPath(final String path) {
		this.path = path;
	}

	public final String getMimeType() {
		return mimeType;
	}

	public final void setMimeType(final String mimeType) {
		this.mimeType = mimeType;
	}

	public final long getSize() {
		return size;
	}

	public final void setSize(final long size) {
		this.size = size;
	}

	public final long getPageId() {
		return pageId;
	}

	public final void setPageId(final long pageId) {
		this.pageId = pageId;
	}
}
