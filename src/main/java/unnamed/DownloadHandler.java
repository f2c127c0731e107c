package unnamed;

import java.io.File;

/**
 * Told the length of a download and its destination folder before the data is written; it may
 * refuse the download.
 */
public interface DownloadHandler {
	void onFile(long length, File folder) throws TransferException;
}
