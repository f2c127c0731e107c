/*
 * Wraps an authenticated Dropbox session for browsing folders, checking for remote changes and
 * moving OneNote files between Dropbox and local storage. The constructor logs in and checks
 * account info, and a failure there throws, so the other methods only ever run on a connected
 * client. Every metadata lookup goes through getMetaData, which turns a null result, 404 and 304
 * into typed exceptions. download streams a remote file through DownloadReader into a local file,
 * reporting to the transfer listener and download handler. Between chunks it checks the cancel
 * flag set by cancel().
 */
package unnamed;

import util.ErrorUtil;

import android.content.Context;
import android.util.Log;

import com.gallevia.mobilenoter.direct.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpConnection;
import org.apache.http.conn.BasicManagedEntity;

public final class DropboxExplorer {

	private final static String TAG = "Mobilenoter.Dropbox.Explorer";

	private final static String SERVICE_DROPBOX = "dropbox";
	
	private final static int HTTP_NOT_FOUND = 404;
	
	private final static int HTTP_NOT_MODIFIED = 304;
	
	/**
	 * Passed to fetchMetadata as the maximum number of child entries returned for one folder.
	 */
	private final static int META_CHILD_LIMIT = 1000;
	
	private final static int BUFFER_SIZE = 32 * 1024;
	
	/**
	 * Applied to the download connection so that a stalled read raises SocketTimeoutException
	 * instead of blocking.
	 */
	private final static int SOCKET_TIMEOUT_MS = 5000;
	
	private final static String FOLDER_ICON_NAME = "folder_gray";
	
	/**
	 * Only files whose names end with one of these suffixes appear in listFiles results. The list
	 * is wrapped as unmodifiable, so it cannot change after class initialisation.
	 */
	private final static List<String> oneNoteExtensions;
	
	static {
		final ArrayList<String> list = new ArrayList<String>();
		list.add(".one");
		list.add(".onetoc2");
		list.add(".onetoc");
		oneNoteExtensions = Collections.unmodifiableList(list);
	}
	
	private static int counter;
	
	private final DropboxClient client = new DropboxClient();
	
	private final Context context;
	
	/**
	 * Cleared at the start of each download and checked before every chunk. It is atomic so that a
	 * set from another thread is seen by the download loop.
	 */
	private final AtomicBoolean cancelled = new AtomicBoolean(false);
	
	private final AtomicBoolean paused = new AtomicBoolean(false);

	/**
	 * Defaults mean download and upload never call a null handler or listener. The setters ignore
	 * null.
	 */
	private DownloadHandler downloadHandler = new NoOpFileListener();
	
	private TransferListener transferListener = new DefaultTransferListener(this);
	
	private static int defaultValue = 1;

	/**
	 * Holds the read state of one download. download reads totalRead and bytesRead after each
	 * readChunk and writes bytesRead bytes of buffer.
	 */
	private static final class DownloadReader {
		
		private final InputStream stream;
		
		private final DropboxEntry remotePath;
		
		private final byte[] buffer;
		
		private final long size;
		
		private final long revision;
		
		private long totalRead;
		
		private int readCount;
		
		private int bytesRead;
		
		public DownloadReader(InputStream dropboxStream, 
							  DropboxEntry remoteFile, 
							  long size, 
							  long revision) {
			
			if(null == dropboxStream)
				throw new IllegalArgumentException
					("'dropboxStream' must be non-null reference");
			
			this.buffer = new byte[BUFFER_SIZE];
			this.stream = dropboxStream;
			this.totalRead = 0;
			this.bytesRead = 0;
			this.readCount = 0;
			this.remotePath = remoteFile;
			this.size = size;
			this.revision = revision;
		}
		
		/**
		 * Returns true while the stream returns a count of zero or more and adds it to totalRead.
		 * It returns false at end of stream (-1). If metadata reported size 0 but the first read
		 * yields data (say 512 bytes), it throws EmptyStreamException.
		 */
		final boolean readChunk() throws IOException, EmptyStreamException {
			
			bytesRead = stream.read(buffer);
			++readCount;
			
			if(1 == readCount && bytesRead > 0 && 0 == size) // If we have data, but only on the first iteration:
				throw new EmptyStreamException(remotePath);  // suspect this is "empty file with content" situation
			
			if(bytesRead >= 0) {
				totalRead += bytesRead;
				return true;
			}
			
			return false;
		}
	}
	
