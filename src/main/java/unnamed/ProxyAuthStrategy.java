/*
 * Authentication handler for proxies. A response asks for authentication only when its status is
 * 407. Challenges are taken from the Proxy-Authenticate headers and parsed by the parent's
 * parseChallenges. Scheme preferences come from the response parameter
 * "http.auth.proxy-scheme-pref" when set, otherwise from the parent.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.annotation.Immutable;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.protocol.HttpContext;

@Immutable
public final class ProxyAuthStrategy extends AbstractAuthHandler {
  @Override
  public final boolean isAuthenticationRequested(final HttpResponse response) {
    if (response == null) {
      throw new IllegalArgumentException("HTTP response may not be null");
    }

    return response.getStatusLine().getStatusCode() == 407;
  }

  @Override
  public final Map<String, Header> getChallenges(final HttpResponse response) throws MalformedChallengeException {
    if (response == null) {
      throw new IllegalArgumentException("HTTP response may not be null");
    }
    final Header[] headers = response.getHeaders("Proxy-Authenticate");
    return parseChallenges(headers);
  }

  @Override
  protected final List<String> getAuthPreferences(final HttpResponse response, final HttpContext context) {
    // Unchecked cast: a parameter that is set but is not a List throws ClassCastException here.
    // When the parameter is unset, the parent's preference list is used.
    final List<String> authpref = (List<String>) response.getParams().getParameter("http.auth.proxy-scheme-pref");
    if (authpref != null) {
      return authpref;
    } else {
      return super.getAuthPreferences(response, context);
    }
  }
}
