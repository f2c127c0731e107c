/*
 * A request consumer that accepts HTTP requests only and wraps each one as a RequestWrapper for
 * the base class.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpUriRequest;

public final class HttpRequestConsumer extends AbstractRequestConsumer {
    private static final long serialVersionUID = 1;

    public HttpRequestConsumer(
            String debugId,
            String name) {
        super(debugId, name);
    }

    @Override
    protected final ResourceSource wrapRequest(Object request) {
        // Any other type, including null, fails the instanceof check and gets an
        // IllegalArgumentException naming the expected type.
        if (request instanceof HttpRequest) {
            return new RequestWrapper((HttpUriRequest) request);
        } else {
            throw new IllegalArgumentException("This consumer expects requests of type " +
                    HttpRequest.class.getCanonicalName());
        }
    }
}
