/*
 * Stand-in for the AMap 3D map SDK's MapView, because the map SDK needs its native renderer
 * (libAMapSDK_MAP) and cannot run on the JVM. A plain view that draws nothing; it owns the
 * stand-in AMap and passes the lifecycle calls on to it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    private boolean created;

    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    /** The map loads once the view has been created; onMapLoaded follows on the main thread. */
    public void onCreate(Bundle savedInstanceState) {
        if (!created) {
            created = true;
            map.load();
        }
    }

    /**
     * Does nothing here, unlike the SDK's, which resumes drawing the map; onPause and
     * onSaveInstanceState are likewise empty.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (!destroyed) {
            destroyed = true;
            map.destroy();
        }
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
