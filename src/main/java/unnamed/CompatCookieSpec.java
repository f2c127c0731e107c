/*
 * Adapts HttpClient's BestMatchSpec to the HeaderSpec interface by forwarding each call to one
 * wrapped instance. Only parseHeader and validate can fail; they turn MalformedCookieException
 * into InvalidProtocolException, so callers deal with one exception type.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.BestMatchSpec;

/**
 * HeaderSpec over HttpClient's BestMatchSpec, which picks the cookie specification that fits each
 * header. Its MalformedCookieException comes out as InvalidProtocolException.
 */
public final class CompatCookieSpec implements HeaderSpec {
    private final BestMatchSpec spec;

    /**
     * datepatterns and singleHeader go straight to BestMatchSpec and shape how it parses dates and
     * formats headers.
     */
    public CompatCookieSpec(final String[] datepatterns, final boolean singleHeader) {
        this.spec = new BestMatchSpec(datepatterns, singleHeader);
    }

    public CompatCookieSpec() {
        // No date patterns and singleHeader false, left to BestMatchSpec's own handling.
        this(null, false);
    }

    @Override
    public int getVersion() {
        return spec.getVersion();
    }

    @Override
    public List<Header> formatHeaders(final List<Cookie> cookies) {
        return spec.formatCookies(cookies);
    }

    @Override
    public List<Cookie> parseHeader(final Header header, final CookieOrigin origin) throws InvalidProtocolException {
        try {
            return spec.parse(header, origin);
        } catch (final MalformedCookieException e) {
            // Same message, with the original exception kept as the cause.
            throw invalid(e);
        }
    }

    @Override
    public void validate(final Cookie cookie, final CookieOrigin origin) throws InvalidProtocolException {
        try {
            spec.validate(cookie, origin);
        } catch (final MalformedCookieException e) {
            throw invalid(e);
        }
    }

    @Override
    public Header getHeader() {
        // BestMatchSpec's version header, which may be null when no version header applies.
        return spec.getVersionHeader();
    }

    @Override
    public boolean matches(final Cookie cookie, final CookieOrigin origin) {
        return spec.match(cookie, origin);
    }

    private static InvalidProtocolException invalid(final MalformedCookieException e) {
        final InvalidProtocolException ex = new InvalidProtocolException(e.getMessage());
        // initCause keeps the MalformedCookieException in the stack trace; it works only because
        // the exception was built without a cause.
        ex.initCause(e);
        return ex;
    }
}
