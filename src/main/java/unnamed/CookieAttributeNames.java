/*
 * Extends the HttpClient Cookie with lookup of raw attributes by name. The constants give the
 * lower-case attribute names used as keys for getAttribute and hasAttribute.
 */
package unnamed;

import org.apache.http.cookie.Cookie;

public interface CookieAttributeNames extends Cookie {
    public static final String VERSION = "version";
    
    public static final String PATH = "path";
    
    public static final String DOMAIN = "domain";
    
    public static final String MAX_AGE = "max-age";
    
    public static final String SECURE = "secure";
    
    public static final String COMMENT = "comment";
    
    public static final String EXPIRES = "expires";
    
    public static final String PORT = "port";
    
    public static final String COMMENT_URL = "commenturl";
    
    public static final String DISCARD = "discard";
    
    /**
     * Returns the value stored under one of the attribute names above.
     */
    public String getAttribute(String name);
    
    public boolean hasAttribute(String name);
}
