package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads remote files into a local folder tree. Unchanged files with a local copy are skipped,
 * and failed downloads are retried. Failures are collected in errorLog and failedFiles instead of
 * being thrown. Both are shared fields reset on every load.
 */
public final class RemoteContentLoader {
	private static final String LOG_TAG = "Mobilenoter.RemoteContentLoader";

	/**
	 * File loading accessible explorer
	 */
	private final RemoteExplorer explorer;

	/**
	 * Android context
	 */
	private final Context context;
	
	/**
	 * Files cache operations
	 */
	private final FileCacheOperations cacheOperations;

	private static final int MAX_ATTEMPTS = 3;

	/**
	 * Loading progress listener
	 */
	private ProgressListener progressListener = new SilentProgressListener ();

	/**
	 * Log with files causing loading errors
	 */
	private final StringBuilder errorLog = new StringBuilder ();

	/**
	 * Files failed to be loaded
	 */
	private final ArrayList<CloudFile> failedFiles = new ArrayList<CloudFile> ();

	/**
	 * Constructor
	 * 
	 * @param explorer Files explorer
	 * @param cacheOperations Files cache operations
	 * @param context Android context
	 */
	public RemoteContentLoader (RemoteExplorer explorer, FileCacheOperations cacheOperations, Context context) {
		// Check arguments
		requireNonNull (explorer, "'explorer' must be non-null reference");
		requireNonNull (context, "'resources' must be non-null reference");
		requireNonNull (cacheOperations, "'cacheOperations' must be non-null reference");

		// Initialize fields and dependencies cache
		this.cacheOperations = cacheOperations;
		this.context = context;
		this.explorer = explorer;
	}

	/**
	 * Loads remote content
	 * 
	 * @param destination Target folder
	 * @param remotePaths Files to load
	 */
	public final void load (File destination, ArrayList<String> remotePaths) throws InterruptedException {
		// Check arguments
		requireNonNull (remotePaths, "'remotePaths' must be non-null reference");
		requireNonNull (destination, "'destination' must be non-null reference");

		// Only an existing regular file is rejected; a destination that does not exist yet passes.
		if (destination.isFile ())
			throw new IllegalArgumentException (destination.getPath () + " is not a directory");

		Log.i (RemoteContentLoader.LOG_TAG, "Loading remote content...");

		// Reset error state
		failedFiles.clear ();
		errorLog.setLength (0);

		Log.i (RemoteContentLoader.LOG_TAG, "Traversing files tree...");
		final ArrayList<CloudFile> filesToBeLoaded = expandFolders (destination, resolveRemote (remotePaths));
		if (Thread.interrupted ())
			throw new InterruptedException ();

		Log.i (RemoteContentLoader.LOG_TAG, filesToBeLoaded.size () + " '.one' files found");
		progressListener.onFilesFound (filesToBeLoaded.size ());
		

		Log.i (RemoteContentLoader.LOG_TAG, "Fetching data from local cache...");
		// Fetches cached data for the files
		fetchFromCache (filesToBeLoaded);
		
		ArrayList<CloudFile> loadedFiles = new ArrayList<CloudFile> ();
		HashSet<String> loadedFilesNames = new HashSet<String> ();
		//Process remote files
		processFiles (destination, filesToBeLoaded, loadedFiles, loadedFilesNames);

		progressListener.onFinished ();

		Log.i (RemoteContentLoader.LOG_TAG, "Cleaning local files cache...");
		// Clean destination folder from non-loaded files
		LocalCacheCleaner.clean (destination, loadedFilesNames);

		Log.i (RemoteContentLoader.LOG_TAG, "Modifying local files cache...");
		// Update local cache
		updateCache (loadedFiles, loadedFilesNames);
	}

	private void updateCache (ArrayList<CloudFile> loadedFiles, Set<String> loadedFilesNames)
			throws InterruptedException
	{
		// Check arguments
		requireNonNull (loadedFiles, "'loadedFiles' must be non-null reference");
		requireNonNull (loadedFilesNames, "'loadedFilesNames' must be non-null reference");

		cacheOperations.access (context, new AccessCallback () {
			@Override
			public final void onAccess (Object accessible) {				
				FileCache cache = (FileCache)accessible;				
				// Remove records associated to non-cached data
				for (String fileName : cache.getFileNames ())
					if (!loadedFilesNames.contains (fileName))
						cache.remove (fileName);
				
				// Store loaded files into cache
				for (CloudFile file : loadedFiles)
					cache.store (file);
			}
		});
	}
	
