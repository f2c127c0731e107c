package unnamed;

/**
 * A remote file or folder as the content loader sees it, whatever service it is on. The path is
 * the remote path ('/' separated, from the service root).
 */
public interface CloudFile {
    /**
     * The file as the notebook path list names it, e.g. "@dropbox/Notes/a.one".
     */
    String getId();

    String getPath();

    String getName();

    boolean isFolder();

    /**
     * Keeps the revision the download returned, for the cache.
     */
    void setModificationTime(long time);
}
