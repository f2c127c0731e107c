package unnamed;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;

/**
 * parseHeader and formatHeaders convert between one Header and Cookie lists. Parsing and
 * validation report failure with InvalidProtocolException.
 */
public abstract interface HeaderSpec {
    
    public int getVersion();
    public List<Header> formatHeaders(final List<Cookie> targetVersion);
    public List<Cookie> parseHeader(final Header targetVersion, CookieOrigin parentVersion) throws InvalidProtocolException;
    public void validate(final Cookie targetVersion, CookieOrigin parentVersion) throws InvalidProtocolException;
    public Header getHeader();
    public boolean matches(final Cookie targetVersion, CookieOrigin parentVersion);

}
