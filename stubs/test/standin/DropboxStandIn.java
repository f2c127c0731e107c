/*
 * Stand-in for the Dropbox API version 0 server (api.dropbox.com and api-content.dropbox.com),
 * for tests and local runs only; it is not part of the app. A small HTTP server on the JDK's
 * com.sun.net.httpserver that serves one account, whose Dropbox is a real local folder:
 *   GET  /0/token?email=E&password=P        login: 200 {"token","secret"}, 401 on a wrong e-mail or password
 *   GET  /0/account/info                    200 account JSON
 *   GET  /0/metadata/dropbox/PATH?list=true&file_limit=N[&hash=H]
 *                                           metadata JSON with "contents"; 304 when H is the folder's hash; 404
 *   GET  /0/files/dropbox/PATH              the file's bytes with Content-Length; 404
 *   POST /0/files/dropbox/FOLDER?file=NAME  multipart/form-data part "file" is written to FOLDER/NAME
 * Every call but the login must carry the OAuth header (PLAINTEXT) with the token and signature
 * the login gave; otherwise 401. The app is pointed here with the system property
 * mobilenoter.dropbox.server=http://127.0.0.1:PORT.
 *
 * Start: java -cp target/test-classes standin.DropboxStandIn FOLDER PORT EMAIL PASSWORD
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;

public final class DropboxStandIn {
    private final HttpServer server;
    private final File root;
    private final String email;
    private final String password;
    /** token -> "consumer key|consumer secret|token secret" */
    private final Map<String, String> tokens = new HashMap<String, String>();

    private DropboxStandIn(File root, int port, String email, String password) throws IOException {
        this.root = root.getCanonicalFile();
        this.email = email;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/0/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"error\": \"" + e + "\"}");
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * Serves folder for the account email/password on 127.0.0.1:port (0: any free port).
     */
    public static DropboxStandIn start(File folder, int port, String email, String password) throws IOException {
        final DropboxStandIn standIn = new DropboxStandIn(folder, port, email, password);
        standIn.server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 4) {
            System.err.println("usage: DropboxStandIn FOLDER PORT EMAIL PASSWORD");
            System.exit(2);
        }
        final DropboxStandIn standIn = start(new File(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("Dropbox stand-in for " + args[2] + " serving " + standIn.root + " on 127.0.0.1:" + standIn.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        final Map<String, String> oauth = parseOAuth(exchange.getRequestHeaders().getFirst("Authorization"));
        if ("/0/token".equals(path)) {
            login(exchange, query, oauth);
            return;
        }
        if (!authorized(oauth)) {
            send(exchange, 401, "{\"error\": \"Unauthorized\"}");
            return;
        }
        if ("/0/account/info".equals(path)) {
            // uid is always 1, country is empty and shared is 0. quota is the total space of the
            // disk holding the folder, and normal is the summed file sizes. The real service
            // reports the account's own values.
            send(exchange, 200, "{\"display_name\": " + quote(email) + ", \"uid\": 1, \"country\": \"\", \"email\": "
                    + quote(email) + ", \"quota_info\": {\"shared\": 0, \"quota\": " + root.getTotalSpace()
                    + ", \"normal\": " + size(root) + "}}");
        } else if (path.startsWith("/0/metadata/dropbox")) {
            metadata(exchange, path.substring("/0/metadata/dropbox".length()), query);
        } else if (path.startsWith("/0/files/dropbox") && "GET".equals(exchange.getRequestMethod())) {
            download(exchange, path.substring("/0/files/dropbox".length()));
        } else if (path.startsWith("/0/files/dropbox") && "POST".equals(exchange.getRequestMethod())) {
            upload(exchange, path.substring("/0/files/dropbox".length()), query);
        } else {
            send(exchange, 404, "{\"error\": \"Unknown call\"}");
        }
    }

    private void login(HttpExchange exchange, Map<String, String> query, Map<String, String> oauth) throws IOException {
        final String signature = oauth.get("oauth_signature");
        final String key = oauth.get("oauth_consumer_key");
        // Any non-empty consumer key with any consumer secret is accepted here. The real service
        // accepts only the keys and secrets of registered apps.
        if (null == key || key.isEmpty() || null == signature || !signature.endsWith("&")) {
            send(exchange, 401, "{\"error\": \"Bad OAuth request\"}");
            return;
        }
        if (!email.equals(query.get("email")) || !password.equals(query.get("password"))) {
            send(exchange, 401, "{\"error\": \"Unauthorized\"}");
            return;
        }
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String secret = UUID.randomUUID().toString().replace("-", "");
        synchronized (tokens) {
            tokens.put(token, key + "|" + signature + secret);
        }
        send(exchange, 200, "{\"token\": " + quote(token) + ", \"secret\": " + quote(secret) + "}");
    }

    /**
     * The token is known, and key and signature (consumer secret & token secret) are the ones of
     * its login.
     */
    private boolean authorized(Map<String, String> oauth) {
        final String token = oauth.get("oauth_token");
        final String expected;
        synchronized (tokens) {
            expected = null == token ? null : tokens.get(token);
        }
        // Only the PLAINTEXT signature is compared, so a request signed with HMAC-SHA1 gets 401
        // here. The real OAuth 1.0 service also accepts such requests.
        return null != expected && expected.equals(oauth.get("oauth_consumer_key") + "|" + oauth.get("oauth_signature"));
    }

    private void metadata(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        final File file = resolve(path);
        if (null == file || !file.exists()) {
            send(exchange, 404, "{\"error\": \"Path not found\"}");
            return;
        }
        if (file.isFile()) {
            send(exchange, 200, entryJson(file));
            return;
        }
        final File[] children = file.listFiles();
        Arrays.sort(children);
        final String hash = folderHash(children);
        if (hash.equals(query.get("hash"))) {
            send(exchange, 304, null);
            return;
        }
        final int limit = query.containsKey("file_limit") ? Integer.parseInt(query.get("file_limit")) : 10000;
        if ("true".equals(query.get("list")) && children.length > limit) {
            send(exchange, 406, "{\"error\": \"Too many files\"}");
            return;
        }
        final StringBuilder json = new StringBuilder(entryJson(file));
        json.setLength(json.length() - 1);
        json.append(", \"hash\": ").append(quote(hash));
        if (!"false".equals(query.get("list"))) {
            json.append(", \"contents\": [");
            for (int i = 0; i < children.length; ++i) {
                json.append(i > 0 ? ", " : "").append(entryJson(children[i]));
            }
            json.append(']');
        }
        send(exchange, 200, json.append('}').toString());
    }

    private void download(HttpExchange exchange, String path) throws IOException {
        final File file = resolve(path);
        if (null == file || !file.isFile()) {
            send(exchange, 404, "{\"error\": \"File not found\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private void upload(HttpExchange exchange, String folderPath, Map<String, String> query) throws IOException {
        final File folder = resolve(folderPath);
        final String name = query.get("file");
        final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (null == folder || !folder.isDirectory() || null == name || name.contains("/") || null == contentType
                || !contentType.contains("boundary=")) {
            send(exchange, 400, "{\"error\": \"Bad upload\"}");
            return;
        }
        final byte[] body = exchange.getRequestBody().readAllBytes();
        final byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        final int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        final String headers = headersEnd < 0 ? "" : new String(body, 0, headersEnd, StandardCharsets.ISO_8859_1);
        final int dataEnd = headersEnd < 0 ? -1 : indexOf(body, concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), boundary), headersEnd);
        if (!headers.contains("name=\"file\"") || dataEnd < 0) {
            send(exchange, 400, "{\"error\": \"No file part\"}");
            return;
        }
        final File target = new File(folder, name);
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(body, headersEnd + 4, dataEnd - headersEnd - 4);
        }
        send(exchange, 200, entryJson(target));
    }

    /**
     * The local file for a Dropbox path, or null when it would leave the folder.
     */
    private File resolve(String path) throws IOException {
        final File file = new File(root, path).getCanonicalFile();
        return file.toPath().startsWith(root.toPath()) ? file : null;
    }

    private String entryJson(File file) throws IOException {
        // In this server thumb_exists is always false and icon is only "folder" or "page_white".
        // The real service reports thumbnails and picks icons by file type.
        final String relative = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final long bytes = file.isDirectory() ? 0 : file.length();
        return "{\"path\": " + quote("/" + relative) + ", \"is_dir\": " + file.isDirectory() + ", \"bytes\": " + bytes
                + ", \"size\": " + quote(bytes + " bytes") + ", \"modified\": " + quote(format.format(new Date(file.lastModified())))
                + ", \"revision\": " + revision(file) + ", \"icon\": " + quote(file.isDirectory() ? "folder" : "page_white")
                + ", \"thumb_exists\": false, \"root\": \"dropbox\"}";
    }

    /**
     * A file's revision follows its content (CRC-32); a folder's is 1.
     */
    private static long revision(File file) throws IOException {
        if (file.isDirectory()) {
            return 1;
        }
        final CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file.toPath()));
        return crc.getValue() + 1;
    }

    /**
     * Changes when a child is added, removed, renamed or changed.
     */
    private static String folderHash(File[] children) throws IOException {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (File child : children) {
                md5.update((child.getName() + "|" + child.isDirectory() + "|" + revision(child) + "\n").getBytes(StandardCharsets.UTF_8));
            }
            final StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long size(File file) {
        long total = 0;
        final File[] children = file.listFiles();
        if (null != children) {
            for (File child : children) {
                total += child.isDirectory() ? size(child) : child.length();
            }
        }
        return total;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        if (null == body) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/javascript");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        final Map<String, String> result = new HashMap<String, String>();
        if (null != rawQuery) {
            for (String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    /**
     * The parameters of an "OAuth k="v", ..." header, percent-decoded.
     */
    private static Map<String, String> parseOAuth(String header) throws IOException {
        final Map<String, String> result = new HashMap<String, String>();
        if (null != header && header.startsWith("OAuth ")) {
            for (String part : header.substring(6).split(",")) {
                final int eq = part.indexOf('=');
                if (eq > 0) {
                    final String value = part.substring(eq + 1).trim().replace("\"", "");
                    result.put(part.substring(0, eq).trim(), URLDecoder.decode(value.replace("+", "%2B"), "UTF-8"));
                }
            }
        }
        return result;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; ++i) {
            for (int j = 0; j < pattern.length; ++j) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }
}
