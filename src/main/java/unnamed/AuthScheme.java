/*
 * Contract for an HTTP authentication scheme: it parses a server challenge header, then builds a
 * request's authorization header from credentials.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.MalformedChallengeException;

public interface AuthScheme {
    String getSchemeName();

    String getParameter(String name);

    @Deprecated
    Header authenticate(Credentials context, HttpRequest request) throws RequestProtocolException;

    void processChallenge(Header header) throws MalformedChallengeException;

    String getRealm();

    boolean isConnectionBased();

    boolean isComplete();
}
