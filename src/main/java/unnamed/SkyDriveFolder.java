package unnamed;

import com.gallevia.mobilenoter.direct.R;

/**
 * An item backed by a SkyDrive item (SkyDriveEntry). The SkyDrive root link, made by create, stands
 * for the account's roots: its item has no DAV URL. Children come only from setChildren.
 */
public final class SkyDriveFolder extends FileItem {
    private final SkyDriveEntry item;
    private final FileItem parent;
    private SkyDriveItem[] children = null;

    private SkyDriveFolder(SkyDriveEntry item, FileItem parent) {
        super(true, -1);
        this.item = item;
        this.parent = parent;
    }

    /**
     * The SkyDrive root link under parent.
     */
    public static SkyDriveFolder create(FileItem parent) {
        final SkyDriveEntry root = new SkyDriveEntry();
        root.setFolder(true);
        return new SkyDriveFolder(root, parent);
    }

    private boolean isRoot() {
        return null == item.getDavUrl();
    }

    @Override
    public final String getName() {
        return isRoot() ? "SkyDrive" : item.getDisplayName();
    }

    @Override
    public final String getPath() {
        // "@skydrive" and the item's path of display names, e.g. "@skydrive/Documents/Notes".
        return "@skydrive" + item.getPath();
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
        // A folder becomes listable only after setChildren has supplied a non-null array.
        return !item.isFolder() || children != null;
    }

    @Override
    public final FileItem[] listChildren() {
        if (!isListable() || children == null) {
            return new FileItem[0];
        }
        final FileItem[] result = new FileItem[children.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = new SkyDriveFolder((SkyDriveEntry) children[i], this);
        }
        return result;
    }

    public final void setChildren(SkyDriveItem[] children) {
        this.children = children;
    }

    @Override
    public final boolean isDirectory() {
        return item.isFolder();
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
        return "@skydrive";
    }

    @Override
    public final int getIconId() {
        return isRoot() ? R.drawable.skydrive_icon : item.isFolder() ? R.drawable.skydrive_folder_icon : R.drawable.skydrive_file_icon;
    }

    @Override
    public final int getEmptyMessageId() {
        return R.string.error_no_internet;
    }

    @Override
    public final Object getSource() {
        return item;
    }
}