	private void processFiles (File destination, ArrayList<CloudFile> filesToBeLoaded,
			ArrayList<CloudFile> loadedFiles, Set<String> loadedFilesNames) throws InterruptedException
	{
		// Check arguments
		requireNonNull (destination, "'destination' must be non-null reference");
		requireNonNull (filesToBeLoaded, "'filesToBeLoaded' must be non-null reference");
		requireNonNull (loadedFiles, "'loadedFiles' must be non-null reference");
		requireNonNull (loadedFilesNames, "'loadedFilesNames' must be non-null reference");
		
		for (CloudFile file : filesToBeLoaded) {
			Log.i (RemoteContentLoader.LOG_TAG, "Processing file " + file.getPath ());

			// Fire start loading file status event
			progressListener.onFileStarted (file.getName ());

			// Folder containing file
			String folderPath = file.getPath ().replace ('/', File.separatorChar);
			{
				int index = folderPath.lastIndexOf (File.separatorChar);
				if (index >= 0)
					folderPath = folderPath.substring (0, index);
			}
			File folder = new File (destination, folderPath);

			// The final file location is compared after canonicalisation, so ".." segments cannot
			// escape destination. A skipped file is not reported in errorLog or failedFiles.
			if (!isWithin (destination, new File (folder, file.getName ()))) {
				Log.i (RemoteContentLoader.LOG_TAG, "File path is outside the destination folder: " + file.getPath ());
				continue;
			}

			try {
				// Check if file has already been loaded or should be updated
				if (explorer.isChanged (file) ||
						!new File (folder, file.getName ()).exists ()) {
					Log.i (RemoteContentLoader.LOG_TAG, "Remote file changed or not in cache");
					int attempts = 1;
					// At most MAX_ATTEMPTS (3) tries. onAttempt fires only from the second try,
					// and the third failure rethrows to the outer handler, which records it.
					while (true) {
						try {
							Log.i (RemoteContentLoader.LOG_TAG, "Loading attempt #" + attempts);
							
							if (1 < attempts) // Show attempt index, if more
								// than one
								progressListener.onAttempt (attempts, MAX_ATTEMPTS);

							// Load file via 'explorer'
							file.setModificationTime (explorer.download (file, folder));
							
							//Mark the file as loaded
							loadedFiles.add (file);
							break; // Attempt succeeded
						} catch (FileLoadException loadError) {
							if (++attempts > MAX_ATTEMPTS)
								throw loadError;
						}
					}
				}
				else
					Log.i (RemoteContentLoader.LOG_TAG, "File is in local cache: no loading needed");
				
				//Mark as processed
				loadedFilesNames.add (file.getPath ());
				// The folder path is recorded too, so the file's local directory is among the
				// processed names.
				loadedFilesNames.add (folder.getPath ());
			} catch (RemoteFileNotFoundException notFound) {
				Log.i (RemoteContentLoader.LOG_TAG, "Remote file not found at " + notFound.getFile ().getPath ());
				recordNotFound (notFound);
			} catch (FileLoadException loadError) {
				recordLoadError (loadError);
			}
			catch (TransferException spaceErr) {
				// Running out of space is written to errorLog only; the file is not added to
				// failedFiles.
				final String errorMessage = String.format ("No space left on SD card (%d bytes required, %d presented) for file '%s'",
						spaceErr.getRequiredBytes (), spaceErr.getAvailableBytes (), file.getName ());
				Log.i (RemoteContentLoader.LOG_TAG, errorMessage);
				
				errorLog.append (errorMessage).append ('\n').append ('\n');
			}
		}
	}
	
	private void fetchFromCache (final ArrayList<CloudFile> filesToBeLoaded) throws InterruptedException {
		// Check arguments
		requireNonNull (filesToBeLoaded, "'filesToBeLoaded' must be non-null reference");
		
		cacheOperations.access (context, new AccessCallback () {
			@Override
			public final void onAccess (Object accessible) {				
				FileCache cache = (FileCache)accessible;
				
				// Restore cached data into the file descriptors
				for (CloudFile cloudFile : filesToBeLoaded)
					cache.restore (cloudFile);
			}
		});
	}

	/**
	 * Resolves remote files by paths to {@link CloudFile} descriptors
	 * 
	 * @param remotePaths Remote file paths
	 * @return Remote file descriptors
	 */
	private ArrayList<CloudFile> resolveRemote (ArrayList<String> remotePaths) throws InterruptedException {
		// Check arguments
		requireNonNull (remotePaths, "'remotePaths' must be non-null reference");

		// Remote files recognized by 'explorer'
		final ArrayList<CloudFile> resolvedFiles = new ArrayList<CloudFile> (remotePaths.size ());
		// Resolve paths to file descriptors
		cacheOperations.resolve (context, resolvedFiles, remotePaths);

		return resolvedFiles;
	}

