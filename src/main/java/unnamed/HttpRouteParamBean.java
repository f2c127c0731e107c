/*
 * Wraps an HttpParams and writes route settings into it under fixed keys: a default proxy host, a
 * local address and a forced route. Each setter stores its argument as given; nothing here reads
 * the values back or checks them.
 */
package unnamed;

import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.conn.routing.RouteInfo;
import org.apache.http.params.HttpAbstractParamBean;
import org.apache.http.params.HttpParams;

@NotThreadSafe
public final class HttpRouteParamBean
        extends HttpAbstractParamBean {

    private HttpRouteParamBean (HttpParams params) {
        super (params);
    }

    private void setDefaultProxy (HttpHost defaultProxy) {
        this.params.setParameter ("http.route.default-proxy", defaultProxy);
    }

    private void setLocalAddress (InetAddress address) {
        params.setParameter ("http.route.local-address", address);
    }

    private void setForcedRoute (RouteInfo route) {
        params.setParameter ("http.route.forced-route", route);
    }
}
