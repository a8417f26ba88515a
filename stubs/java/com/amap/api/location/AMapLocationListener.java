/*
 * Stand-in for the AMap location SDK's AMapLocationListener. The location SDK reads the device's
 * radios and GPS and asks AMap's servers, neither of which exists here; the stand-in client
 * reports a fixed, configurable device position instead.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
