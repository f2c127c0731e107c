/*
 * Presents a DropboxEntry through the CloudFile interface, and every call reads or writes the
 * wrapped entry.
 */
package unnamed;

/**
 * A DropboxEntry as a CloudFile; the revision a download returns goes into the entry.
 */
public final class DropboxFileAdapter implements CloudFile {
    private final DropboxEntry entry;

    public DropboxFileAdapter(DropboxEntry entry) {
        this.entry = entry;
    }

    public final DropboxEntry getEntry() {
        return entry;
    }

    @Override
    public final String getId() {
        // The id is "@dropbox" plus the path, so the root gives "@dropbox" and "/Notes/a.one"
        // gives "@dropbox/Notes/a.one".
        return DropboxEntry.pathOf(entry);
    }

    @Override
    public final String getPath() {
        return entry.getPath();
    }

    @Override
    public final String getName() {
        return entry.getName();
    }

    @Override
    public final boolean isFolder() {
        return entry.isFolder();
    }

    @Override
    public final void setModificationTime(long time) {
        // The time passed in is stored as the entry's revision.
        entry.setRevision(time);
    }
}
