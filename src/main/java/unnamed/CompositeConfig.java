package unnamed;

import org.apache.http.auth.params.AuthPNames;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnConnectionPNames;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.cookie.params.CookieSpecPNames;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;

/**
 * Catch-all interface combining the parameter name interfaces.
 */
public abstract interface CompositeConfig
    extends ClientPNames, RouteParams, AuthPNames, CookieSpecPNames,
    	    CoreConnectionPNames, CoreProtocolPNames,
            ConnManagerPNames, ConnConnectionPNames { }
