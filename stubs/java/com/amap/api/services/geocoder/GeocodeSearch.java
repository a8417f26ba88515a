/*
 * Stand-in for the AMap search SDK's GeocodeSearch. The search SDK only works against AMap's web
 * service, which cannot be reached here, so this geocoder answers from the places held in
 * PlaceBook. Reverse geocoding gives the address of the nearest place (none when nothing is held
 * within 100 km) and lists the places within the query radius, nearest first. Geocoding a city
 * name gives the city centre; other text gives the places whose name or address contains it (in
 * the query's city when one is given). Answers arrive on the main thread, as from the SDK.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinates in AMap's own system. */
    public static final String AMAP = "autonavi";

    /** Coordinates from GPS. */
    public static final String GPS = "gps";

    /** Beyond this distance from every held place a point has no address. */
    private static final double ADDRESS_RANGE_METRES = 100_000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        // The lookup runs at once on the calling thread and only the callback is posted, whereas
        // the SDK searches in the background.
        final RegeocodeResult result = query == null || query.getPoint() == null ? null : reverse(query);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        PlaceBook.post(() -> {
            if (l != null) {
                l.onRegeocodeSearched(result, code);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        final GeocodeResult result = query == null || query.getLocationName() == null ? null : geocode(query);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        PlaceBook.post(() -> {
            if (l != null) {
                l.onGeocodeSearched(result, code);
            }
        });
    }

    private static RegeocodeResult reverse(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        // The query's latLonType is never read, so a GPS point is matched as given; the SDK first
        // converts GPS coordinates into its own system.
        PlaceBook.Place nearest = PlaceBook.nearest(point.getLatitude(), point.getLongitude(), ADDRESS_RANGE_METRES);
        List<PlaceBook.Place> near = new ArrayList<>();
        for (PlaceBook.Place place : PlaceBook.places()) {
            if (distance(point, place) <= query.getRadius()) {
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(distance(point, a), distance(point, b)));
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceBook.Place place : near) {
            pois.add(PlaceBook.toPoiItem(place, (int) Math.round(distance(point, place))));
        }
        RegeocodeAddress address;
        if (nearest == null) {
            address = new RegeocodeAddress("", "", "", new StreetNumber("", ""), pois);
        } else {
            address = new RegeocodeAddress(nearest.formatAddress(), nearest.city.name, nearest.district,
                    new StreetNumber(nearest.street, nearest.number), pois);
        }
        return new RegeocodeResult(query, address);
    }

    private static double distance(LatLonPoint point, PlaceBook.Place place) {
        return PlaceBook.distance(point.getLatitude(), point.getLongitude(), place.latitude, place.longitude);
    }

    private static GeocodeResult geocode(GeocodeQuery query) {
        String text = query.getLocationName().trim();
        List<GeocodeAddress> found = new ArrayList<>();
        PlaceBook.City named = PlaceBook.findCity(text);
        if (named != null) {
            String format = named.province.equals(named.name) ? named.name : named.province + named.name;
            found.add(new GeocodeAddress(format, new LatLonPoint(named.latitude, named.longitude)));
        } else if (!text.isEmpty()) {
            PlaceBook.City city = PlaceBook.findCity(query.getCity());
            for (PlaceBook.Place place : PlaceBook.places()) {
                if (city != null && place.city != city) {
                    continue;
                }
                if (place.name.contains(text) || place.formatAddress().contains(text) || text.contains(place.name)) {
                    found.add(new GeocodeAddress(place.formatAddress(), new LatLonPoint(place.latitude, place.longitude)));
                }
            }
        }
        return new GeocodeResult(query, found);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
