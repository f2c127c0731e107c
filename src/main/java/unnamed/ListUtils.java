package unnamed;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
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

    /**
     * Keeps the paths that still exist, in their order.
     */
    public static ArrayList<String> filter(Collection<String> paths) {
        ArrayList<String> existing = new ArrayList<String>(paths.size());
        for (String path : paths) {
            if (new File(path).exists()) {
                existing.add(path);
            }
        }
        return existing;
    }

    /**
     * Copies the asset tree root + path to destination + path: a folder with all it holds, or a
     * single file. For example ("pages_shared_data", "/JS", dir) writes dir/JS/... .
     */
    public static void copyAssets(AssetManager assets, String root, String path, File destination)
            throws IOException {
        String[] children = assets.list(root + path);
        if (children != null && children.length > 0) {
            new File(destination, path).mkdirs();
            for (String child : children) {
                copyAssets(assets, root, path + "/" + child, destination);
            }
            return;
        }

        InputStream input = assets.open(root + path);
        try {
            OutputStream output = new FileOutputStream(new File(destination, path));
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }
}
