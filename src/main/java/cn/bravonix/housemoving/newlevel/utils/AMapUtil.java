/*
 * Maps AMap LatLonPoint values to LatLng values and back, keeping latitude and longitude as they
 * are. The list form converts one element after another.
 */
package cn.bravonix.housemoving.newlevel.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class AMapUtil {

  /**
   * Returns a fresh ArrayList in input order. An empty input list yields an empty result.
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
