package unnamed;

import android.content.Context;

/**
 * A remote file could not be listed, checked or downloaded.
 */
public class FileLoadException extends Exception {
    private static final long serialVersionUID = 1L;

    private final CloudFile file;

    public FileLoadException(CloudFile file, Throwable cause) {
        super(cause);
        this.file = file;
    }

    public final CloudFile getFile() {
        return file;
    }

    /**
     * The file's path and what went wrong, for the sync report.
     */
    public final String describe(Context context) {
        final Throwable cause = getCause();
        final String reason = (cause instanceof DownloadException)
                ? ((DownloadException) cause).getUserMessage(context) : String.valueOf(cause);
        return file.getPath() + ": " + reason;
    }
}
