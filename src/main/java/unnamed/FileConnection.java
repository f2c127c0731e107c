package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The connection files are downloaded through. It logs in when it is made: it asks the account
 * service for the account's WebDAV root, through Passport, so wrong credentials, an unknown host,
 * a server error or an unreadable answer show up here. Files are then fetched by their DAV URL.
 */
final class FileConnection {
	private static final Logger log = Logger.getLogger("com.gallevia.mobilenoter.sync.skydrive.FileConnection");
	private static final String accountInfoRequest =
			"<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
			"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
			"<GetWebAccountInfoRequest xmlns=\"http://schemas.microsoft.com/clouddocuments\"/>" +
			"</s:Body></s:Envelope>";

	static {
		// Like the other SkyDrive loggers, this one writes only to handlers added through
		// addLogHandler.
		log.setUseParentHandlers(false);
	}

	private final PassportAuthClient connection;

	FileConnection(final String login, final String password, final boolean useHttpStream) throws ConnectionException, AuthenticationException,
			IOException, HttpStatusException, XmlPullParserException, SkyDriveException, LoginException {
		connection = new PassportAuthClient(login, password, useHttpStream);
		log.info("logging in");
		final HttpResponse response = connection.sendSoapRequest("http://docs.live.net/SkyDocsService.svc", "GetWebAccountInfo", accountInfoRequest);
		try {
			HttpTransport.validateStatus(response, 200);
			final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			final XmlPullParser parser = factory.newPullParser();
			parser.setInput(new InputStreamReader(HttpTransport.getContentStream(response), "UTF-8"));
			// The whole answer is read, so a broken one fails here.
			String rootDavUrl = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "RootDavUrl".equals(parser.getName())) {
					rootDavUrl = parser.nextText();
				}
			}
			if (null == rootDavUrl) {
				throw new ConnectionException("the account answer has no RootDavUrl");
			}
			log.info("logged in");
		}
		finally {
			HttpTransport.closeResponse(response);
		}
	}

	static void addLogHandler(final Handler handler) {
		log.addHandler(handler);
	}

	/**
	 * GETs the file; If-Match makes the server refuse it (412) once it no longer has this ETag.
	 * Another status than 200, such as 404, throws HttpStatusException; a failed login,
	 * ConnectionException.
	 */
	final HttpResponse fetchFile(final String davUrl, final String etag) throws ConnectionException, IOException, HttpStatusException {
		log.info("fetching " + davUrl);
		final PassportAuthClient.RequestSpec request = PassportAuthClient.newRequest("GET", davUrl);
		request.addHeader("If-Match", etag);
		final HttpResponse response;
		try {
			response = connection.execute(request);
		}
		catch (final SkyDriveException | AuthenticationException e) {
			throw new ConnectionException(e.getMessage());
		}
		try {
			HttpTransport.validateStatus(response, 200);
		}
		catch (final HttpStatusException e) {
			HttpTransport.closeResponse(response);
			throw e;
		}
		return response;
	}

	final void close() {
		connection.close();
	}
}
