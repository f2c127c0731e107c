/*
 * Adapts an HttpClient request to ResourceSource. Headers are read from and set on the request
 * itself, and the body is reached only when the request carries an entity.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * ResourceSource over an HttpClient request: the key is the method, the value the URI, and the
 * stream and content type come from the request's entity, if it has one.
 */
public final class RequestWrapper implements ResourceSource {
    private final HttpUriRequest request;

    public RequestWrapper(HttpUriRequest request) {
        this.request = request;
    }

    @Override
    public String getKey() {
        return request.getMethod();
    }

    @Override
    public void setKey(String url) {
        // the URI of an HttpClient request is not replaced here
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(String name, String value) {
        // setHeader replaces every existing header of that name rather than adding another one.
        request.setHeader(name, value);
    }

    @Override
    public String getValue() {
        return request.getURI().toString();
    }

    @Override
    public String lookup(String name) {
        // Only the first header of that name is returned, or null when there is none.
        Header header = request.getFirstHeader(name);
        return header == null ? null : header.getValue();
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is keyed by name, so when a name repeats, the later header's value wins; lookup,
        // by contrast, gives the first.
        Map<String, String> headers = new HashMap<String, String>();
        for (Header header : request.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    @Override
    public String getContentType() {
        HttpEntity entity = getEntity();
        if (entity == null || entity.getContentType() == null) {
            return null;
        }
        return entity.getContentType().getValue();
    }

    @Override
    public InputStream openStream() throws IOException {
        HttpEntity entity = getEntity();
        // Returns null for requests that carry no entity, such as a GET.
        return entity == null ? null : entity.getContent();
    }

    @Override
    public Object getSource() {
        // Returns the wrapped request itself, so changes made through it affect this wrapper.
        return request;
    }

    private HttpEntity getEntity() {
        if (request instanceof HttpEntityEnclosingRequest) {
            return ((HttpEntityEnclosingRequest) request).getEntity();
        }
        return null;
    }
}
