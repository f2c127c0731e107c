/*
 * accepts reports whether a response applies; parseHeaders builds a name-to-Header map from it,
 * and handle takes such a map with the response and context to yield an AuthScheme.
 */
package unnamed;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.protocol.HttpContext;

public interface HttpResponseHandler {
	public AuthScheme handle(final Map<String, Header> headers, final HttpResponse response, final HttpContext context) throws RequestProtocolException;

	public Map<String, Header> parseHeaders(final HttpResponse response) throws MalformedChallengeException;
	public boolean accepts(HttpResponse response);
}
