/*
 * Stand-in for the AMap search SDK's RegeocodeResult. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local geocoder answers from PlaceBook.
 */
package com.amap.api.services.geocoder;

public final class RegeocodeResult {

    private final RegeocodeQuery query;

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
