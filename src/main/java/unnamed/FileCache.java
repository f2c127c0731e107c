package unnamed;

import java.util.ArrayList;

/**
 * The revisions of the files downloaded last time, by remote path.
 */
public interface FileCache {
    ArrayList<String> getFileNames();

    void remove(String path);

    void store(CloudFile file);

    /**
     * Puts the cached revision (and cache id) into the file, if the cache has it.
     */
    void restore(CloudFile file);
}
