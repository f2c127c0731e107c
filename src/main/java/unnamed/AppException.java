/*
 * Immutable exception that adds no state of its own: each constructor passes its optional message
 * and cause unchanged to RequestProtocolException.
 */
package unnamed;

import org.apache.http.annotation.Immutable;

@Immutable
public final class AppException extends RequestProtocolException {

	private static final long SERIAL_ID = -4834003835215460648L;

    public AppException()
    {
    }

    public AppException(String message)
    {
        super(message);
    }

    public AppException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
