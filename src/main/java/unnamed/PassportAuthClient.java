/*
 * Sends HTTP requests built from RequestSpec objects through one HttpTransport. When a response
 * carries a WWW-Authenticate challenge, it logs in with the stored user and password and repeats
 * the request once. execute builds and sends the request, and checkAuthChallenge saves the
 * challenge parameters in authChallenge. fetchPassportLoginUrl then asks a fixed discovery address
 * for the DALogin URL, and fetchPassportToken sends the credentials there, following da-status
 * redirects, and returns the from-PP token that goes into the retried request's Authorization
 * header. authChallenge is the state shared between these steps, so the challenge check has to run
 * before the credential request that appends it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;

final class PassportAuthClient
{
    private static final Logger log = Logger.getLogger("com.gallevia.mobilenoter.sync.skydrive.PassportThroughNexusConnection");

    static
    {
        // Records stop going to the root logger's handlers, so the client's logging is silent
        // unless a handler is attached, for example through addLogHandler.
        log.setUseParentHandlers(false);
    }

    @SuppressWarnings("unused")
    public static void addLogHandler(Handler handler)
    {
        // A null handler is ignored rather than passed to the logger.
        if (null != handler)
            log.addHandler(handler);
    }

    public final void close()
    {
        // Every request of this client, including the login steps, goes through this one
        // transport.
        transport.close();
    }

    /**
     * Goes through execute, so a SOAP call that gets a challenge is logged in and sent again with
     * the same body and SOAPAction header.
     */
    public final HttpResponse sendSoapRequest(String url, String soapAction, String body) throws IOException, SkyDriveException, AuthenticationException {
        RequestSpec specification = new RequestSpec("POST", url);
        specification.contentType = "text/xml; charset=utf-8";
        specification.body = body;

        specification.headers.put("SOAPAction", soapAction);

        return execute(specification);
    }

    /**
     * Builds the same POST specification as sendSoapRequest but returns it without sending.
     */
    private static RequestSpec buildSoapSpec(String url, String soapAction, String body)
    {
        RequestSpec specification = new RequestSpec("POST", url);
        specification.contentType = "text/xml; charset=utf-8";
        specification.body = body;

        specification.headers.put("SOAPAction", soapAction);
        return specification;
    }

    private String user;
    private String password;
    /**
     * Text after the scheme word of the last WWW-Authenticate header that had a space; null until
     * then, and appended to the credential header by fetchPassportToken.
     */
    private String authChallenge;
    /**
     * Sent as User-Agent on each request whose spec does not set that header itself.
     */
    private String userAgent;
    private HttpTransport transport;

    /**
     * Only stores the credentials and creates the transport; nothing is sent until a request runs.
     */
    public PassportAuthClient(String user, String password, boolean useHttpStream) throws LoginException
    {
        this.user = user;
        this.password = password;
        authChallenge = null;
        userAgent = "Microsoft-WebDAV-MiniRedir/6.1.7600";
        transport = new HttpTransport(useHttpStream,null);
    }

     /*/////////////////////////////////////////
      *      Base HTTP request execution
      *//////////////////////////////////////

    private HttpRequestBase buildRequest(RequestSpec specification) {
        // Turns a spec into a request: POST carries body as UTF-8 text, GET has no entity, PUT
        // carries the stream or else the file named by body, and any other verb gets a bare
        // request that reports the spec's method.
        if (null == specification)
            throw new IllegalArgumentException("'specification' must be non-null reference");

        // check method, create specified request and fill it with appropriate data
        HttpRequestBase request;
        if ("POST".equals(specification.method))
        {
            HttpPost postRequest = new HttpPost(specification.url);
            if (null != specification.body)
                try {
                    postRequest.setEntity(new StringEntity(specification.body, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // If the encoding is rejected, the trace is printed and the POST goes out
                    // without a body.
                    e.printStackTrace();
                }

            request = postRequest;
        }
        else if ("GET".equals(specification.method))
        {
            request = new HttpGet(specification.url);
        }
        else if ("PUT".equals(specification.method))
        {
            HttpPut putRequest = new HttpPut(specification.url);
            // A stream takes precedence over body, so a PUT spec with both sends only the stream.
            if (null != specification.stream)
            {
                // streamLength is passed on as the entity length for the stream.
                InputStreamEntity entity = new InputStreamEntity(specification.stream, specification.streamLength);
                entity.setContentType("application/octet-stream");

                putRequest.setEntity(entity);
            }
            else if (null != specification.body) {//treat as file
                // For PUT, body holds a file path, not content, and the file's bytes are sent.
                putRequest.setEntity(new FileEntity(new File(specification.body), "application/octet-stream"));

            }

            request = putRequest;
        }
        else
        {
            // any other verb: request with the verb taken from the specification
            request = new HttpRequestBase()
            {
                {
                    // URI.create throws IllegalArgumentException for a malformed url, so such a
                    // spec fails here rather than at send time.
                    setURI(URI.create(specification.url));
                }

                @Override
                public final String getMethod()
                {
                    // No entity is attached for these verbs, so the spec's body and stream are not
                    // sent.
                    return specification.method;
                }
            };
        }

        // specify necessary headers, and construct request object
        request.addHeader("translate", "f");
        request.addHeader("Expect", "100-continue");
        // The lookup is an exact, case-sensitive map key, so a spec header named user-agent would
        // not suppress the default and both would be sent.
        if (!specification.headers.containsKey("User-Agent"))
            request.addHeader("User-Agent", userAgent);

        // addHeader appends, so a spec that also puts Content-Type in its headers sends that
        // header twice.
        if (null != specification.contentType)
            request.addHeader("Content-Type", specification.contentType);

        // Spec headers are added last, in hash map order, and never replace the fixed ones above.
        for (Map.Entry<String, String> pair : specification.headers.entrySet())
            request.addHeader(pair.getKey(), pair.getValue());

        return request;
    }

    public final HttpResponse execute (RequestSpec specification) throws ClientProtocolException, IOException, SkyDriveException, AuthenticationException {
        // Sends the spec once and, when the response holds a challenge, logs in and sends a
        // freshly built request with the token; the second response is returned as is, even if it
        // is challenged again.
        if (null == specification)
            throw new IllegalArgumentException("'requestSpecification' must be non-null reference");

        // create and run HTTP request
        log.info("formatting request");
        HttpRequestBase request = buildRequest(specification);

        log.info("sending HTTP request");
        HttpResponse response = sendHttp(request);

        // check response.. maybe we need passport authentication support
        log.info("sent, checking authentication necessity");
        // A challenge is detected from the WWW-Authenticate header alone, whatever the status
        // code.
        if (checkAuthChallenge(response))
        {
            // The challenged response is dropped; closing it gives its pooled connection back.
            HttpTransport.closeResponse(response);
            // ask for login methods, find appropriate (passport)
            log.info("authentication required: fetching passport login url");
            String passportUrl = fetchPassportLoginUrl();
            log.info("url has been fetched: " + passportUrl);

            // ask for passport token using received login url
            URL recognized = new URL(specification.url);
            log.info("fetching passport token");
            // orgUrl is the original url after parsing with URL, which throws
            // MalformedURLException before any credentials are sent if the url cannot be parsed.
            String passportTokenString = fetchPassportToken(passportUrl,recognized.toString());
            log.info("token received, repeating initial request with additional cookie");

            // put passport token in Authorization header and repeat initial request
            request = buildRequest(specification);
            // A new request is built because the first one has already been executed; the token is
            // added only to this retry.
            request.addHeader("Authorization", String.format("Passport1.4 from-PP=%s", passportTokenString));
            response = transport.execute(request);
        }

        // Logged for any response, including error statuses, since the status code is not checked
        // here.
        log.info("access granted");
        return response;
    }

    private HttpResponse sendHttp(HttpRequestBase request) throws IOException {
        return transport.execute(request);
    }
    /**
     * Example: header value "Scheme a=1,b=2" stores "a=1,b=2" and returns true; a value with no
     * space, or no header at all, returns false and leaves any earlier authChallenge in place.
     */
    private boolean checkAuthChallenge(HttpResponse response) {
        boolean success = false;

        // check if response contains authentication challenge
        String authHeaderValue = HttpTextUtils.getHeaderValue(response, "WWW-Authenticate");
        if (null != authHeaderValue)
        {
            // store received authentication challenge parameters, in case we also need to authenticate our request to get passport tokens
            int spaceIndex = authHeaderValue.indexOf(' ');
            if (spaceIndex >= 0)
            {
                authChallenge = authHeaderValue.substring(spaceIndex + 1);
                success = true;
            }
        }

        // finished
        return success;
    }

    /**
     * Reads the login address from the PassportURLs header of a fixed discovery URL; a missing
     * header or DALogin entry throws SkyDriveException.
     */
    private String fetchPassportLoginUrl() throws ClientProtocolException, IOException, SkyDriveException {
        String url = null;

        // origin header/response
        RequestSpec specification = new RequestSpec("GET","https://nexus.passport.com/rdr/pprdr.asp");
        HttpResponse response = sendHttp(buildRequest(specification));

        // extract information
        try
        {
            log.info("parsing response from NEXUS server...");
            // get <PassportURLs> header: comma separated list of key=value pairs
            String passportUrls = HttpTextUtils.getHeaderValue(response, "PassportURLs");
            if (isBlank(passportUrls))
            {
                log.warning("expected header 'PassportURLs' was not found");
                throw new SkyDriveException("SkyDrive.Info.Login", "Expected header PassportURLs in getPassportLoginUrl");
            }

            // Example: "DARealm=r,DALogin=host/path" gives two entries, and DALogin is
            // "host/path".
            Map<String, String> headerParamaters = PassportAuthClient.parseKeyValues(passportUrls);
            log.info(headerParamaters.size() + " passport URLs were found");

            // get <DALogin> header parameter: we need DALogin for exact service we perform requests to
            url = headerParamaters.get("DALogin");
            if (isBlank(url))
            {
                log.warning("expected parameter 'DALogin' in header 'PassportURLs' was not found");
                throw new SkyDriveException("SkyDrive.Info.Login", "Expected parameter DALogin in header PassportURLs in getPassportLoginUrl");
            }

            // prepend protocol, if it is not specified
            if (!url.startsWith("http"))
                url = "https://" + url;
            log.info("will use " + url);
        }
        finally
        {
            // Runs on success and on exceptions, closing a streaming body so the connection is not
            // left holding unread content.
            if (null != response && response.getEntity().isStreaming())
                response.getEntity().getContent().close();
        }

        // done
        return url;
    }

    private String fetchPassportToken(String passportUrl,String orgUrl) throws ClientProtocolException, IOException, AuthenticationException, SkyDriveException {
        String passportTokenString = null;

        // create specification for passport request - it should include login and password within header - and send
        String content;
        // On the path through execute, authChallenge has been set by checkAuthChallenge, and its
        // parameters are appended after OrgUrl. User and password are URL-encoded, so a comma or
        // equals sign in them cannot split the comma-separated key=value list.
        if(authChallenge==null) {
            content = String.format("Passport1.4 sign-in=%s,pwd=%s,OrgVerb=OPTIONS,OrgUrl=%s",
                    URLEncoder.encode(user, "UTF-8"), URLEncoder.encode(password, "UTF-8"),orgUrl);
        } else {
            content = String.format("Passport1.4 sign-in=%s,pwd=%s,OrgVerb=OPTIONS,OrgUrl=%s,%s",
                    URLEncoder.encode(user, "UTF-8"), URLEncoder.encode(password, "UTF-8"),orgUrl,authChallenge);
        }
        RequestSpec specification = new RequestSpec("GET", passportUrl);
        // The credentials travel only in this header of a GET to the login URL.
        specification.headers.put("Authorization", content);

        // extract token
        HttpResponse response = null;
        try
        {
            // get response... response code 401 indicates invalid credentials
            log.info("sending credentials to passport service...");
            response = sendHttp(buildRequest(specification));

            // response received: look for authentication information header
            log.info("response came: parsing...");
            // Status 401 means the credentials were rejected and becomes an
            // AuthenticationException, unlike missing headers, which throw SkyDriveException.
            if (HttpStatus.SC_UNAUTHORIZED == response.getStatusLine().getStatusCode())
            {
                log.warning("access denied");
                throw new AuthenticationException("Access denied: wrong login or password");
            }

            // response should contain authentication information header
            String headerValue = HttpTextUtils.getHeaderValue(response, "Authentication-Info");
            if (isBlank(headerValue))
            {
                log.warning("expected header 'Authentication-Info' was not found");
                throw new SkyDriveException("SkyDrive.Info.Login", "Expected header Authentication-Info in getPassportToken");
            }

            // The scheme word is stripped before parsing: "Scheme da-status=success,from-PP=t"
            // gives da-status "success" and from-PP "t".
            Map<String, String> headerParamaters = PassportAuthClient.parseKeyValues(PassportAuthClient.stripAuthScheme(headerValue, ' '));

            // if redirected, we should repeat same procedure on another DALogin
            String status = headerParamaters.get("da-status");
            if (isBlank(status))
            {
                log.warning("expected parameter 'da-status' in header 'Authentication-Info' was not found");
                throw new SkyDriveException("SkyDrive.Info.Login", "Expected parameter da-status in header Authentication-Info in getPassportToken");
            }

            // Each redirect recurses with the new target, and the finally block closes this
            // response only after the recursive call returns.
            if ("redir".equals(status))
            {
                // redirected, so get new destination from header and repeat authentication request on that destination
                log.info("redirected: parsing new destination...");
                String redirectedUrl = HttpTextUtils.getHeaderValue(response, "Location");
                if (isBlank(redirectedUrl))
                {
                    log.warning("redirected on another server to get passport token, but 'Location' header was not specified");
                    throw new SkyDriveException("SkyDrive.Info.Login", "Redirected on another server to get passport token, but Location header was not specified");
                }

                URL redirectTarget = new URL(new URL(passportUrl), redirectedUrl);
                // Only an https target is followed, so the credentials are resent only over https.
                if (!"https".equalsIgnoreCase(redirectTarget.getProtocol()))
                {
                    log.warning("redirected to a non-https location to get passport token: " + redirectedUrl);
                    throw new SkyDriveException("SkyDrive.Info.Login", "Redirected to a non-https location to get passport token");
                }

                log.info("redirected to " + redirectedUrl);
                return fetchPassportToken(redirectTarget.toString(), orgUrl);
            }
            else if (0 != String.CASE_INSENSITIVE_ORDER.compare("success", status))
            {
                log.warning("authentication to passport service did not succeed: " + status);
                throw new AuthenticationException("Authentication to passport service did not succeed: " + status);
            }

            // finally get passport token
            passportTokenString = headerParamaters.get("from-PP");
            if (isBlank(passportTokenString))
            {
                log.warning("expected parameter 'from-PP' in header 'Authentication-Info' was not found");
                throw new SkyDriveException("SkyDrive.Info.Login", "Expected parameter from-PP in header Authentication-Info in getPassportToken");
            }
        }
        finally
        {
            // release response data
            HttpTransport.closeResponse(response);
        }

        // done
        return passportTokenString;
    }
    /**
     * Splits on commas, then on the first '=' of each part; keys and values are trimmed and
     * URL-decoded. Example: " a = x%2Cy , b , k=1=2" gives a -> "x,y" and k -> "1=2", while "b"
     * has no '=' and is skipped. A repeated key keeps its last value, and null input yields an
     * empty map.
     */
    private static HashMap<String, String> parseKeyValues(String src)
    {
        HashMap<String, String> pairs = new HashMap<String, String>();

        if (null != src)
        {
            String[] parameters = src.split(",");
            for (String parameter : parameters)
            {
                int equals = parameter.indexOf('=');
                if (equals >= 0)
                {
                    try {
                        // keys and values are URL-encoded and may be padded with spaces
                        String key = URLDecoder.decode(parameter.substring(0, equals).trim(), "UTF-8");
                        String value = URLDecoder.decode(parameter.substring(equals + 1).trim(), "UTF-8");
                        pairs.put(key, value);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return pairs;
    }
    private static boolean isBlank(String src)
    {
        // True for null, empty or whitespace-only text.
        return null == src || src.trim().length() <= 0;
    }
    public static RequestSpec newRequest(String verb, String url) {
        // Unlike the RequestSpec constructor, this factory rejects a null verb or url.
        if (null == verb)
            throw new IllegalArgumentException("'verb' must be non-null reference");
        if (null == url)
            throw new IllegalArgumentException("'url' must be non-null reference");

        return new RequestSpec(verb, url);
    }
    /**
     * Returns the text after the first space, or src unchanged when there is none; "Scheme a=1"
     * gives "a=1".
     */
    private static String stripAuthScheme(String src, char space) {
        if (null == src)
            throw new IllegalArgumentException("'src' must be non-null reference");

        String stripped = src;
        int index = src.indexOf(' ');
        if (index >= 0)
            stripped = src.substring(index + 1);

        return stripped;
    }
    /*//////////////////////
     * Inner helper types
     */
    static final class RequestSpec {
        /**
         * Performs no checks on its arguments; newRequest is the checking way to create a spec.
         */
        public RequestSpec(String method, String url)
        {
            this.url = url;
            this.method = method;
        }
        private final String url;
        private final String method;
        /**
         * For POST it is sent as UTF-8 text; for PUT it is read as a file path when no stream is
         * set.
         */
        private String body = null;
        private InputStream stream = null;
        /**
         * Passed with stream as the PUT entity length.
         */
        private long streamLength = 0;
        private String contentType = null;
        /**
         * Extra headers keyed case-sensitively; putting a name again replaces its earlier value.
         */
        private Map<String, String> headers = new HashMap<String, String>();

        public final void setBody(String body) {
            this.body = body;
        }

        /**
         * The stream is handed to the PUT entity as is, and limit becomes its declared length.
         */
        public final void setStream(InputStream data, long limit) {
            this.stream = data;
            this.streamLength = limit;
        }
        /**
         * Rejects a null name or value, unlike sendSoapRequest, which writes to the headers map
         * directly.
         */
        public final void addHeader(String name, String value) {
            if (null == name)
                throw new IllegalArgumentException("'name' must be non-null reference");
            if (null == value)
                throw new IllegalArgumentException("'value' must be non-null reference");

            this.headers.put(name, value);
        }
        public final void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
