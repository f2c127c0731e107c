package unnamed;

import org.apache.http.ProtocolException;
import org.apache.http.annotation.Immutable;

/**
 * ProtocolException subtype raised for request protocol errors.
 */
@Immutable
public class RequestProtocolException extends ProtocolException {
    /**
     * Fixed serialVersionUID keeps serialized instances readable across compatible changes.
     */
    private static final long serialVersionUID = -6794031905674764776L;

    /**
     * Creates a new RequestProtocolException.
     */
    public RequestProtocolException() {
        super();
    }

    /**
     * Creates a new RequestProtocolException with a detail message.
     *
     * @param message the exception detail message
     */
    public RequestProtocolException(final String message) {
        super(message);
    }

    /**
     * Creates a new RequestProtocolException with a detail message and cause.
     *
     * @param message the exception detail message
     * @param cause   the <tt>Throwable</tt> that caused this exception, or <tt>null</tt>
     *                if the cause is unavailable, unknown, or does not exist.
     */
    public RequestProtocolException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
