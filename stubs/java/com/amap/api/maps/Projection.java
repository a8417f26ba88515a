/*
 * Stand-in for the AMap 3D map SDK's Projection, because the map SDK needs its native renderer and
 * cannot run on the JVM. Converts between coordinates and map-view pixels with the Web Mercator
 * projection (256-pixel world at zoom 0) around the current camera target at the view centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return y * 256.0 * Math.pow(2, zoom);
    }

    /**
     * Ignores the camera's tilt and bearing, unlike the SDK's projection of its 3D map, so a
     * tilted or rotated camera still gives flat, north-up pixels here.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double x = worldX(latLng.longitude, camera.zoom) - worldX(camera.target.longitude, camera.zoom);
        double y = worldY(latLng.latitude, camera.zoom) - worldY(camera.target.latitude, camera.zoom);
        return new Point((int) Math.round(x + map.viewWidth() / 2.0), (int) Math.round(y + map.viewHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = 256.0 * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude, camera.zoom) + point.x - map.viewWidth() / 2.0;
        double y = worldY(camera.target.latitude, camera.zoom) + point.y - map.viewHeight() / 2.0;
        double longitude = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
