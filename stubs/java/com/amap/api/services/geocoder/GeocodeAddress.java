/*
 * Stand-in for the AMap search SDK's GeocodeAddress. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local geocoder answers from PlaceBook.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class GeocodeAddress {

    private final String formatAddress;

    private final LatLonPoint latLonPoint;

    GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public String toString() {
        return formatAddress;
    }
}
