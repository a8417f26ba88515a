/*
 * Stand-in for the AMap 3D map SDK's CameraUpdate, because the map SDK needs its native renderer
 * and cannot run on the JVM. A change of camera, worked out against the map it is applied to.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
