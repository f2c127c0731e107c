package unnamed;

import java.io.File;
import java.util.Set;

/**
 * Removes from a local mirror what the last load did not keep.
 */
public final class LocalCacheCleaner {
    private LocalCacheCleaner() {
    }

    /**
     * A file below root stays when keep holds its remote path ("/" and its path relative to root,
     * '/' separated); a folder stays when keep holds its local path or it still has content.
     */
    public static void clean(File root, Set<String> keep) {
        clean(root, "", keep);
    }

    private static void clean(File folder, String remotePath, Set<String> keep) {
        final File[] children = folder.listFiles();
        if (null == children) {
            return;
        }
        for (File child : children) {
            final String childPath = remotePath + "/" + child.getName();
            if (child.isDirectory()) {
                clean(child, childPath, keep);
                final String[] left = child.list();
                if (!keep.contains(child.getPath()) && null != left && 0 == left.length) {
                    child.delete();
                }
            } else if (!keep.contains(childPath)) {
                child.delete();
            }
        }
    }
}
