/*
 * Stand-in for the AMap 3D map SDK's marker TranslateAnimation, because the map SDK needs its
 * native renderer and cannot run on the JVM. Moves a marker towards a target coordinate.
 */
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
