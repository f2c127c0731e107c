package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The content loader's way into the SkyDrive content cache (ContentCacheStore). Remote paths are
 * paths of display names ("/Documents/Notes"); SkyDriveRemoteExplorer finds their items when it
 * lists them.
 */
public final class SkyDriveCacheOperations implements FileCacheOperations {

    @Override
    public final void access(Context context, final AccessCallback<FileCache> callback) throws InterruptedException {
        ContentCacheStore.openCache(context, new AccessCallback<ContentCacheStore>() {
            @Override
            public final void onAccess(ContentCacheStore cache) {
                callback.onAccess(cache);
            }
        });
    }

    @Override
    public final void resolve(Context context, ArrayList<CloudFile> out, ArrayList<String> paths) {
        for (String path : paths) {
            final SkyDriveEntry folder = new SkyDriveEntry();
            folder.setFolder(true);
            folder.setPath(path);
            out.add(new SkyDriveFileAdapter(folder));
        }
    }

    /**
     * The files cached below folder, with their ETag taken to be the cached revision, so that
     * their local copies count as unchanged.
     */
    @Override
    public final Collection<CloudFile> listCached(Context context, final CloudFile folder) throws InterruptedException {
        final ArrayList<CloudFile> files = new ArrayList<CloudFile>();
        ContentCacheStore.openCache(context, new AccessCallback<ContentCacheStore>() {
            @Override
            public final void onAccess(ContentCacheStore cache) {
                for (String path : cache.getFileNames()) {
                    if (path.startsWith(folder.getPath() + "/")) {
                        final SkyDriveEntry item = new SkyDriveEntry();
                        item.setPath(path);
                        SkyDriveEntry.ItemField.DISPLAY_NAME.apply(item, path.substring(path.lastIndexOf('/') + 1));
                        final SkyDriveFileAdapter file = new SkyDriveFileAdapter(item);
                        cache.restore(file);
                        item.setEtag(item.getRevision());
                        files.add(file);
                    }
                }
            }
        });
        return files;
    }
}
