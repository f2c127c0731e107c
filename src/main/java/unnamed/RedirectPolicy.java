package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

/**
 * Decides whether a response redirects the request, and builds the request that follows it.
 */
public interface RedirectPolicy {
    boolean isRedirectRequested(HttpRequest request, HttpResponse response, HttpContext context) throws ProtocolException;

    HttpUriRequest getRedirect(HttpRequest request, HttpResponse response, HttpContext context) throws ProtocolException;
}
