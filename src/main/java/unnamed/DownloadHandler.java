package unnamed;

import java.io.File;

/**
 * Told the length of a file and its local folder before the download writes anything.
 */
public interface DownloadHandler {
    void onFile(long contentLength, File localFolder) throws TransferException;
}
