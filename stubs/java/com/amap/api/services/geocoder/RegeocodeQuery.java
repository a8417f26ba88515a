/*
 * Stand-in for the AMap search SDK's RegeocodeQuery. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local geocoder answers from PlaceBook.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    private final float radius;

    private final String latLonType;

    /** radius: metres around the point in which places are listed; latLonType: GeocodeSearch.AMAP or GPS. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
