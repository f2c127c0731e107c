package unnamed;

import org.apache.http.conn.routing.RouteInfo;

/**
 * Compares a planned route with an open one.
 */
public interface RouteMatcher {
    int compare(RouteInfo planned, RouteInfo current);
}
