/*
 * Static helpers read and write the credential charset under "http.auth.credential-charset" in an
 * HttpParams. Reading falls back to US-ASCII when nothing is set, and both methods reject null
 * params with IllegalArgumentException.
 */
package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.params.HttpParams;

@Immutable
public final class HttpAuthParams {

    private HttpAuthParams () {
    }

    public static String getCredentialCharset (HttpParams params) {
        if (params == null) {
            throw new IllegalArgumentException ("HTTP parameters may not be null");
        }
        String charset = (String) params.getParameter ("http.auth.credential-charset");
        if (charset == null) {
            charset = "US-ASCII";
        }
        return charset;
    }

    public static void setCredentialCharset (HttpParams params, String charset) {
        if (params == null) {
            throw new IllegalArgumentException ("HTTP parameters may not be null");
        }
        params.setParameter ("http.auth.credential-charset", charset);
    }

}
