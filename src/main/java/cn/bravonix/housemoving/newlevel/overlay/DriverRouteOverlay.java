/*
 * Keeps one car marker on the map for the driver and frames the camera on him and his next stop.
 * setStartPoint and setEndPoint store the two addresses, and updateDriverPosition stores the
 * latest driver point and redraws the marker. zoomToSpan reads only these stored points, so they
 * should be set before it is called.
 */
package cn.bravonix.housemoving.newlevel.overlay;

import cn.bravonix.housemoving.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * The driver of an order on the map: a car marker that follows the reported position, and a
 * camera that keeps the driver and the point he is heading for in view.
 */
public class DriverRouteOverlay {

    private final AMap map;
    private LatLng startPoint;
    private LatLng endPoint;
    private LatLng driverPoint;
    private Marker driverMarker;

    public DriverRouteOverlay(AMap map) {
        this.map = map;
    }

    /**
     * The move-out address, where the driver goes first.
     */
    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * The last move-in address.
     */
    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Moves the car marker to the driver's latest position.
     */
    public void updateDriverPosition(LatLng position) {
        if (position == null) {
            return;
        }
        driverPoint = position;
        if (driverMarker != null) {
            // The old marker is removed before a new one is added, so only one car shows at a
            // time.
            driverMarker.remove();
        }
        // The centre anchor puts the middle of the car icon on the position.
        driverMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_car_icon_id1)));
    }

    /**
     * Frames the driver together with the start point (toStart, while he drives to the customer)
     * or with the end point (once the goods are loaded), padding pixels from the edges.
     */
    public void zoomToSpan(int padding, boolean toStart) {
        LatLng target = toStart ? startPoint : endPoint;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        // Null points are skipped: with only one point known the bounds are that single point, and
        // with neither the camera does not move.
        for (LatLng point : new LatLng[]{driverPoint, target}) {
            if (point != null) {
                builder.include(point);
                any = true;
            }
        }
        if (any) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        }
    }
}
