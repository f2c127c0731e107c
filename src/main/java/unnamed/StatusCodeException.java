/*
 * ClientProtocolException that also carries an int status code, set once at construction and read
 * through getStatusCode.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.client.ClientProtocolException;

@Immutable
public final class StatusCodeException extends ClientProtocolException {
    private static final long serialVersionUID = -7186627969477257933L;
    private final int statusCode;

    public StatusCodeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
