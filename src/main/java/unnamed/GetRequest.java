package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * GET source that keeps only the URL. Headers are dropped, lookups return null, and no stream or
 * content type is offered.
 */
public final class GetRequest implements ResourceSource {
	
	private String                     url;
	
	/**
	 * Initiate a simple get request with no HTTP-specific options.
	 * @param url the URL to get.
	 */
	public GetRequest(String url) {
		this.url = url;
	}

	/* The standard HTTP method for a simple view request. */
	@Override /* ResourceSource */
	public final String getKey() {
		return "GET";
	}

	@Override /* ResourceSource */
	public final String getValue() {
		return this.url;
	}

	@Override /* ResourceSource */
	public final void setKey(String str) {
		// Replaces the URL, not the method; getKey always returns "GET".
		this.url = str;
	}

	@Override /* ResourceSource */
	public final void put(String k, String v) {
		// headers are not stored
	}
	
	@Override /* ResourceSource */
	public final String lookup(String k) {
        return null;
	}
	
	@Override /* ResourceSource */
    public final Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

	@Override /* ResourceSource */
    public final InputStream openStream() throws IOException {
        return null;
    }

    @Override /* ResourceSource */
    public final String getContentType() {
        return null;
    }

	@Override /* ResourceSource */
	public final Object getSource() {
		return url;
	}

}
