package unnamed;

/**
 * A file or folder on Dropbox, known by its path ("/" is the root, "/Notes/a.one" a file), with
 * what the caches keep of it: its cache row id, the folder hash the server gave, the file
 * revision last downloaded and the modification date.
 */
public final class DropboxEntry {
    /**
     * Prefix of Dropbox paths in the notebook path list and the folder screen.
     */
    public static final String PATH_PREFIX = "@dropbox";

    public static final DropboxEntry ROOT = new DropboxEntry(true, "/", "Dropbox");

    private long id;
    private final boolean folder;
    private final String path;
    private final String name;
    private String hash;
    private long revision;
    private String modificationDate;

    public DropboxEntry(boolean folder, String path, String name) {
        this(0, folder, path, name);
    }

    public DropboxEntry(long id, boolean folder, String path, String name) {
        this.id = id;
        this.folder = folder;
        this.path = path;
        this.name = name;
    }

    /**
     * "@dropbox" followed by the entry's path; the root and null give "@dropbox".
     */
    public static String pathOf(DropboxEntry entry) {
        if (null == entry || "/".equals(entry.getPath())) {
            return PATH_PREFIX;
        }
        return PATH_PREFIX + entry.getPath();
    }

    /**
     * The folder holding this entry; null for the root.
     */
    public final DropboxEntry getParent() {
        if ("/".equals(path)) {
            return null;
        }
        final int index = path.lastIndexOf('/');
        if (index <= 0) {
            return ROOT;
        }
        final String parentPath = path.substring(0, index);
        return new DropboxEntry(true, parentPath, parentPath.substring(parentPath.lastIndexOf('/') + 1));
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    /**
     * The entry's own path for a folder, the path of its folder for a file.
     */
    public final String getFolderPath() {
        if (folder) {
            return path;
        }
        final DropboxEntry parent = getParent();
        return null == parent ? "/" : parent.getPath();
    }

    public final String getHash() {
        return hash;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final boolean isFolder() {
        return folder;
    }

    public final long getRevision() {
        return revision;
    }

    public final void setRevision(long revision) {
        this.revision = revision;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getModificationDate() {
        return modificationDate;
    }

    public final void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }
}
