package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

/**
 * One authentication scheme. processChallenge takes server challenges and isComplete tells when it
 * is done.
 */
public interface AuthScheme {
    String getSchemeName();

    String getParameter(String name);

    @Deprecated
    Header authenticate(HttpConnectionContext context, HttpRequest request) throws RequestProtocolException;

    void processChallenge(Header header) throws ChallengeException;

    String getRealm();

    boolean isConnectionBased();

    boolean isComplete();
}
