package unnamed;

import org.apache.http.annotation.ThreadSafe;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;

/**
 * HTTP client that adds custom request and response interceptors to its processor.
 */
@ThreadSafe
public final class InterceptingHttpClient extends DefaultHttpClient {
	/**
	 * Constructor; the connection manager is not passed on
	 * 
	 * @param connectionManager
	 * @param params
	 */
	private InterceptingHttpClient(final ClientConnectionManager connectionManager, final HttpParams params) {
		// Passes null instead of connectionManager, so the base class never receives the manager
		// given here.
		super(null, params);
	}

	/**
	 * Constructor; the parameters are not passed on
	 * 
	 * @param params
	 */
	private InterceptingHttpClient(final HttpParams params) {
		// Both arguments are null, so params is dropped as well.
		this(null, null);
	}

	/**
	 * Constructor
	 */
	public InterceptingHttpClient() {
		this(null);
	}

	@Override
	protected final BasicHttpProcessor createHttpProcessor() {
		// Starting from the base processor keeps its interceptors; the custom ones are appended
		// after them.
		final BasicHttpProcessor httpProcessor = super.createHttpProcessor();
		//add our custom interceptors
		httpProcessor.addRequestInterceptor(new CustomRequestInterceptor());
		httpProcessor.addResponseInterceptor(new CustomResponseInterceptor());
		return httpProcessor;
	}
}
