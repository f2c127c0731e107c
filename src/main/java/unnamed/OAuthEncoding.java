package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OAuth percent-encoding (RFC 3986): UTF-8, and every character but letters, digits and "-._~"
 * escaped.
 */
public final class OAuthEncoding {
    private OAuthEncoding() {
    }

    /**
     * Encodes s; null gives the empty string.
     */
    public static String percentEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
