/*
 * Builds map and search positions from latitude and longitude, passing the values through
 * unchanged. Also shifts an AMap position into Baidu coordinates with a fixed formula.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Turns the coordinates that orders, cities and drivers carry into the map's types, and AMap
 * (GCJ-02) coordinates into Baidu (BD-09) ones for the legacy address API.
 * <p>
 * Places are picked with AMap's search, so order and city coordinates are already in AMap's
 * system and need no shift; the context is kept for callers that convert on the map's behalf.
 */
public class LocationTransFromUtils {

    /**
     * Pi scaled by 3000/180; it sets the frequency of the small sine and cosine terms below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * A map position for latitude/longitude.
     */
    public static LatLng toAmapLatLng(Context context, Double latitude, Double longitude) {
        // A null latitude or longitude throws NullPointerException on unboxing.
        return new LatLng(latitude, longitude);
    }

    /**
     * A search-service point for latitude/longitude.
     */
    public static LatLonPoint toAmapLatLonPoint(Context context, Double latitude, Double longitude) {
        return new LatLonPoint(latitude, longitude);
    }

    /**
     * Converts an AMap (GCJ-02) position to Baidu's BD-09 system.
     */
    public static com.baidu.mapapi.model.LatLng toBaiduLatLng(double latitude, double longitude) {
        double x = longitude;
        double y = latitude;
        // Treats (longitude, latitude) as an x/y point and takes its radius and angle, each nudged
        // by a small periodic term. It then goes back to x/y and adds fixed offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLongitude = z * Math.cos(theta) + 0.0065;
        double bdLatitude = z * Math.sin(theta) + 0.006;
        return new com.baidu.mapapi.model.LatLng(bdLatitude, bdLongitude);
    }
}
