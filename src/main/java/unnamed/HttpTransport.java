package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The HTTP client under the SkyDrive connections: a DefaultHttpClient over a thread-safe
 * connection pool whose https layer trusts what PlatformTrustManager (the platform's trust store)
 * trusts. Redirects and login challenges are handed to the caller: PassportAuthClient answers the
 * Passport ones itself, and a 302 to PROPFIND marks a missing folder.
 * <p>
 * The system property {@value #SERVER_PROPERTY} (e.g. "https://127.0.0.1:8443") sends every
 * request to that scheme, host and port instead of the ones in its URL, and then also accepts a
 * server certificate that comes alone (a self-signed one). It points the app at a stand-in server.
 */
final class HttpTransport {
	static final String SERVER_PROPERTY = "mobilenoter.skydrive.server";

	private static final int TIMEOUT = 30000;

	private final DefaultHttpClient client;
	private final URI server;

	/**
	 * Every caller passes useHttpStream false; answers are always streamed. params may be null.
	 */
	HttpTransport(final boolean useHttpStream, final HttpParams params) throws LoginException {
		final String serverSetting = System.getProperty(SERVER_PROPERTY);
		server = null == serverSetting ? null : URI.create(serverSetting);

		final SSLContext context;
		try {
			final X509TrustManager platform = new PlatformTrustManager();
			context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] {
					null == server ? platform : new PinningTrustManager(platform, new SingleCertificateChecker()) }, null);
		}
		catch (final GeneralSecurityException e) {
			throw new LoginException(e.getMessage());
		}

		final SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", new SecureSocketFactory(context.getSocketFactory()), 443));

		final HttpParams clientParams = null == params ? new BasicHttpParams() : params;
		HttpConnectionParams.setConnectionTimeout(clientParams, TIMEOUT);
		HttpConnectionParams.setSoTimeout(clientParams, TIMEOUT);
		HttpClientParams.setRedirecting(clientParams, false);
		HttpClientParams.setAuthenticating(clientParams, false);
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(clientParams, schemes), clientParams);
	}

	final HttpResponse execute(final HttpUriRequest request) throws IOException {
		if (null != server && request instanceof HttpRequestBase) {
			final URI uri = request.getURI();
			((HttpRequestBase) request).setURI(URI.create(server.getScheme() + "://" + server.getRawAuthority() + uri.getRawPath()
					+ (null == uri.getRawQuery() ? "" : "?" + uri.getRawQuery())));
		}
		return client.execute(request);
	}

	final void close() {
		client.getConnectionManager().shutdown();
	}

	/**
	 * Null when the answer has no body.
	 */
	static InputStream getContentStream(final HttpResponse response) throws IOException {
		final HttpEntity entity = response.getEntity();
		return null == entity ? null : entity.getContent();
	}

	/**
	 * Reads what is left of the answer so its connection goes back to the pool. Null is ignored.
	 */
	static void closeResponse(final HttpResponse response) {
		if (null != response && null != response.getEntity()) {
			try {
				response.getEntity().consumeContent();
			}
			catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	static void validateStatus(final HttpResponse response, final int expectedCode) throws HttpStatusException {
		final int code = response.getStatusLine().getStatusCode();
		if (expectedCode != code) {
			throw new HttpStatusException(code, response.getStatusLine().getReasonPhrase());
		}
	}

	/**
	 * Opens TLS sockets from the given factory and checks the host name as browsers do.
	 */
	private static final class SecureSocketFactory implements LayeredSocketFactory {
		private final SSLSocketFactory factory;
		private final BrowserCompatHostnameVerifier verifier = new BrowserCompatHostnameVerifier();

		SecureSocketFactory(final SSLSocketFactory factory) {
			this.factory = factory;
		}

		@Override
		public final Socket createSocket() throws IOException {
			return factory.createSocket();
		}

		@Override
		public final Socket connectSocket(final Socket sock, final String host, final int port, final InetAddress localAddress, final int localPort,
				final HttpParams params) throws IOException {
			final Socket socket = null == sock ? createSocket() : sock;
			if (null != localAddress || localPort > 0) {
				socket.bind(new InetSocketAddress(localAddress, Math.max(localPort, 0)));
			}
			socket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
			socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
			verifier.verify(host, (SSLSocket) socket);
			return socket;
		}

		@Override
		public final boolean isSecure(final Socket socket) {
			return true;
		}

		@Override
		public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
			final SSLSocket secure = (SSLSocket) factory.createSocket(socket, host, port, autoClose);
			verifier.verify(host, secure);
			return secure;
		}
	}
}
