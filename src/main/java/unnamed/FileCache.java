package unnamed;

import java.util.ArrayList;

/**
 * The revisions of downloaded remote files, keyed by their paths.
 */
public interface FileCache {
	ArrayList<String> getFileNames();

	void remove(String path);

	void store(CloudFile file);

	/**
	 * Puts the cached revision into the file.
	 */
	void restore(CloudFile file);
}
