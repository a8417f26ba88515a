/*
 * Stand-in for the AMap search SDK's DrivePath. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local RouteSearch computes the path.
 */
package com.amap.api.services.route;

public final class DrivePath {

    private final float distance;

    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Driving distance in metres. */
    public float getDistance() {
        return distance;
    }

    /** Driving time in seconds. */
    public long getDuration() {
        return duration;
    }
}
