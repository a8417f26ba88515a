/*
 * Stand-in for the AMap search SDK's LatLonPoint. The search SDK only works against AMap's web
 * service, which cannot be reached here, so the whole search package is replaced by a small local
 * implementation (see PlaceBook). A plain coordinate pair.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    private double latitude;

    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
