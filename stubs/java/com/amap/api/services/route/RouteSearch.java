/*
 * Stand-in for the AMap search SDK's RouteSearch. The search SDK only works against AMap's web
 * service, which cannot be reached here, so driving routes are computed locally: the path runs
 * from the start through the waypoints to the end, its length is the great-circle length of those
 * legs times a road factor of 1.3, and its time follows from an average urban speed of 30 km/h.
 * A point outside China is refused with the SDK's code 3000. The answer arrives on the main
 * thread, as from the SDK.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    /** Roads are this much longer than the straight line between two points. */
    static final double ROAD_FACTOR = 1.3;

    /** Average driving speed in metres per second (30 km/h). */
    static final double DRIVING_SPEED = 30_000.0 / 3600.0;

    /** Result code for a point that lies outside the planner's area. */
    private static final int CODE_POINT_OUT_OF_AREA = 3000;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> points = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            points.add(query.getFromAndTo().getFrom());
            if (query.getPassedByPoints() != null) {
                points.addAll(query.getPassedByPoints());
            }
            points.add(query.getFromAndTo().getTo());
            for (LatLonPoint point : points) {
                if (point == null) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                    break;
                }
                if (!PlaceBook.inChina(point)) {
                    code = CODE_POINT_OUT_OF_AREA;
                    break;
                }
            }
        }
        DriveRouteResult result = null;
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            double straight = 0;
            for (int i = 1; i < points.size(); i++) {
                straight += PlaceBook.distance(points.get(i - 1), points.get(i));
            }
            double metres = straight * ROAD_FACTOR;
            DrivePath path = new DrivePath((float) metres, Math.round(metres / DRIVING_SPEED));
            result = new DriveRouteResult(query, Collections.singletonList(path));
        }
        final DriveRouteResult answer = result;
        final int rCode = code;
        PlaceBook.post(() -> {
            if (l != null) {
                l.onDriveRouteSearched(answer, rCode);
            }
        });
    }

    public static class FromAndTo {

        private final LatLonPoint from;

        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * mode: the driving strategy; passedByPoints: waypoints in order, or null. Areas and roads
         * to avoid are not modelled by the local planner.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            // The mode is stored but never read, so every strategy yields the same single path,
            // whereas the SDK plans by strategy and can return several paths.
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
