/*
 * Stand-in for the AMap search SDK's BusRouteResult. The search SDK only works against AMap's web service,
 * which cannot be reached here. Only driving routes are planned by the local RouteSearch; this
 * type exists for the route listener's signature and is never delivered.
 */
package com.amap.api.services.route;

public final class BusRouteResult {

    private BusRouteResult() {
    }
}
