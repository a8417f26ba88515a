/*
 * Stand-in for the AMap 3D map SDK's MyLocationStyle, because the map SDK needs its native
 * renderer and cannot run on the JVM. Keeps how the user's own position is to be shown.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and move the camera to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
