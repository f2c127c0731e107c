package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the Dropbox API version 0 over HttpClient: login by e-mail and password for an OAuth
 * token, account info, folder metadata, file download and upload. Requests are signed with an
 * OAuth header using the PLAINTEXT method (the app's consumer secret and the token secret).
 *
 * The server names come from the ConnectionConfig; requests go over https. The system property
 * {@value #SERVER_PROPERTY} ("scheme://host:port") sends the requests for both servers (api and
 * api-content) to that address instead, e.g. a local stand-in.
 */
public final class DropboxClient {

	public static final String SERVER_PROPERTY = "mobilenoter.dropbox.server";

	private static final int CONNECT_TIMEOUT_MS = 15000;

	private static final int READ_TIMEOUT_MS = 30000;

	private static final String BOUNDARY = "mobilenoter-dropbox-upload-boundary";

	private final DefaultHttpClient httpClient;

	private ConnectionConfig config = new ConnectionConfig();

	private String token;

	private String tokenSecret;

	/**
	 * What every answer carries: the HTTP status code and text; code 0 when nothing came back.
	 */
	public static class Response {
		public int httpCode;
		public String httpMessage;

		public boolean isError() {
			return httpCode < 200 || httpCode >= 300;
		}
	}

	/**
	 * The app key and secret, the servers and the port; authenticate sets status: 1 logged in,
	 * 0 login refused, 2 no answer from the server, any other value the HTTP code of a failure.
	 */
	public static class ConnectionConfig extends Response {
		public String appKey;
		public String appSecret;
		public String server;
		public String contentServer;
		public int port;
		public int status;
	}

	/**
	 * Metadata of a file or folder; a listed folder has its children in contents.
	 */
	public static class FileMetadata extends Response {
		public ArrayList<FileMetadata> contents;
		public boolean isDir;
		public String path;
		public String hash;
		public String icon;
		public long revision;
		public long bytes;

		public String getFileName() {
			if (null == path) {
				return null;
			}
			return path.substring(path.lastIndexOf('/') + 1);
		}
	}

	/**
	 * An open download: length is the announced Content-Length.
	 */
	public static class DownloadResponse extends Response {
		public long length;
		public HttpEntity entity;
		public InputStream inputStream;
	}

	public DropboxClient() {
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT_MS);
		final SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
	}

	/**
	 * A new config; the caller sets the key, secret, servers and port on it (the app passes no
	 * settings stream).
	 */
	public ConnectionConfig createConfig(InputStream stream, boolean debug) {
		return new ConnectionConfig();
	}

	/**
	 * Asks the server for a token for this e-mail and password; keeps the config and the token
	 * for the later calls and returns the config with its status set.
	 */
	public ConnectionConfig authenticate(ConnectionConfig cfg, String login, String password) {
		this.config = cfg;
		this.token = null;
		this.tokenSecret = null;
		final HttpGet request = new HttpGet(url(cfg.server, "/0/token", "email=" + encode(login) + "&password=" + encode(password)));
		try {
			final HttpResponse response = httpClient.execute(sign(request));
			final String body = readBody(response);
			setStatus(cfg, response);
			if (200 == cfg.httpCode) {
				final JSONObject json = new JSONObject(body);
				token = json.getString("token");
				tokenSecret = json.getString("secret");
				cfg.status = 1;
			} else if (401 == cfg.httpCode || 403 == cfg.httpCode || 404 == cfg.httpCode) {
				cfg.status = 0;
			} else {
				cfg.status = cfg.httpCode;
			}
		} catch (IOException e) {
			cfg.status = 2;
		} catch (JSONException e) {
			cfg.status = cfg.httpCode;
		}
		return cfg;
	}

	/**
	 * The account info call; only its status counts for the callers.
	 */
	public Response getAccountInfo() {
		final Response result = new Response();
		try {
			final HttpResponse response = httpClient.execute(sign(new HttpGet(url(config.server, "/0/account/info", null))));
			readBody(response);
			setStatus(result, response);
		} catch (IOException e) {
			result.httpMessage = e.getMessage();
		}
		return result;
	}

	/**
	 * Metadata of path under root ("dropbox"), with up to limit children when list is true. With
	 * a hash the server answers 304 when the folder has not changed. Null when no answer came.
	 */
	public FileMetadata fetchMetadata(String root, String path, int limit, String hash, boolean list) {
		String query = "file_limit=" + limit + "&list=" + list;
		if (null != hash) {
			query += "&hash=" + encode(hash);
		}
		try {
			final HttpResponse response = httpClient.execute(sign(new HttpGet(url(config.server, "/0/metadata/" + root + encodePath(path), query))));
			final String body = readBody(response);
			if (200 != response.getStatusLine().getStatusCode()) {
				final FileMetadata result = new FileMetadata();
				setStatus(result, response);
				return result;
			}
			final FileMetadata result = parseMetadata(new JSONObject(body));
			setStatus(result, response);
			return result;
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			final FileMetadata result = new FileMetadata();
			result.httpCode = 0;
			result.httpMessage = e.getMessage();
			return result;
		}
	}

	/**
	 * Opens the download of a file; the caller reads and closes inputStream. Null when the file
	 * cannot be had.
	 */
	public DownloadResponse openDownload(String root, String path, String etag) {
		final HttpGet request = new HttpGet(url(config.contentServer, "/0/files/" + root + encodePath(path), null));
		if (null != etag) {
			request.setHeader("If-None-Match", etag);
		}
		try {
			final HttpResponse response = httpClient.execute(sign(request));
			final HttpEntity entity = response.getEntity();
			if (200 != response.getStatusLine().getStatusCode() || null == entity) {
				readBody(response);
				return null;
			}
			final DownloadResponse result = new DownloadResponse();
			setStatus(result, response);
			result.entity = entity;
			result.length = entity.getContentLength();
			result.inputStream = entity.getContent();
			return result;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Uploads file into folder as a multipart form with the part "file".
	 */
	public void uploadFile(String root, String folder, File file) throws DropboxException {
		final String name = file.getName();
		final HttpPost request = new HttpPost(url(config.contentServer, "/0/files/" + root + encodePath(folder), "file=" + encode(name)));
		try {
			final byte[] head = ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
			final byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
			final InputStream body = new SequenceInputStream(new SequenceInputStream(new ByteArrayInputStream(head),
					new FileInputStream(file)), new ByteArrayInputStream(tail));
			final InputStreamEntity entity = new InputStreamEntity(body, head.length + file.length() + tail.length);
			entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
			request.setEntity(entity);
			try {
				final Response result = new Response();
				final HttpResponse response = httpClient.execute(sign(request));
				readBody(response);
				setStatus(result, response);
				if (result.isError()) {
					throw new DropboxException(result);
				}
			} finally {
				body.close();
			}
		} catch (IOException e) {
			throw new DropboxException("Dropbox upload of " + name + " failed: " + e.getMessage());
		}
	}

	/**
	 * The OAuth header: consumer key, token (once logged in) and the PLAINTEXT signature.
	 */
	private HttpUriRequest sign(HttpUriRequest request) {
		final PlaintextSignatureMethod method = new PlaintextSignatureMethod();
		method.setConsumerSecret(config.appSecret);
		method.setTokenSecret(tokenSecret);
		String signature;
		try {
			signature = method.getSignature(null, null);
		} catch (OAuthSignatureException e) {
			throw new IllegalStateException(e);
		}
		final StringBuilder header = new StringBuilder("OAuth oauth_version=\"1.0\", oauth_signature_method=\"")
				.append(method.getName()).append("\", oauth_consumer_key=\"").append(OAuthEncoding.percentEncode(config.appKey))
				.append("\", oauth_timestamp=\"").append(System.currentTimeMillis() / 1000)
				.append("\", oauth_nonce=\"").append(System.nanoTime());
		if (null != token) {
			header.append("\", oauth_token=\"").append(OAuthEncoding.percentEncode(token));
		}
		header.append("\", oauth_signature=\"").append(OAuthEncoding.percentEncode(signature)).append('"');
		request.setHeader("Authorization", header.toString());
		return request;
	}

	/**
	 * https://host:port, or the address of the system property when it is set.
	 */
	private String url(String host, String path, String query) {
		final String server = System.getProperty(SERVER_PROPERTY);
		final String address = (null != server && server.length() > 0) ? server : "https://" + host + ":" + config.port;
		return address + path + (null == query ? "" : "?" + query);
	}

	private static String readBody(HttpResponse response) throws IOException {
		final HttpEntity entity = response.getEntity();
		return null == entity ? "" : EntityUtils.toString(entity, "UTF-8");
	}

	private static void setStatus(Response result, HttpResponse response) {
		result.httpCode = response.getStatusLine().getStatusCode();
		result.httpMessage = response.getStatusLine().getReasonPhrase();
	}

	private static FileMetadata parseMetadata(JSONObject json) throws JSONException {
		final FileMetadata result = new FileMetadata();
		result.path = json.optString("path", null);
		result.isDir = json.optBoolean("is_dir");
		result.hash = json.optString("hash", null);
		result.icon = json.optString("icon", null);
		result.revision = json.optLong("revision");
		result.bytes = json.optLong("bytes");
		final JSONArray contents = json.optJSONArray("contents");
		if (null != contents) {
			result.contents = new ArrayList<FileMetadata>();
			for (int i = 0; i < contents.length(); ++i) {
				result.contents.add(parseMetadata(contents.getJSONObject(i)));
			}
		}
		return result;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each segment percent-encoded, the slashes kept.
	 */
	private static String encodePath(String path) {
		final String[] segments = path.split("/", -1);
		final StringBuilder sb = new StringBuilder(encode(segments[0]));
		for (int i = 1; i < segments.length; ++i) {
			sb.append('/').append(encode(segments[i]));
		}
		return sb.toString();
	}
}
