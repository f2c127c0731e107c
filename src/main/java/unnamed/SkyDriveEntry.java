/*
 * Each ItemField constant stores one XML element's text into its field of the entry passed to
 * apply, so a parser picks the constant for each element. The etag field holds the ETag the item
 * was listed with and revision the one from its last download; the two differ when the remote file
 * changed. The static helpers test paths and URL-decode them.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A SkyDrive file or folder: its WebDAV address (DavUrl or href), its display name, its path
 * below the account (display names joined by "/") and, for files, its ETag.
 */
public final class SkyDriveEntry implements SkyDriveItem {
	/**
	 * The elements of the server's XML answers an item takes its fields from.
	 */
	public enum ItemField {
		/**
		 * Ignores the value, for elements whose text the entry does not keep.
		 */
		DUMMY {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
			}
		},
		DAV_URL {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
				item.davUrl = value;
			}
		},
		DISPLAY_NAME {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
				item.displayName = value;
			}
		},
		/**
		 * Also makes the path the name under the account root, e.g. "Documents" gives
		 * "/Documents".
		 */
		DISPLAY_NAME_AND_PATH {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
				item.displayName = value;
				item.path = "/" + value;
			}
		},
		IS_FOLDER {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
				// Accepts "1", "t" or "true", the letters in any case, as a folder; any other
				// value, null included, makes the item a file.
				item.folder = "1".equals(value) || "t".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
			}
		},
		LAST_MODIFICATION_TIME {
			@Override
			public void apply(final SkyDriveEntry item, final String value) {
				item.lastModified = value;
			}
		};

		public abstract void apply(SkyDriveEntry item, String value);
	}

	private String davUrl;
	private String displayName;
	private String path = "";
	private String etag;
	private String lastModified;
	private boolean folder;
	private long id;
	private String revision;

	public SkyDriveEntry() {
	}

	public SkyDriveEntry(final String davUrl) {
		this.davUrl = davUrl;
	}

	public final String getDavUrl() {
		return davUrl;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final boolean isFolder() {
		return folder;
	}

	public final void setFolder(final boolean folder) {
		this.folder = folder;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(final String path) {
		this.path = path;
	}

	public final String getEtag() {
		return etag;
	}

	public final void setEtag(final String etag) {
		this.etag = etag;
	}

	@Override
	public final String getUrl() {
		return path;
	}

	@Override
	public final long getId() {
		return id;
	}

	@Override
	public final void setId(final long id) {
		this.id = id;
	}

	@Override
	public final String getRevision() {
		return revision;
	}

	@Override
	public final void setRevision(final String revision) {
		this.revision = revision;
	}

	/**
	 * Paths chosen in the SkyDrive browser start with "@skydrive".
	 */
	public static boolean isSkyDrivePath(final String path) {
		return path.startsWith("@skydrive");
	}

	/**
	 * URL-decodes each segment between separators, e.g. "/My%20Notes/a.one" gives
	 * "/My Notes/a.one".
	 */
	public static String decodePath(final String path, final char separator) {
		final StringBuilder decoded = new StringBuilder();
		int start = 0;
		// For "/My%20Notes/a.one" with '/', the loop decodes "" and then "My%20Notes", appending
		// '/' after each, and the tail "a.one" is decoded after the loop; separators are kept, and
		// a path without any is decoded whole.
		for (int end; (end = path.indexOf(separator, start)) >= 0; start = end + 1) {
			decoded.append(decode(path.substring(start, end))).append(separator);
		}
		return decoded.append(decode(path.substring(start))).toString();
	}

	private static String decode(final String segment) {
		try {
			// URLDecoder also turns '+' into a space, and the raw segment is returned only if
			// UTF-8 were unsupported.
			return URLDecoder.decode(segment, "UTF-8");
		}
		catch (final UnsupportedEncodingException e) {
			return segment;
		}
	}
}
