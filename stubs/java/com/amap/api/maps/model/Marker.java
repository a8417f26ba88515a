/*
 * Stand-in for the AMap 3D map SDK's Marker, because the map SDK needs its native renderer and
 * cannot run on the JVM. A marker kept by the stand-in map: position (or a fixed screen pixel),
 * texts, z-index, animation and info window; nothing is drawn.
 */
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {

    private final AMap map;
    private LatLng position;
    private android.graphics.Point pixelPosition;
    private final String title;
    private final String snippet;
    private float zIndex;
    private final boolean infoWindowEnable;
    private Animation animation;
    private View infoWindow;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.zIndex = options.zIndex;
        this.infoWindowEnable = options.infoWindowEnable;
    }

    /** A marker fixed by pixels reports the coordinate under that pixel for the current camera. */
    public LatLng getPosition() {
        if (pixelPosition != null) {
            return map.getProjection().fromScreenLocation(pixelPosition);
        }
        return position;
    }

    public void setPositionByPixels(int x, int y) {
        pixelPosition = new android.graphics.Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Runs the animation set by setAnimation. Nothing is drawn; once the duration has passed the
     * marker takes the end state the animation's interpolator gives.
     */
    public boolean startAnimation() {
        final Animation current = animation;
        if (!(current instanceof TranslateAnimation) || removed) {
            return false;
        }
        final LatLng start = getPosition();
        final LatLng target = ((TranslateAnimation) current).getTarget();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (removed || animation != current || start == null || target == null) {
                    return;
                }
                float f = current.getEndFraction();
                if (f != 0f) {
                    pixelPosition = null;
                    position = new LatLng(start.latitude + (target.latitude - start.latitude) * f,
                            start.longitude + (target.longitude - start.longitude) * f);
                }
            }
        }, current.getDuration());
        return true;
    }

    /** Builds the info window through the map's InfoWindowAdapter, as the map would to show it. */
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) {
            return;
        }
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = null;
        // With no adapter set, the stub builds no view and only marks the window shown, whereas
        // AMap then shows its default window with the marker's title and snippet.
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        infoWindow = view;
        infoWindowShown = true;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindow = null;
            infoWindowShown = false;
            map.onMarkerRemoved(this);
        }
    }
}
