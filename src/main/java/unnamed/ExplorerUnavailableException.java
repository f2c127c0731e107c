package unnamed;

/**
 * The service gave no (new) listing: it cannot be reached, or the folder is unchanged.
 */
public final class ExplorerUnavailableException extends RemoteFileNotFoundException {
    private static final long serialVersionUID = 1L;

    public ExplorerUnavailableException(CloudFile file, Throwable cause) {
        super(file, cause);
    }
}
