package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A browsable file or folder: on external storage, or in a cloud store shown under it. Cloud items
 * are relative to the storage root and sort before local ones by their type order. The selection
 * flags are set by the browser from the paths picked for sync.
 */
public abstract class FileItem {
    private final boolean relative;
    private final int typeOrder;
    private boolean selected = false;
    private int selectedChildCount = 0;
    /**
     * Links to the cloud roots, listed among this folder's children. Only the storage root gets any.
     */
    private final ArrayList<FileItem> cloudLinks = new ArrayList<FileItem>();

    protected FileItem(boolean relative) {
        this(relative, 0);
    }

    protected FileItem(boolean relative, int typeOrder) {
        this.relative = relative;
        this.typeOrder = typeOrder;
    }

    public abstract String getName();

    public abstract String getPath();

    public abstract String getDisplayPath();

    public abstract FileItem getParent();

    public abstract FileItem[] listChildren();

    public abstract boolean isDirectory();

    public abstract boolean exists();

    public abstract boolean isListable();

    public abstract char getSeparatorChar();

    public abstract int getErrorMessageId();

    public abstract boolean isMounted();

    public abstract String getRootPath();

    public abstract int getIconId();

    public abstract int getEmptyMessageId();

    /**
     * The object behind the item: a File, or the cloud entry.
     */
    public abstract Object getSource();

    public final boolean isRelative() {
        return relative;
    }

    public final int getTypeOrder() {
        return typeOrder;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getSelectedChildrenCount() {
        return selectedChildCount;
    }

    public final void setSelectedChildCount(int count) {
        this.selectedChildCount = count;
    }

    public boolean isUnselectable() {
        return false;
    }

    public final List<FileItem> getCloudLinks() {
        return cloudLinks;
    }

    /**
     * The room a child listing needs before the folder's own entries: the cloud links.
     */
    protected int getChildCapacity() {
        return cloudLinks.size();
    }

    /**
     * The item at path among current and its ancestors under prefix, which the path bar offers.
     * Paths are compared without a trailing separator.
     */
    public static FileItem createChild(FileItem current, String path, String prefix, char separator) {
        final String wanted = trimSeparator(path, separator);
        for (FileItem item = current; item != null && item.getPath().startsWith(prefix); item = item.getParent()) {
            if (trimSeparator(item.getPath(), separator).equals(wanted)) {
                return item;
            }
        }
        throw new IllegalArgumentException(path + " is not on the path of " + current.getPath());
    }

    private static String trimSeparator(String path, char separator) {
        return path.length() > 0 && path.charAt(path.length() - 1) == separator ? path.substring(0, path.length() - 1) : path;
    }
}
