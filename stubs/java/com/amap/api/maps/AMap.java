/*
 * Stand-in for the AMap 3D map SDK's AMap controller, because the map SDK needs its native
 * renderer (libAMapSDK_MAP) and cannot run on the JVM. It keeps the map state the app works
 * with (camera, markers, settings, the my-location source) and calls the map-loaded and
 * camera-change listeners on the main thread like the real map; it draws nothing.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();

    /** The map opens on Beijing at city zoom until the app moves the camera. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMapLoadedListener mapLoadedListener;
    private boolean loaded;
    private InfoWindowAdapter infoWindowAdapter;
    private CustomMapStyleOptions customMapStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers currently on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Unlike the SDK, which moves the camera smoothly over time, this jumps at once, exactly as
     * moveCamera does.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * The camera takes its new position at once; the listeners hear of it on the main thread, a
     * change followed by its finish, as after a finished move on the real map.
     */
    private void changeCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(this, camera);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        LatLng target = next.target != null ? next.target : camera.target;
        camera = new CameraPosition(target, zoom, next.tilt, next.bearing);
        final CameraPosition reported = camera;
        mainHandler.post(() -> {
            for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
                listener.onCameraChange(reported);
            }
            for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
                listener.onCameraChangeFinish(reported);
            }
        });
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** Called by the MapView once it has been created: the map then reports it has loaded. */
    void load() {
        mainHandler.post(() -> {
            if (loaded || mapView.isDestroyed()) {
                return;
            }
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.clear();
        if (listener != null) {
            cameraListeners.add(listener);
        }
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            activateLocationSource();
        }
    }

    /** Enabling asks the location source for the user's position; disabling stops it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            activateLocationSource();
        } else {
            locationSource.deactivate();
        }
    }

    private void activateLocationSource() {
        locationSource.activate(location -> myLocation = location);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    void destroy() {
        if (locationSource != null && myLocationEnabled) {
            myLocationEnabled = false;
            locationSource.deactivate();
        }
        cameraListeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Called by a marker when it is removed. */
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
    }

    int viewWidth() {
        int width = mapView.getWidth();
        return width > 0 ? width : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int height = mapView.getHeight();
        return height > 0 ? height : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
