package unnamed;

import java.net.URI;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.protocol.HttpContext;

@Deprecated
@TypeMarker
final class RedirectStrategyAdapter implements RedirectPolicy {

    private final RedirectResolver strategy;

    @Deprecated
    public RedirectStrategyAdapter(final RedirectResolver strategy) {
         super();
         this.strategy = strategy;
    }

    @Override
    public final boolean isRedirectRequested(
            final HttpRequest request,
            final HttpResponse response, final HttpContext context) throws ProtocolException {
        return strategy.isRedirectRequested(response, context);
    }

    @Override
    public final UriRequest getRedirect(
            final HttpRequest request,
            final HttpResponse response,
            final HttpContext context) throws ProtocolException {

        final URI uri = strategy.getLocationUri(response, context);

        // HEAD stays HEAD. Any other method, POST included, is followed with a GetRequest2.
        if (request.getRequestLine().getMethod().equalsIgnoreCase("HEAD")) {
            return new HeadRequest(uri);
        } else {
            return new GetRequest2(uri);
        }
    }
}
