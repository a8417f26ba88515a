/*
 * Stand-in for the AMap 3D map SDK's LocationSource, because the map SDK needs its native renderer
 * and cannot run on the JVM. The app supplies the user's position to the map through it.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
