/*
 * Stand-in for the AMap 3D map SDK's CameraUpdateFactory, because the map SDK needs its native
 * renderer and cannot run on the JVM. Builds camera changes; a bounds change picks the largest
 * zoom at which the box, less the padding, fits the map view.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, current) -> position);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, current) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((map, current) -> {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            int width = Math.max(1, map.viewWidth() - 2 * padding);
            int height = Math.max(1, map.viewHeight() - 2 * padding);
            // Size of the box in world pixels at zoom 0.
            double dx = Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0);
            double dy = Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0);
            float zoom = AMap.MAX_ZOOM;
            if (dx > 0 || dy > 0) {
                double zx = dx > 0 ? Math.log(width / dx) / Math.log(2) : AMap.MAX_ZOOM;
                double zy = dy > 0 ? Math.log(height / dy) / Math.log(2) : AMap.MAX_ZOOM;
                zoom = (float) Math.min(zx, zy);
            }
            zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
            return new CameraPosition(center, zoom, 0, 0);
        });
    }
}
