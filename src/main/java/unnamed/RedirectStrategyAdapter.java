/*
 * Adapts a RedirectHandler to the RedirectPolicy interface. Both the decision to redirect and the
 * target URI come from the wrapped handler. This class only builds the follow-up request, and it
 * reads the original request just for its method name.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.annotation.Immutable;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

@Deprecated
@Immutable
final class RedirectStrategyAdapter implements RedirectPolicy {

    private final RedirectHandler strategy;

    @Deprecated
    public RedirectStrategyAdapter(final RedirectHandler strategy) {
         super();
         this.strategy = strategy;
    }

    @Override
    public final boolean isRedirectRequested(
            final HttpRequest request,
            final HttpResponse response, final HttpContext context) throws ProtocolException {
        // The request is not passed on, so the handler decides from the response and context
        // alone.
        return strategy.isRedirectRequested(response, context);
    }

    @Override
    public final HttpUriRequest getRedirect(
            final HttpRequest request,
            final HttpResponse response,
            final HttpContext context) throws ProtocolException {

        // A ProtocolException from the handler reaches the caller unchanged.
        final URI uri = strategy.getLocationURI(response, context);

        // HEAD stays HEAD. Any other method, POST included, is followed with a GET.
        if (request.getRequestLine().getMethod().equalsIgnoreCase("HEAD")) {
            return new HttpHead(uri);
        } else {
            // The new request is built from the URI alone, and no headers or body are carried over
            // from the original.
            return new HttpGet(uri);
        }
    }
}
