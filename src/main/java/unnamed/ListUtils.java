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
     * Deletes everything inside dir, depth first; dir itself stays. A file or a missing path has
     * no contents and is left alone.
     */
    public static void deleteContents(final File dir) {
        final File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (final File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    public static boolean hasExtension(final String name, final String extension) {
        return name.endsWith(extension);
    }

    public static boolean endsWithAny(final String name, final Collection<String> suffixes) {
        for (final String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the paths that still exist, in their order.
     */
    public static ArrayList<String> filter(final Collection<String> paths) {
        final ArrayList<String> existing = new ArrayList<String>(paths.size());
        for (final String path : paths) {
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
    public static void copyAssets(final AssetManager assets, final String root, final String path,
            final File destination) throws IOException {
        final String[] children = assets.list(root + path);
        if (children != null && children.length > 0) {
            new File(destination, path).mkdirs();
            for (final String child : children) {
                copyAssets(assets, root, path + "/" + child, destination);
            }
            return;
        }

        final InputStream input = assets.open(root + path);
        try {
            final OutputStream output = new FileOutputStream(new File(destination, path));
            try {
                final byte[] buffer = new byte[4096];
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
