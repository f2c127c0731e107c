package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.protocol.HttpContext;

/**
 * Finds the authentication challenges of a response. Challenges are keyed by their scheme name in
 * lower case; schemes are preferred in the order ntlm, digest, basic.
 */
public abstract class AbstractAuthHandler {
    private static final List<String> DEFAULT_SCHEME_PRIORITY =
            Collections.unmodifiableList(Arrays.asList("ntlm", "digest", "basic"));

    public abstract boolean isAuthenticationRequested(HttpResponse response);

    public abstract Map<String, Header> getChallenges(HttpResponse response) throws MalformedChallengeException;

    protected List<String> getAuthPreferences(HttpResponse response, HttpContext context) {
        return DEFAULT_SCHEME_PRIORITY;
    }

    protected Map<String, Header> parseChallenges(Header[] headers) throws MalformedChallengeException {
        Map<String, Header> map = new HashMap<String, Header>(headers.length);
        for (Header header : headers) {
            String value = header.getValue();
            if (value == null) {
                throw new MalformedChallengeException("Header value is null");
            }
            // the scheme is the first word of the challenge
            String challenge = value.trim();
            int end = 0;
            while (end < challenge.length() && !Character.isWhitespace(challenge.charAt(end))) {
                end++;
            }
            map.put(challenge.substring(0, end).toLowerCase(Locale.ENGLISH), header);
        }
        return map;
    }
}
