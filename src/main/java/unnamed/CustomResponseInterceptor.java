package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Response hook of InterceptingHttpClient; it leaves the response as it is.
 */
public final class CustomResponseInterceptor implements HttpResponseInterceptor {
    @Override
    public void process(final HttpResponse response, final HttpContext context) {
    }
}
