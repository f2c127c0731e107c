/*
 * Parameter-name keys under http.route for a default proxy, a local address and a forced route.
 */
package unnamed;

public interface RouteParams {
    String DEFAULT_PROXY = "http.route.default-proxy";
    String LOCAL_ADDRESS = "http.route.local-address";
    String FORCED_ROUTE = "http.route.forced-route";
}
