package unnamed;

/**
 * The metadata gave size 0 but the download brought data.
 */
public final class EmptyStreamException extends DropboxException {
    private static final long serialVersionUID = 1L;

    public EmptyStreamException(DropboxEntry entry) {
        super("Dropbox file " + entry.getPath() + " is empty by its metadata but has content");
    }
}
