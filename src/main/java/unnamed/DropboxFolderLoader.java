/*
 * Lists one Dropbox folder on an AsyncTask worker thread and hands the result to a ResultListener
 * in onPostExecute. loadFolder opens a Dropbox session from stored credentials when none was
 * supplied, fills structure info from the local SQL cache, then asks loadChildren for the folder's
 * children. loadChildren prefers the live listing and writes it into the cache, falling back to
 * the cached children when listing fails. Results travel as a Pair holding either entries or a
 * user-facing message, and deliverResult picks the callback method by which half is set.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.gallevia.mobilenoter.direct.R;

import java.util.ArrayList;

public final class DropboxFolderLoader extends AsyncTask<DropboxEntry, Void, Pair<DropboxEntry[], String>>
{
    private static final String TAG ="AsyncFileInfoLoader";

    private final Context context;
    private final DropboxEntry folder;
    /**
     * Defaults to a UiFileInfoCallback; setCallback replaces it but ignores null, so this field
     * stays non-null.
     */
    private ResultListener callback= new UiFileInfoCallback(this);
    private DropboxExplorer session;

    public DropboxFolderLoader(Context context, DropboxExplorer session, DropboxEntry folder)
    {
        this.context= context;
        this.session= session;
        this.folder= folder;
    }

    public final void setCallback(ResultListener callback)
    {
        if(null != callback) {
            this.callback= callback;
        }
    }

    private void deliverResult(Pair<DropboxEntry[], String> result)
    {
        // A null array marks an error, so the message is shown; an empty array still counts as
        // success and goes to onItems.
        if(null == result.first) {
            callback.onMessage(result.second);
        } else {
            callback.onItems(result.first);
        }
    }

    private Pair<DropboxEntry[], String> loadFolder(DropboxEntry... params)
    {
        // No folder gives an empty successful result; more than one is rejected.
        if((null == params)||(0 == params.length)) {
            return new Pair<DropboxEntry[], String>(new DropboxEntry[0], null);
        } else if(1 != params.length) {
            throw new IllegalArgumentException("can process only one folder at once");
        }


        // The loop body runs once and every path inside it returns.
        do { // once
            try {
                // Without a supplied session, one is built from the stored Dropbox login and
                // password and passed to the callback's onResult. This call happens on the worker
                // thread.
                if(null == session) {
                    CredentialStore credentials= new CredentialStore(context);
                    session= new DropboxExplorer(context, credentials.getLogin(CredentialStore.CloudService.DROPBOX), credentials.getPassword(CredentialStore.CloudService.DROPBOX));
                    callback.onResult(session);
                }

                // Interruption is polled between steps; these early exits return null rather than
                // a Pair.
                if(Thread.interrupted()) {
                    Log.i(TAG, "Interrupted");
                    return null;
                }
                Log.i(TAG, "Loading files hashes from local cache...");
                DropboxFileSqlCache.open(this.context, new AccessCallback<DropboxFileSqlCache>() {

                    @Override
                    public final void onAccess(DropboxFileSqlCache cache) {
// Only an entry whose id is 0 gets its structure info filled from the cache before listing.
if(0 == params[0].getId()) {
    cache.fillStructureInfo(params[0]);
}
                    }
                });

                Log.i(TAG, "Processing files...");
                if(Thread.interrupted()) {
                    Log.i(TAG, "Interrupted");
                    return null;
                }
                DropboxEntry folder= params[0];

                if(!folder.isFolder()) {
                    Log.e(TAG, "Could not be here: non-folder came into async task");
                    return new Pair<DropboxEntry[], String>(null, this.context.getString(R.string.screen_directories_dropbox_error_unknown));
                }

                try {
                    Log.i(TAG, "Loading direct children for " + folder.getPath());
                    DropboxEntry[] children= loadChildren(folder);

                    // An interruption after the listing yields an empty successful result,
                    // discarding the children.
                    if (Thread.interrupted()) {
                        Log.i(TAG, "Interrupted");
                        return new Pair<DropboxEntry[], String>(new DropboxEntry[0], null);
                    }

                    return new Pair<DropboxEntry[], String>(children, null);
                } catch(DropboxException e) {
                    e.printStackTrace();
                    return new Pair<DropboxEntry[], String>(null, e.getUserMessage(this.context));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return new Pair<DropboxEntry[], String>(null, this.context.getString(R.string.screen_directories_dropbox_error_unknown));
                }
            } catch(DropboxException e) {
                e.printStackTrace();
                return new Pair<DropboxEntry[], String>(null, e.getUserMessage(this.context));
            } catch(Throwable e) {
                e.printStackTrace();
                return new Pair<DropboxEntry[], String>(null, this.context.getString(R.string.screen_directories_dropbox_error_unknown));
            }
        } while(false);
    }

    private DropboxEntry[] loadChildren(final DropboxEntry parent)
    throws DropboxException, InterruptedException
    {
        // One-element array so the anonymous cache callback can read and replace the listing,
        // which it could not do with a plain local variable.
        final DropboxEntry[][] children= new DropboxEntry[1][];
        boolean failed= true;

        try {
            // A ListingException leaves failed true and children[0] null, which switches the cache
            // step to read mode.
            children[0]= session.listFiles(parent, 0);
            failed= false;
        } catch(ListingException e) {
            // fall back to the cached listing below
        }

        Log.i(TAG, "Messing with cache");
        // Final copy of failed, because the anonymous class can capture only final or effectively
        // final locals.
        final boolean useCache= failed;
        DropboxFileSqlCache.open(this.context, new AccessCallback<DropboxFileSqlCache>() {

            private void process(DropboxFileSqlCache cache)
            {
                if(useCache) {
                    ArrayList<DropboxEntry> entries= cache.getChildren(parent);
                    children[0]= entries.toArray(new DropboxEntry[entries.size()]);
                } else {
                    // After a successful listing, the cached children are replaced inside one
                    // transaction. An existing parent has its children deleted and reinserted and
                    // its own row updated. A parent not yet cached is inserted under the folder
                    // field before its children.
                    cache.beginTransaction();
                    try {
                        if(cache.hasFile(parent)) {
                            cache.deleteChildren(parent);
                            cache.insertFiles(parent, children[0]);
                            cache.updateFile(parent);
                        } else {
                            cache.insertFile(folder, parent);
                            cache.insertFiles(parent, children[0]);
                        }
                        cache.setTransactionSuccessful();
                    } finally {
                        // endTransaction sits in finally so the transaction is closed even when an
                        // insert throws; setTransactionSuccessful is reached only after all writes
                        // finish.
                        cache.endTransaction();
                    }
                }
            }

            @Override
            public final void onAccess(DropboxFileSqlCache cache)
            {
                process(cache);
            }
        });

        return children[0];
    }

    @Override
    protected final Pair<DropboxEntry[], String> doInBackground(DropboxEntry... params)
    {
        return loadFolder(params);
    }

    @Override
    protected final void onPostExecute(Pair<DropboxEntry[], String> result)
    {
        deliverResult(result);
    }
}
