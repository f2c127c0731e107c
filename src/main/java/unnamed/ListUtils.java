package unnamed;

import android.os.Environment;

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
