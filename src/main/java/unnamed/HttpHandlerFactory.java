package unnamed;

import org.apache.http.params.HttpParams;

@TypeMarker
public final class HttpHandlerFactory implements HeaderSpecFactory {
    /**
     * Ignores params; every call returns a new DefaultHeaderSpec.
     */
    public HeaderSpec createHandler(HttpParams params) {
        return new DefaultHeaderSpec();
    }
}
