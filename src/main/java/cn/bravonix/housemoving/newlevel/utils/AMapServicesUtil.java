/*
 * Converts between AMap's search-service point type LatLonPoint and its map type LatLng, one at a
 * time or a whole list. Latitude and longitude are copied across unchanged.
 */
package cn.bravonix.housemoving.newlevel.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class AMapServicesUtil {
    /**
     * Builds a new list in the same order as the input. An empty input gives an empty list, and a
     * null list throws when the loop starts.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> nodeList) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        for (LatLonPoint latLonPoint : nodeList) {
            latLngList.add(toLatLng(latLonPoint));
        }
        return latLngList;
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
