/*
 * Stand-in for the Baidu map SDK's LatLng. The Baidu SDK is not served and needs native code; the
 * app only uses this coordinate holder (for BD-09 coordinates sent to its server).
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
