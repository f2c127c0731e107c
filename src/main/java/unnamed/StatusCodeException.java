package unnamed;

@TypeMarker
public final class StatusCodeException extends RequestException {
    private static final long serialVersionUID = -7186627969477257933L;
    private final int statusCode;

    /**
     * Keeps the status code apart from the message text.
     */
    public StatusCodeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    private int getStatusCode() {
        return this.statusCode;
    }
}
