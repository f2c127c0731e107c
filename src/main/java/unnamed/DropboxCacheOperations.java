/*
 * Every method opens DropboxFileSqlCache with a callback and does its work inside onAccess. access
 * passes the opened cache to the caller's callback. resolve builds one DropboxFileAdapter per
 * path, filled from the cache. listCached collects a folder's cached children; that folder must be
 * a DropboxFileAdapter, or the cast fails.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The content loader's way into the Dropbox caches (DropboxFileSqlCache). Remote paths are
 * Dropbox folder paths ("/Notes"); their cache id and hash come from the listing cache.
 */
public final class DropboxCacheOperations implements FileCacheOperations {

    @Override
    public final void access(Context context, final AccessCallback<FileCache> callback) throws InterruptedException {
        DropboxFileSqlCache.open(context, new AccessCallback<DropboxFileSqlCache>() {
            @Override
            public final void onAccess(DropboxFileSqlCache cache) {
                callback.onAccess(cache);
            }
        });
    }

    @Override
    public final void resolve(Context context, final ArrayList<CloudFile> out, final ArrayList<String> paths) throws InterruptedException {
        DropboxFileSqlCache.open(context, new AccessCallback<DropboxFileSqlCache>() {
            @Override
            public final void onAccess(DropboxFileSqlCache cache) {
                for (String path : paths) {
                    // "/" maps to the shared ROOT entry. Any other path becomes a folder entry
                    // named after the text following its last slash, so "/Notes/Work" gives
                    // "Work".
                    final DropboxEntry entry = "/".equals(path) ? DropboxEntry.ROOT
                            : new DropboxEntry(true, path, path.substring(path.lastIndexOf('/') + 1));
                    // The entry is filled from the cache before it is wrapped, so the adapter
                    // carries the cached info.
                    cache.fillStructureInfo(entry);
                    out.add(new DropboxFileAdapter(entry));
                }
            }
        });
    }

    @Override
    public final Collection<CloudFile> listCached(Context context, final CloudFile folder) throws InterruptedException {
        final ArrayList<CloudFile> children = new ArrayList<CloudFile>();
        DropboxFileSqlCache.open(context, new AccessCallback<DropboxFileSqlCache>() {
            @Override
            public final void onAccess(DropboxFileSqlCache cache) {
                // The folder's own entry is filled first, then its children are read.
                cache.fillStructureInfo(((DropboxFileAdapter) folder).getEntry());
                children.addAll(cache.getChildFiles(folder));
            }
        });
        // Holds whatever onAccess added by the time open returned.
        return children;
    }
}
