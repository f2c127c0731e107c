package unnamed;

/**
 * A folder could not be listed from the server; the caller may fall back to the cached listing.
 */
public class ListingException extends DropboxException {
    private static final long serialVersionUID = 1L;

    public ListingException(String message) {
        super(message);
    }

    public ListingException(DropboxClient.Response response, DropboxEntry entry) {
        super(response, entry);
    }
}