	public DropboxExplorer(Context resources, String login, String password) throws DropboxException {
		
		if(null == resources)
			throw new IllegalArgumentException("'resources' must be non-null reference");
		
		if(null == login)
			throw new IllegalArgumentException("'login' must be non-null reference");
		
		if(null == password)
			throw new IllegalArgumentException("'password' must be non-null reference");
		
		this.context = resources;
		
		// The app key, secret and endpoints are filled in before authenticating. Any failure while
		// filling them becomes an internal-error DropboxException.
		DropboxClient.ConnectionConfig config = client.createConfig(null, false);
		
		try {
			config.appKey = StringCodec.decode("109 51 113 104 50 100 57 55 106 104 100 97 50 99 99");
			config.appSecret = StringCodec.decode("121 57 111 102 101 111 56 100 105 103 100 99 57 99 49");
			config.port = 443;
			config.server = "api.dropbox.com";
			config.contentServer = "api-content.dropbox.com";
			
		} catch(Throwable t) {
			t.printStackTrace();
			throw new DropboxException(R.string.screen_directories_dropbox_internal_error);
		}
		
		DropboxClient.ConnectionConfig cfg;

		try {
			Log.i(TAG, "Connecting to dropbox...");
			cfg = client.authenticate(config, login, password);

		} catch(Throwable e) {

			Log.i(TAG, "Failed to connect to dropbox: exception was thrown");
			e.printStackTrace();
			throw new DropboxException(R.string.screen_directories_dropbox_error_unknown);
		}
		
		// A status of 1 means success. When cfg is null, the exception carries code 0.
		if(null == cfg || 1 != cfg.status) {

			final String msg = resources.getString(R.string.screen_directories_dropbox_op_authentication);
			final int code = (null == cfg) ? 0 : cfg.status;
			
			Log.i(TAG, "Failed to connect to dropbox: " + msg);
			
			throw new DropboxException(resources, msg, code);
		}
		else {
			// Authentication alone is not enough: an error in the account info also fails
			// construction.
			if(client.getAccountInfo().isError()) {

				Log.i(TAG, "Failed to connect to dropbox (account info error): " + 
						client.getAccountInfo().httpCode + " " + client.getAccountInfo().httpMessage);

				throw new DropboxException(cfg);
			}
			else {
				Log.i(TAG, "Connected to dropbox");
			}
		}
	}
	
	public final Context getContext() {
		return context;
	}
	
	public final DropboxEntry[] listFiles(DropboxEntry path, int tag) throws DropboxException {
		
		Log.i(TAG, "Getting file list...");
		
		if(null == path)
			throw new IllegalArgumentException("'path' must be non-null reference");
		
		Log.i(TAG, "List origin: " + path.getPath() + "; hash: " + path.getHash());
		
		if(!path.isFolder())
			throw new IllegalStateException(path.getPath() + " is not a folder");

		Log.i(TAG, "Loading meta data...");
		
		final DropboxClient.FileMetadata meta = getMetaData(path);
		
		ArrayList<DropboxEntry> list = new ArrayList<DropboxEntry>();
		
		// Null contents give an empty result array rather than an error.
		if(null != meta.contents) {
			
			Log.i(TAG, "Fetched " + meta.contents.size() + " child items");
			
			for(DropboxClient.FileMetadata item : meta.contents) {
				
				if(null == item || null == item.getFileName()) {
					continue;
				}
				
				final String name = item.getFileName();
					
				if(item.isDir) {
					
					// The recycle-bin folder is hidden by an exact name match. Other folders are
					// always listed, while files are listed only with a OneNote suffix.
					if(!"OneNote_RecycleBin".equals(item.getFileName())) {

						list.add(new DropboxEntry(true, item.path, name));
					}
				}
				else {
					if(ListUtils.endsWithAny(name, oneNoteExtensions)) {
						
						list.add(new DropboxEntry(false, item.path, name));
					}
				}
			}
		}
		
		// The hash is stored only when tag is 0. The next getMetaData on this entry then sends it,
		// so an unchanged folder comes back as NotModifiedException. Other tags list the folder
		// without touching the stored hash.
		if(0 == tag) {
			
			path.setHash(meta.hash);
		}
		
		return list.toArray(new DropboxEntry[list.size()]);
	}
	
