/*
 * Adapts HttpClient's BasicScheme to the app's AuthScheme interface by forwarding each method to
 * one shared BasicScheme instance. Because that instance is shared, the realm and completion state
 * that processChallenge records are what getRealm and isComplete later report. authenticate
 * converts the app's credentials and exceptions to and from HttpClient's own types.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;

/**
 * The simplest scheme, HTTP Basic: the user name and password sent base64-encoded. The work is
 * done by HttpClient's BasicScheme.
 */
public final class SimpleAuthScheme implements AuthScheme {
    private final BasicScheme scheme = new BasicScheme();

    @Override
    public String getSchemeName() {
        return scheme.getSchemeName();
    }

    @Override
    public String getParameter(final String name) {
        return scheme.getParameter(name);
    }

    @Override
    @Deprecated
    public Header authenticate(final Credentials credentials, final HttpRequest request) throws RequestProtocolException {
        try {
            // BasicScheme accepts only HttpClient's credential types, so the user name and
            // password are copied into a UsernamePasswordCredentials.
            return scheme.authenticate(new UsernamePasswordCredentials(credentials.getUsername(), credentials.getPassword()), request);
        } catch (final AuthenticationException e) {
            // The HttpClient exception is kept as the cause, so the original error stays visible
            // to callers.
            throw new RequestProtocolException(e.getMessage(), e);
        }
    }

    @Override
    public void processChallenge(final Header header) throws MalformedChallengeException {
        scheme.processChallenge(header);
    }

    @Override
    public String getRealm() {
        return scheme.getRealm();
    }

    @Override
    public boolean isConnectionBased() {
        return scheme.isConnectionBased();
    }

    @Override
    public boolean isComplete() {
        return scheme.isComplete();
    }
}
