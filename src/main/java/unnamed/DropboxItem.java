/*
 * Wraps a DropboxEntry as a FileItem node in a browsable tree. Each item keeps its entry and its
 * parent item. A folder's children are not fetched here; they are handed in through setChildren,
 * and only after that does listChildren return anything. Paths use '/' as separator, and the item
 * always reports itself as existing and mounted.
 */
package unnamed;

import com.gallevia.mobilenoter.direct.R;

public final class DropboxItem extends FileItem {
    private DropboxEntry entry;
    private final FileItem parent;
    private DropboxEntry[] children = null;

    /**
     * entry must be non-null. parent may be null for a top-level item; otherwise it must be a
     * directory, or IllegalArgumentException is thrown.
     */
    public DropboxItem(DropboxEntry entry, FileItem parent) {
        super(true, -1);

        if (entry == null)
            throw new IllegalArgumentException("'file' must be non-null reference");

        if (parent == null || parent.isDirectory()) {
            this.entry = entry;
            this.parent = parent;
        } else
            throw new IllegalArgumentException(parent.getPath() + "is not a dropbox directory");
    }

    @Override
    public final String getName() {
        return entry.getName();
    }

    @Override
    public final String getPath() {
        // "@dropbox" and the entry's own path, so that each folder is ticked on its own.
        return DropboxEntry.pathOf(entry);
    }

    @Override
    public final String getDisplayPath() {
        return getPath();
    }

    @Override
    public final FileItem getParent() {
        return parent;
    }

    @Override
    public final boolean isListable() {
        // A plain file counts as listable at once. A folder counts only after setChildren has
        // given it a non-null array, even an empty one.
        return !entry.isFolder() || children != null;
    }

    /**
     * Builds new DropboxItem wrappers, each with this item as parent, so every call returns fresh
     * objects.
     */
    @Override
    public final FileItem[] listChildren() {
        FileItem[] result = null;

        if (!isListable() || children == null)
            result = new FileItem[0];
        else {
            result = new FileItem[children.length];
            for(int i = 0; i < result.length; ++i)
                result[i] = new DropboxItem(children[i], this);
        }

        return result;
    }

    public final void setChildren(DropboxEntry[] children) {
        this.children = children;
    }

    @Override
    public final boolean isDirectory() {
        return entry.isFolder();
    }

    @Override
    public final boolean exists() {
        return true;
    }

    @Override
    public final char getSeparatorChar() {
        return '/';
    }

    @Override
    public final int getErrorMessageId() {
        return R.string.error_no_content;
    }

    @Override
    public final boolean isMounted() {
        return true;
    }

    @Override
    public final String getRootPath() {
        // The root path is the path of DropboxEntry.ROOT's parent, formed the same way as getPath.
        return DropboxEntry.pathOf(DropboxEntry.ROOT.getParent());
    }

    @Override
    public final int getIconId() {
        // ROOT is matched by identity, so only that exact instance gets the top-level icon.
        return DropboxEntry.ROOT == entry?R.drawable.dropbox_icon:entry.isFolder()?R.drawable.dropbox_folder_icon:R.drawable.dropbox_file_icon;
    }

    @Override
    public final int getEmptyMessageId() {
        return R.string.error_no_internet;
    }

    @Override
    public final Object getSource() {
        return entry;
    }

    private DropboxEntry getEntryInstance() {
        return entry;
    }

}
