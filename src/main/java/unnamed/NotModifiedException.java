package unnamed;

/**
 * The server answered 304: the folder did not change since the hash the entry carries.
 */
public final class NotModifiedException extends ListingException {
    private static final long serialVersionUID = 1L;

    public NotModifiedException(DropboxClient.FileMetadata meta, DropboxEntry entry) {
        super(meta, entry);
    }
}
