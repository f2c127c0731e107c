package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The content loader's way into one service's cache.
 */
public interface FileCacheOperations {
    void access(Context context, AccessCallback<FileCache> callback) throws InterruptedException;

    /**
     * Adds to out one descriptor per remote path.
     */
    void resolve(Context context, ArrayList<CloudFile> out, ArrayList<String> paths) throws InterruptedException;

    /**
     * The children of folder as last listed, for when the service cannot list it.
     */
    Collection<CloudFile> listCached(Context context, CloudFile folder) throws InterruptedException;
}
