/*
 * Draws an ordered list of stops on an AMap and plans a driving route through them. showMarkers
 * adds one pin per non-null stop, and planRoute asks AndroidUtils to route from the first stop to
 * the last through the inner stops, with this object as the callback. The result arrives in
 * onRouteFound, which rebuilds the waypoint coordinates from the list that planRoute filled, so
 * that list must not change before the callback runs. The first path's distance or the error code
 * goes to the optional listener.
 */
package cn.bravonix.housemoving.module.address.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.newlevel.overlay.DrivingRouteOverlay;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressManager implements AndroidUtils.OnDriveRouteSearched {
    List<BRPoi> pois = new ArrayList<>();
    Context context;
    AMap map;
    /**
     * Stops strictly between the first and the last, refilled by each planRoute call and read back
     * in onRouteFound.
     */
    List<BRPoi> waypoints = new ArrayList<>();
    CalueDistanceListener distanceListener;

    public SelectAddressManager(Context context, List<BRPoi> pois, AMap map) {
        this.context = context;
        this.pois = pois;
        this.map = map;
    }


    // type 2 is the end point, 3 a midpoint, anything else the start
    private View createInfoView(Context context, int type, String address) {
        View infoView = LayoutInflater.from(context).inflate(R.layout.view_infowindow, null);
        TextView textView = (TextView) infoView.findViewById(R.id.marker_info);
        ImageView imageView = (ImageView) infoView.findViewById(R.id.image_marker);
        int imageRes = R.drawable.mark_start;
        if (type == 2) {
            imageRes = R.drawable.mark_end;
        } else if (type == 3) {
            imageRes = R.drawable.midpoint;
        }

        textView.setText(address);
        imageView.setImageResource(imageRes);
        return infoView;
    }

    @Override
    public void onRouteFound(DriveRouteResult result) {

        // Distance of path 0, the same path the overlay draws below.
        float distance = AndroidUtils.getSelectedRouteDistance(result.getPaths(), 0);

        List<LatLonPoint> wayLatLonPoints = new ArrayList<>();
        // Keeps waypoint order, so the overlay marks the inner stops in the order the search used
        // them.
        for (int index = 0; index < waypoints.size(); index++) {
            LatLonPoint point = new LatLonPoint(waypoints.get(index).getDeliverLat(), waypoints.get(index).getDeliverLng());
            wayLatLonPoints.add(point);
        }

        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context, map,
                result.getPaths().get(0), result.getStartPos(), result.getTargetPos(), wayLatLonPoints);
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.setColorfulLine(false);
        drivingRouteOverlay.addToMap();
        // Padding in dp converted to pixels, so the framed route leaves room for the surrounding
        // UI on any screen density.
        drivingRouteOverlay.zoomToSpan(AndroidUtils.dpToPx(context, 150), AndroidUtils.dpToPx(context, 260));
        if (distanceListener != null) {
            distanceListener.onDistanceCalculated(distance);
        }
    }

    @Override
    public void onRouteSearchFailed(int errorCode) {
        if (distanceListener != null) {
            distanceListener.onRouteError(errorCode);
        }
    }

    public interface CalueDistanceListener {
        void onDistanceCalculated(float distance);

        void onRouteError(int errorCode);
    }

    public void planRoute(int drivingMode) {
        // At least two stops are needed; with zero or one, no search runs and the listener is
        // never called.
        if (pois!=null&&pois.size() > 1) {
            BRPoi start = pois.get(0);
            BRPoi end = pois.get(pois.size() - 1);
            // Cleared first so repeated calls do not add the same stops twice; null inner stops
            // are skipped.
            waypoints.clear();
            for (int index = 1; index < pois.size() - 1; index++) {
                if (pois.get(index) != null)
                    waypoints.add(pois.get(index));
            }
            AndroidUtils.searchDriveRoute(context, start, end, waypoints, drivingMode, this);
        }
    }

    public void showMarkers(Context context) {
        // Needs at least two stops, so a single stop gets no marker.
        if (pois!=null&&pois.size() > 1) {
            for (int i = 0; i < pois.size(); i++) {
                if (pois.get(i) != null) {
                    int type = pois.get(i).getDeliverType();
                    // an end point that is not the last one is shown as a midpoint
                    if (type == 2 && i != pois.size() - 1) {
                        type = 3;
                    }
                    addMarker(new LatLng(pois.get(i).getDeliverLat(), pois.get(i).getDeliverLng()),
                            createInfoView(context, type, pois.get(i).getDeliverAddress()));
                }
            }
        }
    }

    public void addMarker(LatLng latLng, View view) {
        // Anchor (0.5, 1.0) pins the bottom centre of the rendered view to the coordinate, so the
        // pin tip marks the spot.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromView(view))
                .visible(true);
        map.addMarker(markerOptions);
    }

    /**
     * Only swaps the list; call showMarkers or planRoute again to redraw.
     */
    public void setPois(List<BRPoi> pois) {
        this.pois = pois;
    }

    public void setDistanceListener(CalueDistanceListener distanceListener) {
        this.distanceListener = distanceListener;
    }
}
