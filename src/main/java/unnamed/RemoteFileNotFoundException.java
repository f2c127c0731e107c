package unnamed;

/**
 * The remote file or folder is not there (any more).
 */
public class RemoteFileNotFoundException extends FileLoadException {
    private static final long serialVersionUID = 1L;

    public RemoteFileNotFoundException(CloudFile file, Throwable cause) {
        super(file, cause);
    }
}
