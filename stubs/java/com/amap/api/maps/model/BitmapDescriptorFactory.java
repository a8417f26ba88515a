/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory, because the map SDK needs its native
 * renderer and cannot run on the JVM. Nothing is drawn: a view icon is measured for its size only.
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Nothing is decoded here, so the size reads 0 by 0, while the SDK loads the image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0, 0);
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new BitmapDescriptor(0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
