/*
 * Stand-in for the Windows Live / SkyDrive servers (Passport login, the SkyDocs account service,
 * WebDAV and the cell-storage version call). For tests and local runs only; not part of the app.
 *
 * One HTTPS server on 127.0.0.1, with a self-signed certificate that the JDK's keytool makes at
 * start, for one account (login, password) whose SkyDrive is a real local folder:
 *  - GET /rdr/pprdr.asp (nexus): a PassportURLs header naming the DALogin address;
 *  - GET /login2.srf: checks "Passport1.4 sign-in=..,pwd=.." and answers 401 or a from-PP token;
 *  - every other request needs "Authorization: Passport1.4 from-PP=<token>", else 401 with a
 *    Passport challenge, sent before any request body is read (Expect: 100-continue);
 *  - POST /SkyDocsService.svc (GetWebAccountInfo): RootDavUrl, a Library per top-level folder and
 *    a notebook Document per folder holding a .onetoc2 file;
 *  - PROPFIND on a folder: 207 multistatus of the folder and its children, 302 when it is missing;
 *  - POST <file>/_vti_bin/cellstorage.svc/CellStorageService: multipart answer with the ETag (a
 *    digest of the file's bytes);
 *  - GET <file>: its bytes (404 missing, 412 when If-Match differs from the ETag); PUT writes it.
 * accountStatus and brokenAccountXml make the account service fail, for tests of error paths.
 *
 * Start: java -cp target/test-classes standin.SkyDriveStandIn FOLDER PORT LOGIN PASSWORD
 * and run the app with -Dmobilenoter.skydrive.server=https://127.0.0.1:PORT.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves a local folder over HTTPS on the loopback address as a login, account-listing, WebDAV and
 * file-version service for one account, so the app can be run without the public service. The
 * constructor loads a key pair made by keytool, binds the socket and starts a daemon thread that
 * accepts connections, each handled on its own daemon thread by serve, which parses the request
 * line and headers into an Exchange. Exchange.handle routes by path and method; every path except
 * discovery and login needs a token that passportLogin put in the shared tokens set, so a client
 * must log in before any other call. Request paths map to files under root through file, which
 * gives null for a path outside it.
 */
public final class SkyDriveStandIn {
    private static final String CELL_STORAGE = "/_vti_bin/cellstorage.svc/CellStorageService";

    private final File root;
    private final String login;
    private final String password;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;
    private final String base;

    /** Status of the account service's answers; not 200 makes it fail with that status. */
    public volatile int accountStatus = 200;
    /** Gives the account service's XML answer a wrong closing tag. */
    public volatile boolean brokenAccountXml;

