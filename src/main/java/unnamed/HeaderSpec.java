package unnamed;

import java.util.List;

import org.apache.http.Header;

/**
 * parseHeader and formatHeaders convert between one Header and HeaderEntry lists. Parsing and
 * validation report failure with InvalidProtocolException.
 */
public abstract interface HeaderSpec {
    
    public int getVersion();
    public List<Header> formatHeaders(final List<HeaderEntry> targetVersion);
    public List<HeaderEntry> parseHeader(final Header targetVersion, HeaderContext parentVersion) throws InvalidProtocolException;
    public void validate(final HeaderEntry targetVersion, HeaderContext parentVersion) throws InvalidProtocolException;
    public Header getHeader();
    public boolean matches(final HeaderEntry targetVersion, HeaderContext parentVersion);

}
