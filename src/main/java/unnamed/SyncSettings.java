package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The sync flag lives in the default preferences. Notebook paths live in a separate private file,
 * as a count plus keys path0, path1 and so on.
 */
public final class SyncSettings {
	// Key of the flag indicating if sync is in progress
	private static String syncProgressKey = "mobilenoter.settings.sync.progress";

	// Prefix of the indexed path keys
	private static final String PATH_KEY = "path";

	// Key of the stored paths count
	private static final String PATHS_COUNT_KEY = "paths_count";

	// Name of the preferences holding the notebook locations
	private static String notebooksLocationName = "com.gallevia.mobilenoter.notebooks_location";

	// The application context
	private final Context context;

	// Current application preferences
	private SharedPreferences preferences;
	
	public SyncSettings(Context a_context) {
		context = a_context;
		Checks.checkNotNull( a_context, "'context' must be non-null reference" );
		preferences = PreferenceManager.getDefaultSharedPreferences( context );
	}
	
	public final Context getContext() {
		return context;
	}

	/**
	 * Clears current sync progress
	 */
	public final void clearSyncProgress() {
		SharedPreferences.Editor editr = preferences.edit();
		editr.remove( syncProgressKey );
		// commit writes synchronously; its result is ignored.
		editr.commit();
	}
	
	/**
	 * Marks a sync as in progress until clearSyncProgress; the sync service sets it when it starts.
	 */
	public final void setSyncInProgress() {
		SharedPreferences.Editor editr = preferences.edit();
		editr.putBoolean( syncProgressKey, true );
		editr.commit();
	}
	
	/**
	 * Retrieves a value indicating if sync in progress.
	 * 
	 * @return The provided value.
	 */
	public final boolean isSyncInProgress() {
		return preferences.getBoolean( syncProgressKey, false );
	}

	/**
	 * Gets the array of currently stored paths.
	 * 
	 * @return The returned value.
	 */
	public final String[] getNotebookPaths() {
		SharedPreferences pref = context.getSharedPreferences( notebooksLocationName, Context.MODE_PRIVATE );

		// A missing count gives an empty array; a missing path entry reads as an empty string.
		int count = pref.getInt( PATHS_COUNT_KEY, 0 );
		String[] returned = new String[count];

		for (int i = 0; i < count; i++) {
			returned[i] = pref.getString( PATH_KEY + i, "" );
		}

		return returned;
	}

	/**
	 * Sets a new array of stored paths.
	 * 
	 * @param a_paths The paths at each notebook location.
	 */
	public final void setNotebookPaths(String[] a_paths) {
		SharedPreferences preferences = context.getSharedPreferences( notebooksLocationName, Context.MODE_PRIVATE );
		SharedPreferences.Editor editr = preferences.edit();
		// Clearing first drops stale keys. E.g. after shrinking from three paths to two, path2
		// would otherwise remain.
		editr.clear();
		// A null array throws NullPointerException before anything is committed.
		editr.putInt( PATHS_COUNT_KEY, a_paths.length );

		for (int i = 0; i < a_paths.length; i++) {
			editr.putString( PATH_KEY + i, a_paths[i] );
		}

		editr.commit();
	}

	/**
	 * Removes the given paths from the stored ones.
	 * 
	 * @param a_paths The paths at each notebook location.
	 */
	public final void removeNotebookPaths(Collection<String> a_paths) {
		// A null collection leaves the stored paths unchanged.
		if(a_paths == null) {
			return;
		}
		String[] oldPaths = this.getNotebookPaths();
		// The set collapses duplicates and loses the original order before the paths are
		// rewritten.
		Set<String> remainingPaths = new HashSet<String>( Arrays.asList( oldPaths ) );

		for (String path : a_paths) {
			remainingPaths.remove( path );
		}

		String[] returned = remainingPaths.toArray( new String[remainingPaths.size()] );
		this.setNotebookPaths( returned );
	}
}
