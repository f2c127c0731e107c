package unnamed;

import java.net.URI;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

@NotThreadSafe
public final class PostRequest extends HttpEntityEnclosingRequestBase {

    /**
     * Leaves the URI unset until setURI is called.
     */
    public PostRequest() { }

    private PostRequest(final URI uri) {
        super();
        setURI(uri);
    }

    /**
     * @throws IllegalArgumentException if the uri is invalid.
     */
    public PostRequest(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public final String getMethod() {
        // Always reports POST; METHOD is never reassigned in this class.
        return METHOD;
    }

    private static String METHOD = "POST";

}
