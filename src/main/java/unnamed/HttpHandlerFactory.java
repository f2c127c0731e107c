/*
 * Header-spec factory that ignores the given parameters and returns a new DefaultHeaderSpec on
 * each call.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.params.HttpParams;

@Immutable
public final class HttpHandlerFactory implements HeaderSpecFactory {
    public HeaderSpec newInstance(HttpParams params) {
        return new DefaultHeaderSpec();
    }
}
