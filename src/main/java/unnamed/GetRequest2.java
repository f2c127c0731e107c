package unnamed;

import java.net.URI;

@RequestAnnotation
public final class GetRequest2 extends CustomVerbRequest {
    static private String METHOD = "GET";
    public GetRequest2() {}

    public GetRequest2(URI getUri) {
        setUri(getUri);
    }

    public GetRequest2(String getUri) {
        setUri(URI.create(getUri));
    }

    @Override
    public final String getMethod() {
        return METHOD;
    }
}
