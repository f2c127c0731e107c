package unnamed;

import org.apache.http.annotation.Immutable;
import org.apache.http.conn.routing.RouteInfo;

/**
 * A static comparator for {@link RouteInfo}s.
 *
 */
@Immutable
public final class RouteComparator implements RouteMatcher {

@Override
public final int compare(final RouteInfo planned, final RouteInfo current) {

    // Only the planned route must be non-null; a null current route is handled below.
    if (planned == null) {
        throw new IllegalArgumentException
            ("Planned route may not be null.");
    }

    int equal = -1;

    // With no usable current route, the result is the planned route's weight, the same value
    // routeWeight gives: 2 for more than one hop, otherwise 1.
    if ((current != null) && current.getHopCount() > 0) {
        // Multi-hop plans go to compareLongRoutes. Otherwise the compareShortRoutes checks run
        // inline: -1 on any mismatch, 0 when reusable. A null planned local address matches any.
        equal = (planned.getHopCount() > 1) ? compareLongRoutes(planned,current) :
                (current.getHopCount() > 1) ? -1 :
                (!planned.getTargetHost().equals(current.getTargetHost())) ? -1 :
                (planned.isSecure() != current.isSecure()) ? -1 :
                (planned.getLocalAddress() != null) &&
                !planned.getLocalAddress().equals(current.getLocalAddress()) ? -1 : 0;
    } else {
        equal = (planned.getHopCount() > 1) ? 2 : 1;
    }

    return equal;

} // compare


/**
 * Returns the weight of a single route: 2 if it has more than one hop,
 * 1 otherwise.
 *
 * @param route     the route for which to obtain a weight
 *
 * @return  the weight of the given route
 */
private static int routeWeight(final RouteInfo route) {
    return (route.getHopCount() > 1) ? 2 : 1;
}


/**
 * Compares two routes for eligibility of reusing.
 * This is used if the planned route has at most one hop.
 *
 * @param planned   the planned route
 * @param current   an open route being evaluated for re-use
 *
 * @return  0 if an equivalent route is found, -1 otherwise
 */
private static int compareShortRoutes(final RouteInfo planned, final RouteInfo current) {

    int equal = -1;

    // check conditions relative to the planned route
    if (current.getHopCount() > 1) {
        equal = -1;
    }
    else if (!planned.getTargetHost().equals(current.getTargetHost())) {
        equal = -1;
    }
    else if (planned.isSecure() != current.isSecure()) {
        equal = -1;
    }
    else if ((planned.getLocalAddress() != null) &&
             !planned.getLocalAddress().equals(current.getLocalAddress())) {
        equal = -1;
    }
    else {
        equal = 0;
    }

    return equal;

}


/**
 * Compares two routes for eligibility of reusing.
 * This is used if the planned route has more than one hop.
 *
 * @param planned   the planned route
 * @param current   an open route being evaluated for re-use
 *
 * @return  -1 if the current route cannot be used,
 *          0 if an equivalent route is found,
 *          an integer &gt;1 for other routes
 */
private static int compareLongRoutes(final RouteInfo planned, final RouteInfo current) {

    int equal = -1;

    // check conditions relative to the planned route
    if (current.getHopCount() <= 1) {
        // A planned route with more than one hop cannot reuse a direct or single-hop route.
        equal = -1;
    }
    else if (!planned.getTargetHost().equals(current.getTargetHost())) {
        equal = -1;
    }
    else {
        final int peh = planned.getHopCount();
        final int ceh = current.getHopCount();

        // A current route with more hops than the plan cannot be reused.
        if (peh < ceh) { // (1)
            equal = -1;
        } else {

            // all hops of the current route except its last must match the planned route
            for (int i = 0; i < (ceh-1); i++) {
                // Every hop of the current route except its last must match; with 2 current hops,
                // only hop 0 is compared.
                if (!planned.getHopTarget(i).equals(current.getHopTarget(i)))
                    return -1;
            }

            // 4 means the plan needs more hops, 3 means a tunnel is still needed, and 5 means
            // layering is still needed. A tunnel or layer the plan lacks gives -1. Otherwise only
            // the secure flag decides.
            equal = (peh > ceh) ? 4 : // (2)
                (current.isTunnelled() && !planned.isTunnelled()) ? -1 : // (3)
                    (current.isLayered() && !planned.isLayered()) ? -1 : // (3.1)
                        (planned.isTunnelled() && !current.isTunnelled()) ? 3 : // (4)
                            (planned.isLayered() && !current.isLayered()) ? 5 : // (4.1)
                                (planned.isSecure() != current.isSecure()) ? -1 : 0; // (5)
        }
    }

    return equal;

}

} // class RouteComparator
