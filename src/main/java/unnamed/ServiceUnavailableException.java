package unnamed;

/**
 * No answer from the server (no network, or the server is down).
 */
public final class ServiceUnavailableException extends ListingException {
    private static final long serialVersionUID = 1L;

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
