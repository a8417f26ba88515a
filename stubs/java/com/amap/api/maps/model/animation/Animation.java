/*
 * Stand-in for the AMap 3D map SDK's marker Animation, because the map SDK needs its native
 * renderer and cannot run on the JVM. Holds the timing of a marker animation.
 */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    long duration = 250;

    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public long getDuration() {
        return duration;
    }

    /** The fraction of the way to the end state at which the animation stops, from its interpolator. */
    public float getEndFraction() {
        return interpolator != null ? interpolator.getInterpolation(1f) : 1f;
    }
}
