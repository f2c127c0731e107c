package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Storage helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * True when external storage (the SD card) is mounted for reading and writing.
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when the file name ends with the extension, e.g. ".one"; case counts.
     */
    public static boolean hasExtension(String name, String extension) {
        return name.endsWith(extension);
    }

    /**
     * Deletes everything inside the folder, leaving the folder itself; a file or a missing folder
     * is left alone.
     */
    public static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * True when name ends with one of the suffixes (case as given).
     */
    public static boolean endsWithAny(String name, List<String> suffixes) {
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
