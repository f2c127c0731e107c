/*
 * MalformedCookieException subtype that can be built with no arguments, with a message, or
 * privately with a message and a cause.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.cookie.MalformedCookieException;

@Immutable
public class InvalidProtocolException extends MalformedCookieException {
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
