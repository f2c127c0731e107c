/*
 * Extends AuthScheme with a method that builds a Header for a request from credentials and
 * context.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

public interface HeaderProvider extends AuthScheme {

    Header generateHeader(Credentials connectionContext, HttpRequest request,
            HttpContext context) throws RequestProtocolException;
}