	/**
	 * Traverses files tree and separates file descriptors from folder descriptors
	 * 
	 * @param destination Local files root folder
	 * @param searchingFront Descriptors still to be examined
	 * @return Found file descriptors
	 */
	private ArrayList<CloudFile> expandFolders (File destination, ArrayList<CloudFile> searchingFront) {
		// Check arguments
		requireNonNull (destination, "'destination' must be non-null reference");
		requireNonNull (searchingFront, "'searchingFront' must be non-null reference");

		// Files resolved
		final ArrayList<CloudFile> resolvedFiles = new ArrayList<CloudFile> ();

		/*
		 * Pick and remove each descriptor in 'searchingFront'. A folder gets a local directory and its entries are
		 * added to 'searchingFront'; any other descriptor is collected as a file.
		 */
		while (!searchingFront.isEmpty ()) {
			// Pick and remove next file/folder descriptor
			CloudFile fileDescriptor = searchingFront.get (searchingFront.size () - 1);
			searchingFront.remove (searchingFront.size () - 1);

			/*
			 * Remote paths use '/' as a separator
			 */
			final String relativePath = fileDescriptor.getPath ().replace ('/', File.separatorChar);

			try {
				if (fileDescriptor.isFolder ()) { // Check if folder
					// Create corresponding local directory
					File folder = new File (destination, relativePath);
					if (!isWithin (destination, folder)) {
						Log.i (RemoteContentLoader.LOG_TAG, "Folder path is outside the destination folder: " + fileDescriptor.getPath ());
						continue;
					}
					// mkdirs also returns false when the directory already exists, so this only
					// logs and traversal goes on.
					if (!folder.mkdirs ())
						Log.i (RemoteContentLoader.LOG_TAG, "Failed to create directory: " + folder.getPath ());

					// Expand
					searchingFront.addAll (Arrays.asList (explorer.list (fileDescriptor, 1)));
				} else
					resolvedFiles.add (fileDescriptor); // Add file to the result set
			} catch(ExplorerUnavailableException unavailable) {
				// Fall back to the cached folder entries
				try {
					// With the explorer unavailable, cached folder entries stand in. An interrupt
					// while reading them stops the traversal.
					searchingFront.addAll (cacheOperations.listCached (context, fileDescriptor));
				} catch (InterruptedException interrupted) {
					Thread.currentThread ().interrupt ();
					break;
				}
			}
			catch (RemoteFileNotFoundException notFound) {
				recordNotFound (notFound);
			} catch (FileLoadException loadError) {
				recordLoadError (loadError);
			}
		}

		return resolvedFiles;
	}

	/**
	 * Adds record with information about file loading error
	 * 
	 * @param loadError File loading error descriptor
	 */
	private void recordLoadError (FileLoadException loadError) {
		loadError.printStackTrace ();
		Log.i (RemoteContentLoader.LOG_TAG, "File loading error: " + loadError.describe (context));
		errorLog.append (loadError.describe (context)).append ('\n').append ('\n');
	}

	/**
	 * Adds record with information about file not found error
	 * 
	 * @param notFound Resource not found error descriptor
	 */
	private void recordNotFound (RemoteFileNotFoundException notFound) {
		failedFiles.add (notFound.getFile ());
		errorLog.append (notFound.describe (context)).append ('\n').append ('\n');
	}

	/**
	 * Saves (flushes) cache data, if necessary
	 */
	public final void flush () {
		explorer.flush ();
	}

	/**
	 * Returns log with files causing loading errors
	 * 
	 * @return Errors log
	 */
	public final String getErrors () {
		// trim drops the trailing blank line left by the "\n\n" separators.
		return errorLog.toString ().trim ();
	}

	/**
	 * Returns files failed to be loaded
	 * 
	 * @return Failed to be loaded files
	 */
	public final ArrayList<CloudFile> getFailedFiles () {
		// This is the live list, and the next load clears it.
		return failedFiles;
	}

	/**
	 * Assigns listener to be notified of loading progress
	 * 
	 * @param progressListener Loading progress listener
	 */
	public final void setProgressListener (ProgressListener progressListener) {
		// A null listener is ignored and the previous one stays.
		if (progressListener != null)
			this.progressListener = progressListener;
	}

	/**
	 * Assigns explorer listener
	 * 
	 * @param explorerListener New explorer listener
	 */
	public final void setExplorerListener (ExplorerListener explorerListener) {
		explorer.setListener (explorerListener);
	}
	
	private static boolean isWithin (File base, File target) {
		try {
			String basePath = base.getCanonicalPath ();
			String targetPath = target.getCanonicalPath ();
			// The trailing separator keeps "/data/notes2" from matching base "/data/notes". An
			// IOException counts as outside.
			String prefix = basePath.endsWith (File.separator) ? basePath : basePath + File.separator;
			return targetPath.equals (basePath) || targetPath.startsWith (prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Null arguments raise IllegalArgumentException, not NullPointerException.
	 */
	private static void requireNonNull (Object object, String message) {
        if (object == null)
            throw new IllegalArgumentException (message);
    }
}