    public SkyDriveStandIn(final File root, final String login, final String password, final int port) throws Exception {
        this.root = root.getCanonicalFile();
        this.login = login;
        this.password = password;
        // The certificate is self-signed, so a client must be set to trust it, unlike the public
        // service, whose certificates come from a recognized authority.
        server = sslContext().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "https://127.0.0.1:" + server.getLocalPort();
        final Thread acceptor = new Thread(this::accept, "skydrive-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The value for the app's mobilenoter.skydrive.server setting. */
    public String getAddress() {
        return base;
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(final String[] args) throws Exception {
        final SkyDriveStandIn standIn = new SkyDriveStandIn(new File(args[0]), args[2], args[3], Integer.parseInt(args[1]));
        System.out.println("SkyDrive stand-in at " + standIn.getAddress() + " serving " + standIn.root);
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        final File dir = Files.createTempDirectory("skydrive-stand-in").toFile();
        final File keys = new File(dir, "keys.p12");
        final char[] secret = "stand-in".toCharArray();
        final Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stand-in",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "stand-in", "-keypass", "stand-in")
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        final KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, secret);
        }
        keys.delete();
        dir.delete();
        final KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(store, secret);
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                final Thread worker = new Thread(() -> serve(socket), "skydrive-stand-in-request");
                worker.setDaemon(true);
                worker.start();
            } catch (final IOException e) {
                // closed by stop()
            }
        }
    }

    /** One request per connection; every answer closes it. */
    private void serve(final Socket socket) {
        try (Socket s = socket) {
            final InputStream in = new BufferedInputStream(s.getInputStream());
            final String[] requestLine = readLine(in).split(" ");
            final Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                final int colon = line.indexOf(':');
                headers.putIfAbsent(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            new Exchange(requestLine[0], URI.create(requestLine[1]), headers, in, s.getOutputStream()).handle();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(final InputStream in) throws IOException {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private final class Exchange {
        private final String method;
        private final String path;
        private final Map<String, String> headers;
        private final InputStream in;
        private final OutputStream out;

        Exchange(final String method, final URI uri, final Map<String, String> headers, final InputStream in, final OutputStream out) {
            this.method = method;
            this.path = uri.getPath();
            this.headers = headers;
            this.in = in;
            this.out = out;
        }

        void handle() throws Exception {
            if ("/rdr/pprdr.asp".equals(path)) {
                respond(200, "OK", Map.of("PassportURLs", "DARealm=Passport.Net,DALogin=" + base.substring("https://".length()) + "/login2.srf"), null);
            } else if ("/login2.srf".equals(path)) {
                passportLogin();
            } else if (!tokens.contains(headers.getOrDefault("authorization", "").replace("Passport1.4 from-PP=", ""))) {
                respond(401, "Unauthorized", Map.of("WWW-Authenticate", "Passport1.4 srealm=Passport.NET,ct=" + System.currentTimeMillis() / 1000 + ",rver=6.0.0,wp=MBI,lc=1033"), null);
            } else if ("POST".equals(method) && "/SkyDocsService.svc".equals(path)) {
                body();
                accountInfo();
            } else if ("PROPFIND".equals(method)) {
                // The Depth header and the request body are ignored, and the answer always lists
                // the folder and its direct children, whereas a WebDAV server answers Depth 0 with
                // the resource alone.
                propfind(file(path));
            } else if ("POST".equals(method) && path.endsWith(CELL_STORAGE)) {
                body();
                // The cell-storage request is read and thrown away, so whatever sub-requests it
                // holds, the answer only ever carries the file's ETag.
                cellStorage(file(path.substring(0, path.length() - CELL_STORAGE.length())));
            } else if ("GET".equals(method)) {
                download(file(path));
            } else if ("PUT".equals(method)) {
                // If-Match is checked only on GET; a PUT overwrites the file whatever If-Match
                // says, whereas HTTP applies that precondition to PUT as well.
                upload(file(path));
            } else {
                // Other WebDAV methods such as MKCOL, DELETE and MOVE get 405 here, though a
                // WebDAV server supports them.
                respond(405, "Method Not Allowed", Map.of(), null);
            }
        }

        private void passportLogin() throws IOException {
            final Map<String, String> credentials = new HashMap<>();
            for (final String pair : headers.getOrDefault("authorization", "").replaceFirst("^Passport1\\.4 ", "").split(",")) {
                final int equals = pair.indexOf('=');
                if (equals > 0) {
                    credentials.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
            if (login.equals(credentials.get("sign-in")) && password.equals(credentials.get("pwd"))) {
                final String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                respond(200, "OK", Map.of("Authentication-Info", "Passport1.4 da-status=success,from-PP=" + token), null);
            } else {
                respond(401, "Unauthorized", Map.of("WWW-Authenticate", "Passport1.4 da-status=failed,srealm=Passport.NET"), null);
            }
        }

        private void accountInfo() throws IOException {
            if (accountStatus != 200) {
                respond(accountStatus, "Account Service Failure", Map.of(), null);
                return;
            }
            final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                    + "<GetWebAccountInfoResponse xmlns=\"http://schemas.microsoft.com/clouddocuments\"><GetWebAccountInfoResult>");
            xml.append("<RootDavUrl>").append(escape(url(root))).append("</RootDavUrl><Libraries>");
            for (final File folder : children(root)) {
                if (folder.isDirectory()) {
                    xml.append("<Library><DavUrl>").append(escape(url(folder))).append("</DavUrl><DisplayName>")
                            .append(escape(folder.getName())).append("</DisplayName></Library>");
                }
            }
            xml.append("</Libraries><Documents>");
            appendNotebooks(root, xml);
            xml.append("</Documents></GetWebAccountInfoResult></GetWebAccountInfoResponse></s:Body></s:Envelope>");
            final String answer = brokenAccountXml ? xml.toString().replace("</Libraries>", "</Librarie>") : xml.toString();
            respond(200, "OK", Map.of("Content-Type", "text/xml; charset=utf-8"), answer.getBytes(StandardCharsets.UTF_8));
        }

        private void appendNotebooks(final File folder, final StringBuilder xml) {
            for (final File child : children(folder)) {
                if (child.isDirectory()) {
                    if (Arrays.stream(children(child)).anyMatch(f -> f.getName().endsWith(".onetoc2"))) {
                        xml.append("<Document><DavUrl>").append(escape(url(child))).append("</DavUrl><DisplayName>")
                                .append(escape(child.getName())).append("</DisplayName><IsNotebook>true</IsNotebook></Document>");
                    }
                    appendNotebooks(child, xml);
                }
            }
        }

        private void propfind(final File folder) throws IOException {
            if (null == folder || !folder.isDirectory()) {
                respond(302, "Found", Map.of("Location", base + "/"), null);
                return;
            }
            final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><D:multistatus xmlns:D=\"DAV:\">");
            appendResponse(folder, xml);
            for (final File child : children(folder)) {
                appendResponse(child, xml);
            }
            xml.append("</D:multistatus>");
            respond(207, "Multi-Status", Map.of("Content-Type", "text/xml; charset=\"utf-8\""), xml.toString().getBytes(StandardCharsets.UTF_8));
        }

        private void appendResponse(final File file, final StringBuilder xml) {
            final SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            xml.append("<D:response><D:href>").append(escape(url(file))).append("</D:href><D:propstat><D:prop><D:displayname>")
                    .append(escape(file.getName())).append("</D:displayname><D:isFolder>").append(file.isDirectory() ? 1 : 0)
                    .append("</D:isFolder><D:getlastmodified>").append(date.format(new Date(file.lastModified())))
                    .append("</D:getlastmodified><D:getcontentlength>").append(file.isDirectory() ? 0 : file.length())
                    .append("</D:getcontentlength></D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>");
        }

        private void cellStorage(final File file) throws Exception {
            if (null == file || !file.isFile()) {
                respond(404, "Not Found", Map.of(), null);
                return;
            }
            final String boundary = "uuid:" + UUID.randomUUID();
            final String part = "--" + boundary + "\r\n"
                    + "Content-ID: <http://wcf.storage.live.com/0>\r\n"
                    + "Content-Transfer-Encoding: 8bit\r\n"
                    + "Content-Type: application/xop+xml;charset=utf-8;type=\"text/xml\"\r\n\r\n"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                    + "<ResponseCollection WebUrl=\"" + escape(base) + "\" xmlns=\"http://schemas.microsoft.com/sharepoint/soap/\">"
                    + "<Response Url=\"" + escape(url(file)) + "\" RequestToken=\"1\"><SubResponse SubRequestToken=\"1\" ErrorCode=\"Success\" HResult=\"0\">"
                    + "<SubResponseData Etag=\"" + etag(file) + "\"/></SubResponse></Response></ResponseCollection></s:Body></s:Envelope>\r\n"
                    + "--" + boundary + "--\r\n";
            respond(200, "OK", Map.of("Content-Type", "multipart/related;type=\"application/xop+xml\";boundary=\"" + boundary
                    + "\";start=\"<http://wcf.storage.live.com/0>\";start-info=\"text/xml\""), part.getBytes(StandardCharsets.UTF_8));
        }

        private void download(final File file) throws Exception {
            if (null == file || !file.isFile()) {
                respond(404, "Not Found", Map.of(), null);
            } else if (headers.containsKey("if-match") && !headers.get("if-match").equals(etag(file))) {
                respond(412, "Precondition Failed", Map.of(), null);
            } else {
                respond(200, "OK", Map.of("Content-Type", "application/octet-stream"), Files.readAllBytes(file.toPath()));
            }
        }

        private void upload(final File file) throws IOException {
            if (null == file || !file.getParentFile().isDirectory() || file.isDirectory()) {
                respond(409, "Conflict", Map.of(), null);
                return;
            }
            final boolean existed = file.exists();
            Files.write(file.toPath(), body());
            respond(existed ? 204 : 201, existed ? "No Content" : "Created", Map.of(), null);
        }

        /** Reads the request body, after a 100 Continue when the client waits for one. */
        private byte[] body() throws IOException {
            // Only Content-Length framing is read, so a chunked body, which an HTTP/1.1 server
            // must accept, is read here as empty.
            final int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            if (length > 0 && "100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            return in.readNBytes(length);
        }

        private void respond(final int status, final String reason, final Map<String, String> extra, final byte[] content) throws IOException {
            final StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " " + reason + "\r\n");
            extra.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            // Every answer closes the connection, so a client gets one request per connection
            // instead of HTTP/1.1's default persistent connection.
            head.append("Content-Length: ").append(null == content ? 0 : content.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (null != content) {
                out.write(content);
            }
            out.flush();
        }
    }

    /** The local file a request path names, or null when it leaves the served folder. */
    private File file(final String path) throws IOException {
        final File file = new File(root, path).getCanonicalFile();
        return file.toPath().startsWith(root.toPath()) ? file : null;
    }

    private String url(final File file) {
        final StringBuilder url = new StringBuilder(base);
        for (final java.nio.file.Path segment : root.toPath().relativize(file.toPath())) {
            if (!segment.toString().isEmpty()) {
                url.append('/').append(URLEncoder.encode(segment.toString(), StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return file.isDirectory() ? url.append('/').toString() : url.toString();
    }

    private static File[] children(final File folder) {
        final File[] children = folder.listFiles();
        if (null == children) {
            return new File[0];
        }
        Arrays.sort(children);
        return children;
    }

    private static String etag(final File file) throws Exception {
        final StringBuilder hex = new StringBuilder();
        for (final byte b : MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return "{" + hex + "},1";
    }

    private static String escape(final String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
