package unnamed;

import java.net.URI;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.client.methods.HttpRequestBase;

@NotThreadSafe
public final class GetRequest2 extends HttpRequestBase {
    static private String METHOD = "GET";
    public GetRequest2() {}

    public GetRequest2(URI getUri) {
        setURI(getUri);
    }

    public GetRequest2(String getUri) {
        setURI(URI.create(getUri));
    }

    @Override
    public final String getMethod() {
        return METHOD;
    }
}
