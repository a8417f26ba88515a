/*
 * Stand-in for the AMap search SDK's DistanceItem. The search SDK only works against AMap's web
 * service, which cannot be reached here; the local DistanceSearch computes it.
 */
package com.amap.api.services.route;

public final class DistanceItem {

    private final float distance;
    private final float duration;

    DistanceItem(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