	private DropboxClient.FileMetadata getMetaData(DropboxEntry path) throws DropboxException {
		
		if(null == path)
			throw new IllegalArgumentException("'path' must be non-null reference");
		
		// Sending the entry's stored hash lets the server answer 304 when nothing changed.
		final DropboxClient.FileMetadata meta = client.fetchMetadata(SERVICE_DROPBOX, path.getPath(), META_CHILD_LIMIT, path.getHash(), true);
		
		if(null == meta) {
			
			Log.i(TAG, "Null meta: possibly no internet connection or DB server is down");
			
			final String msg = context.getString(R.string.sync_dropbox_service_unavailable);
			
			throw new ServiceUnavailableException(String.format(msg, path.getPath()));
		}
		
		// HTTP errors other than 404 and 304 fall through, and meta is returned with its error
		// state for callers to use as is.
		if(meta.isError()) {
			
			Log.i(TAG, "Meta HTTP error code: " + meta.httpCode);
			
			if(HTTP_NOT_FOUND == meta.httpCode) {
				throw new DropboxFileNotFoundException(path);
			}
			else if(HTTP_NOT_MODIFIED == meta.httpCode) {
				throw new NotModifiedException(meta, path);
			}
		}
		
		return meta;
	}

	public final boolean hasRemoteChanged(DropboxEntry remotePath) throws DropboxException {
		
		if(null == remotePath)
			throw new IllegalArgumentException("'remotePath' must be non-null reference");
		
		boolean changed = false;
		
		try {
			Log.i(TAG, "Checking remote file change status...");
			
			final DropboxClient.FileMetadata meta = getMetaData(remotePath);
			
			// A revision differing from the one stored on the entry counts as a change. A
			// NotModifiedException leaves changed false. Any other DropboxException propagates.
			changed = (meta.revision != remotePath.getRevision());
		}
		catch(NotModifiedException e) {}
		
		return changed;
	}
	
	/**
	 * Uploads a file to Dropbox
	 * @param destinationFolder			Dropbox destination
	 * @param fileToUpload				local file to upload
	 */
	public final void upload(DropboxEntry destinationFolder, File fileToUpload)
			throws DownloadException, InterruptedException {

		if (destinationFolder == null)
			throw new IllegalArgumentException(
					"'remotePath' must be non-null reference");
		else if (fileToUpload == null)
			throw new IllegalArgumentException(
					"'localPath' must be non-null reference");
		Log.i(TAG, "Uploading file " + fileToUpload.getName() + " into "
				+ destinationFolder.getPath());
		// The listener gets the local file length, and onFinish runs in finally even when
		// uploadFile throws.
		transferListener.onStart(ErrorUtil.fileLength(fileToUpload));

		try {
			// upload the file
			client.uploadFile(SERVICE_DROPBOX, destinationFolder.getFolderPath(),
					fileToUpload);

		} finally {
			transferListener.onFinish();
		}
	}
	
