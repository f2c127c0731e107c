package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's roots from the GetWebAccountInfo answer, by display name, and the folder the
 * answer's RootDavUrl names.
 */
final class RootListing {
	private final Map<String, SkyDriveEntry> roots = new LinkedHashMap<String, SkyDriveEntry>();
	private final SkyDriveEntry userRoot;

	RootListing(final List<SkyDriveEntry> roots, final String rootDavUrl) {
		for (final SkyDriveEntry root : roots) {
			this.roots.put(root.getDisplayName(), root);
		}
		if (null == rootDavUrl) {
			userRoot = null;
		}
		else {
			userRoot = new SkyDriveEntry(rootDavUrl);
			userRoot.setFolder(true);
		}
	}

	/**
	 * Null when the answer had no RootDavUrl.
	 */
	final SkyDriveEntry getUserRoot() {
		return userRoot;
	}

	final Map<String, SkyDriveEntry> getRoots() {
		return roots;
	}
}
