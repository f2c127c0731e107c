package unnamed;

import java.io.File;

/**
 * One cloud service as the content loader uses it.
 */
public interface RemoteExplorer {
    /**
     * True when the remote file differs from the revision it carries.
     */
    boolean isChanged(CloudFile file) throws FileLoadException;

    /**
     * Downloads the file into folder and returns its revision.
     */
    long download(CloudFile file, File folder) throws FileLoadException, TransferException, InterruptedException;

    CloudFile[] list(CloudFile folder, int tag) throws FileLoadException;

    void flush();

    void setListener(ExplorerListener listener);
}
