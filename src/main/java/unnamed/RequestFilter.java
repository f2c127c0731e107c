package unnamed;

import org.apache.http.cookie.SetCookie;

/**
 * Cookie attribute rule: accepts tells whether a cookie may be used, parse reads the attribute's
 * value into the cookie, and validate rejects a cookie that breaks the rule.
 */
public interface RequestFilter {
    boolean accepts(RequestTarget target, RequestContext context);

    void parse(SetCookie cookie, String value) throws InvalidProtocolException;

    void validate(RequestTarget target, RequestContext context) throws InvalidProtocolException;
}
