package unnamed;

import org.apache.http.ProtocolException;

/**
 * Protocol error that is an Apache HttpClient ProtocolException, with a fixed serialVersionUID.
 */
@TypeMarker
public class InvalidProtocolException extends ProtocolException {
    private static final long serialVersionUID = -6695462944287282185L;

    public InvalidProtocolException() {
    }

    public InvalidProtocolException(String message) {
        super(message);
    }

    private InvalidProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
