/*
 * Implements HeaderSpec with fixed answers. Every list it returns is empty, validate accepts any
 * cookie, getHeader yields null and matches is always false.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;

/**
 * HeaderSpec that ignores cookies: no header gives a cookie, none is sent and none matches.
 */
public final class DefaultHeaderSpec implements HeaderSpec {

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public List<Header> formatHeaders(final List<Cookie> cookies) {
        // Collections.emptyList is immutable, so adding to the result throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Cookie> parseHeader(final Header header, final CookieOrigin origin) {
        return Collections.emptyList();
    }

    @Override
    public void validate(final Cookie cookie, final CookieOrigin origin) {
    }

    @Override
    public Header getHeader() {
        // Null rather than a header, so callers must not dereference the result.
        return null;
    }

    @Override
    public boolean matches(final Cookie cookie, final CookieOrigin origin) {
        return false;
    }
}
