/*
 * Presents a java.io.File on external storage as a FileItem node. Listing returns cloud links
 * first, then subdirectories and files ending in .one, and parents are wrapped on demand from
 * getParentFile. Availability checks go through ListUtils rather than the wrapped file, and the
 * root path comes from a static field set once when the class loads.
 */
package unnamed;

import android.os.Environment;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;
import java.util.ArrayList;

public final class SdCardItem extends FileItem {
    /**
     * Set once in the static block from Environment.getExternalStorageDirectory and shared by all
     * instances.
     */
    private static File sdCardRoot = null;

    public SdCardItem(File file) {
        super(false);
        this.file = file;
    }

    @Override
    public final String getName() {
        return file.getName();
    }

    @Override
    public final String getPath() {
        return file.getPath();
    }

    @Override
    public final String getDisplayPath() {
        return file.getPath();
    }

    @Override
    public final FileItem getParent() {
        // Builds a new wrapper on each call, so two calls give different objects for the same
        // parent directory.
        return new SdCardItem(file.getParentFile());
    }

    @Override
    public final FileItem[] listChildren() {
        ArrayList<FileItem> items = new ArrayList<FileItem>(getChildCapacity());
        // The cloud links come first; only the storage root has any.
        items.addAll(getCloudLinks());
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // only the cloud links are returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() || ListUtils.hasExtension(child.getName(), ".one"))
                    items.add(new SdCardItem(child));
            }
        }

        return items.toArray(new FileItem[items.size()]);
    }

    @Override
    public final boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public final boolean exists() {
        return file.exists();
    }

    /**
     * Depends only on whether the card is available, not on this file, so a plain file also
     * reports itself as listable.
     */
    @Override
    public final boolean isListable() {
        return ListUtils.isSdCardAvailable();
    }

    @Override
    public final char getSeparatorChar() {
        return File.separatorChar;
    }

    @Override
    public final int getErrorMessageId() {
        return R.string.error_no_sd_card;
    }

    @Override
    public final boolean isMounted() {
        return ListUtils.isSdCardAvailable();
    }

    @Override
    public final String getRootPath() {
        return sdCardRoot.getPath();
    }

    @Override
    public final int getIconId() {
        return file.isDirectory()?R.drawable.folder_icon:R.drawable.file_icon;
    }

    @Override
    public final int getEmptyMessageId() {
        return R.string.error_no_sd_card;
    }

    @Override
    public final Object getSource() {
        return file;
    }

    private File getFileInstance() {
        return file;
    }


    private File file;


    static {
        sdCardRoot = Environment.getExternalStorageDirectory();
    }

}
