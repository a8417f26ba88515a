/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptor, because the map SDK needs its native
 * renderer and cannot run on the JVM. The stand-in map draws nothing, so an icon only records
 * where it came from and its size.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    private final int width;

    private final int height;

    private boolean recycled;

    BitmapDescriptor(int resourceId, int width, int height) {
        this.resourceId = resourceId;
        this.width = width;
        this.height = height;
    }

    /**
     * Only sets a flag here, while the SDK's frees the bitmap it holds.
     */
    public void recycle() {
        recycled = true;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{resourceId=" + resourceId + ", " + width + "x" + height
                + (recycled ? ", recycled" : "") + "}";
    }
}
