/*
 * Draws the markers of one driving route and frames the camera on it. The constructor turns the
 * search-service points into map positions once and drops null through points. addToMap then
 * places start, end and through-point markers according to the visibility flags, remembering each
 * marker so that removeFromMap and the next addToMap can take them off again. zoomToSpan fits the
 * camera to the same points.
 */
package cn.bravonix.housemoving.newlevel.overlay;

import android.content.Context;

import cn.bravonix.housemoving.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned driving route (one DrivePath of a route search) on the map: its start, end and through
 * points as markers, and the camera framing them. The node icons (start/end) and the through-point
 * icons can be switched off before addToMap.
 */
public class DrivingRouteOverlay {

    private final Context context;
    private final AMap map;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    /**
     * Holds no nulls: null entries of the constructor's list are never added.
     */
    private final List<LatLng> throughPoints = new ArrayList<>();
    /**
     * Every marker this overlay has on the map right now; emptied by removeFromMap.
     */
    private final List<Marker> markers = new ArrayList<>();

    /**
     * The visibility flags are read in addToMap, so set them before it; a later change shows only
     * after addToMap runs again.
     */
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.map = map;
        this.drivePath = drivePath;
        // start and end stay null when given null; addMarker and allPoints skip them.
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                if (point != null) {
                    this.throughPoints.add(toLatLng(point));
                }
            }
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        // Latitude goes to latitude and longitude to longitude; null in gives null out.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    /**
     * Whether the route line is coloured by traffic; false draws it in one colour.
     */
    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    /**
     * Puts the route's markers on the map, replacing those of an earlier addToMap.
     */
    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate markers.
        removeFromMap();
        if (nodeIconVisible) {
            addMarker(start, R.drawable.mark_start);
            addMarker(end, R.drawable.mark_end);
        }
        if (throughPointIconVisible) {
            for (LatLng point : throughPoints) {
                addMarker(point, R.drawable.midpoint);
            }
        }
    }

    private void addMarker(LatLng position, int icon) {
        if (position == null) {
            return;
        }
        // The bottom-centre anchor puts the bottom middle of the icon on the point.
        markers.add(map.addMarker(new MarkerOptions()
                .position(position)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(icon))));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Cleared so that a later removeFromMap does not remove these markers twice.
        markers.clear();
    }

    /**
     * Moves the camera so the whole route fits, padding pixels from the map's edges.
     */
    public void zoomToSpan(int padding) {
        zoomToSpan(padding, padding);
    }

    /**
     * As zoomToSpan(int), with separate horizontal and vertical padding; the map keeps the larger
     * of the two on every side.
     */
    public void zoomToSpan(int horizontalPadding, int verticalPadding) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (LatLng point : allPoints()) {
            builder.include(point);
            any = true;
        }
        // With no points at all the camera stays where it is.
        if (any) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                    Math.max(horizontalPadding, verticalPadding)));
        }
    }

    private List<LatLng> allPoints() {
        // Order is start, then the through points as given, then end; none of them is null.
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(start);
        }
        points.addAll(throughPoints);
        if (end != null) {
            points.add(end);
        }
        return points;
    }
}
