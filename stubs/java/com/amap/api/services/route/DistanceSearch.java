/*
 * Stand-in for the AMap search SDK's DistanceSearch. The search SDK only works against AMap's web
 * service, which cannot be reached here, so distances are computed locally from each origin to the
 * destination: the great-circle distance for TYPE_DISTANCE, and for TYPE_DRIVING_DISTANCE the same
 * road factor and average speed as the local RouteSearch. The answer arrives on the main thread.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    /** Straight-line distance. */
    public static final int TYPE_DISTANCE = 0;

    /** Driving distance. */
    public static final int TYPE_DRIVING_DISTANCE = 1;

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final OnDistanceSearchListener l = listener;
        DistanceResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (query != null && query.destination != null && query.origins != null && !query.origins.isEmpty()) {
            List<DistanceItem> items = new ArrayList<>();
            for (int i = 0; i < query.origins.size(); i++) {
                LatLonPoint origin = query.origins.get(i);
                if (origin == null) {
                    // One null origin fails the whole query here, whereas the SDK reports errors
                    // per item through DistanceItem's own error code.
                    items = null;
                    break;
                }
                double metres = PlaceBook.distance(origin, query.destination);
                if (query.type == TYPE_DRIVING_DISTANCE) {
                    metres *= RouteSearch.ROAD_FACTOR;
                }
                items.add(new DistanceItem((float) metres, (float) (metres / RouteSearch.DRIVING_SPEED)));
            }
            if (items != null) {
                result = new DistanceResult(items);
                code = AMapException.CODE_AMAP_SUCCESS;
            }
        }
        final DistanceResult answer = result;
        final int rCode = code;
        PlaceBook.post(() -> {
            if (l != null) {
                l.onDistanceSearched(answer, rCode);
            }
        });
    }

    public static class DistanceQuery {

        private List<LatLonPoint> origins;
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }
}