	public final long download(DropboxEntry remotePath, File localPath)
			throws DownloadException, InterruptedException, TransferException {

		Log.i(TAG, "Downloading remote file...");

		// Reset here so that a cancel from an earlier download does not stop this one.
		cancelled.set(false);

		// Validate	
		if (null == remotePath)
			throw new IllegalArgumentException(
					"'remotePath' must be non-null reference");

		if (null == localPath)
			throw new IllegalArgumentException(
					"'localPath' must be non-null reference");

		Log.i(TAG, "Remote path: " + remotePath.getPath() + "; Local path:"
				+ localPath.getPath());

		// localPath is a directory, and the file is created inside it under the remote name. A
		// failed mkdirs is only logged; createNewFile then fails and reports the open error.
		if (!localPath.exists()) {
			if (!localPath.mkdirs())
				Log.i(TAG, "Failed to create directory: " + localPath.getPath());
		}

		BufferedInputStream stream = null;
		BufferedOutputStream output = null;
		DownloadReader reader = null;

		boolean success = false;

		try {
			try {
				File outFile = new File(localPath, remotePath.getName());

				if (!outFile.exists() && !outFile.createNewFile()) {
					Log.w(TAG, "Unable to load: failed to create local file");
					throw new IOException(); // handled below
				}

				// FileOutputStream truncates an existing file, so an older copy is overwritten.
				output = new BufferedOutputStream(new FileOutputStream(outFile));

			} catch (IOException e) {

				final String msg = String
						.format(context
								.getString(R.string.screen_directories_dropbox_error_failed_to_open_local),
								localPath.getPath());
				Log.w(TAG, "Unable to load: " + msg, e);
				throw new DownloadException(msg);
			}

			Log.i(TAG, "Loading meta data...");

			// Metadata is fetched first to get the expected size and the revision to return. A 304
			// here throws NotModifiedException out of download, and the new file is deleted in
			// finally.
			DropboxClient.FileMetadata meta = getMetaData(remotePath);

			Log.i(TAG, "Getting stream from remote server...");

			DropboxClient.DownloadResponse fd = client.openDownload(SERVICE_DROPBOX, remotePath.getPath(), null);
			
			if (fd == null) {

				Log.i(TAG, "Failed to get stream from dropbox server");

				final String msg = context.getString(R.string.screen_directories_dropbox_error_failed_to_open_connection);
				final String err = String.format(msg, remotePath.getPath());

				throw new DownloadException(err);
			}
			
			// The handler learns the length and target directory before any data is read.
			downloadHandler.onFile(fd.length, localPath);
			
			// The timeout can only be set on this entity type. Other types read without it.
			if (fd.entity instanceof BasicManagedEntity) {
				
				Log.i(TAG, "fd.entity is instance of BasicManagedEntity: setting socket timeout");
				
				applySocketTimeout(fd);
			}
			
			stream = new BufferedInputStream(fd.inputStream, BUFFER_SIZE);
			
			Log.i(TAG, "Loading stream...");
			// meta.bytes drives the empty-file check and the timeout recovery, while fd.length is
			// used for the final size check.
			reader = new DownloadReader(stream, remotePath, meta.bytes, meta.revision);
			transferListener.onStart(fd.length);
			//
			// Read and save the whole file
			//

			while (true) {

				// Returning 0 leaves success false, so finally deletes the partial file.
				if (cancelled.get()) {
					return 0;
				}

				// A read timeout is handled below.
				boolean chunkRead = reader.readChunk();

				if (!chunkRead) { // end of stream, we're finished

					Log.i(TAG, "total read = " + reader.totalRead
							+ "; expected size = " + fd.length);
					Log.i(TAG, "Connection was closed");

					// For example, reading 1000 bytes when 1024 were announced throws, and the
					// partial file is deleted.
					if (reader.totalRead != fd.length)
						throw new SizeMismatchException(context, remotePath, reader.totalRead, fd.length);

					success = true;
					return meta.revision;
				}

				// Progress receives the size of this chunk, not the running total.
				transferListener.onProgress(reader.bytesRead);

				output.write(reader.buffer, 0, reader.bytesRead);
			}
		} catch (SocketTimeoutException e) {
			// The connection timed out, but every byte announced by metadata had already arrived
			// and been written. For example, size 2048 and totalRead 2048 counts as a completed
			// download. A size of 0 is excluded from this recovery.
			if (reader != null && reader.totalRead == reader.size && 0 < reader.size) {
				Log.w(TAG, "Dropbox server behaves strange: all content came, but stream was not closed");
				success = true;
				return reader.revision;
			}
			Log.i(TAG, "Stream read timeout");
			final String msg = context.getString(R.string.screen_directories_dropbox_error_dp_timeout);
			throw new DownloadException(String.format(msg, remotePath.getPath()));
		} catch (IOException e) {
			Log.i(TAG, "Stream read error: " + e.getMessage());
			final String msg = context.getString(R.string.screen_directories_dropbox_error_failed_to_load_remote);
			throw new DownloadException(String.format(msg, remotePath.getPath()));
		}
		finally {
			// Closing output flushes the buffered data before success decides whether the file is
			// kept.
			transferListener.onFinish();

			if (output != null) {
				try {
					output.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			// Download did not complete => delete the partial file
			if (!success) {
				// The file is deleted on any failure or cancel, even if it existed before this
				// call.
				File out = new File(localPath, remotePath.getName());
				if (out.exists() && !out.delete())
					Log.e(TAG, "Failed to delete loaded with errors file "
							+ out.getPath());
			}
		}
	}

	/**
	 * Uses reflection to read the "managedConn" field of the entity's concrete class.
	 * getDeclaredField does not search superclasses, so a field declared elsewhere gives
	 * NoSuchFieldException. Failures are only logged, and the download continues without a
	 * timeout.
	 */
	private static void applySocketTimeout(DropboxClient.DownloadResponse fd) {
		
		if(null == fd)
			throw new IllegalArgumentException("'fd' must be non-null reference");
		
		try {
			if(null != fd.entity) {
				
				final Field field = fd.entity.getClass().getDeclaredField("managedConn");
				
				// The type is checked before the cast, so an unexpected field type is skipped
				// silently.
				if(HttpConnection.class.isAssignableFrom(field.getType())) {
				
					field.setAccessible(true);
				
					((HttpConnection)field.get(fd.entity)).setSocketTimeout(SOCKET_TIMEOUT_MS);
				}
			}
			else {
				
				Log.e(TAG, "'fd' object passed into setSocketTimeout has null entity");
			}
		}
		catch (NoSuchFieldException e) {
			
			Log.w(TAG, "Failed to setup DB socket timeout");
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			
			Log.w(TAG, "Failed to setup DB socket timeout");
			e.printStackTrace();
		}
	}
	
	/**
	 * Changes the caller's list: every path judged deleted is removed from dropboxFolders and
	 * added to the returned list. A folder counts as deleted when its metadata icon is the gray
	 * folder icon or when any DropboxException other than ServiceUnavailableException is thrown,
	 * such as a 404.
	 */
	public final ArrayList<String> findDeletedFolders(ArrayList<String> dropboxFolders) {
		
		if(null == dropboxFolders) {
			throw new IllegalArgumentException("'dropboxFolders' must be non-null reference");
		}
		
		ArrayList<String> deleted = new ArrayList<String>();
		
		Iterator<String> iterator = dropboxFolders.iterator();
		
		while(iterator.hasNext()) {
			
			String pathName = iterator.next();
			
			try {
				Log.i(TAG, "Fetching info for " + pathName);
				
				// The path is used as both path and name of a temporary folder entry.
				DropboxClient.FileMetadata meta = getMetaData(new DropboxEntry(true, pathName, pathName));
				
				if(FOLDER_ICON_NAME.equals(meta.icon)) {
					
					Log.i(TAG, "Folder was deleted/renamed on remote server");
					
					deleted.add(pathName);
					iterator.remove();
				}
				else {
					Log.i(TAG, "Folder was found on remote server");
				}
			}
			catch(ServiceUnavailableException e) {
				
				// An outage keeps the path in the input and out of the result, so it is not
				// treated as deleted.
				Log.i(TAG, "Dropbox service unavailable");
			}
			catch(DropboxException e) {
				
				deleted.add(pathName);
				iterator.remove();
			}
		}
		
		return deleted;
	}
	
	public final void setDownloadHandler(DownloadHandler handler) {
		
		// A null handler is ignored, and the previous one stays in place.
		if(null != handler)
			this.downloadHandler = handler;
	}
	
	public final void setTransferListener(TransferListener listener) {
		
		if(null != listener)
			this.transferListener = listener;
	}

	public final void cancel() {
		// Only download checks this flag, once before each chunk.
		cancelled.set(true);
	}

	public final void pause() {
		paused.set(true);
	}
}
