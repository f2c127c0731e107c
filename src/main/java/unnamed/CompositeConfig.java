package unnamed;

import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;

/**
 * Catch-all interface combining the parameter name interfaces.
 */
public abstract interface CompositeConfig
    extends ClientParams, RouteParams, AuthParams, CookieParams,
    	    CoreConnectionPNames, CoreProtocolPNames,
            ConnManagerParams, ConnectionParams { }
