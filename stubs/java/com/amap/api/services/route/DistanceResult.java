/*
 * Stand-in for the AMap search SDK's DistanceResult. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local DistanceSearch computes it.
 */
package com.amap.api.services.route;

import java.util.List;

public final class DistanceResult {

    private final List<DistanceItem> items;

    DistanceResult(List<DistanceItem> items) {
        this.items = items;
    }

    /** One item per origin, in the order of the query. */
    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}
