package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's roots from the GetWebAccountInfo answer, by display name, and the folder the
 * answer's RootDavUrl names.
 */
final class RootListing {
	private final Map<String, FileItem2> roots = new LinkedHashMap<String, FileItem2>();
	private final FileItem2 userRoot;

	RootListing(final List<FileItem2> roots, final String rootDavUrl) {
		for (final FileItem2 root : roots) {
			this.roots.put(root.getDisplayName(), root);
		}
		if (null == rootDavUrl) {
			userRoot = null;
		}
		else {
			userRoot = new FileItem2(rootDavUrl);
			userRoot.setFolder(true);
		}
	}

	/**
	 * Null when the answer had no RootDavUrl.
	 */
	final FileItem2 getUserRoot() {
		return userRoot;
	}

	final Map<String, FileItem2> getRoots() {
		return roots;
	}
}
