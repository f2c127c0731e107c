package unnamed;

import android.os.Environment;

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
}
