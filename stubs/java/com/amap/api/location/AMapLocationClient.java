/*
 * Stand-in for the AMap location SDK's AMapLocationClient. Locating is a device reading (radios,
 * GPS and AMap's servers), none of which exists here, so this client reports a fixed device
 * position: the system property "amap.location" as "latitude,longitude", by default the first
 * place the local search stand-in holds (in 北京). With an address wanted it adds the address of
 * the nearest held place. Setting "amap.location.error" to an error code makes every fix fail
 * with that code. Fixes arrive on the main thread: one for a once-only option, otherwise one per
 * interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {

    private static final double ADDRESS_RANGE_METRES = 100_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = read(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is ignored here, while the SDK needs it to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation read(boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String error = System.getProperty("amap.location.error");
        if (error != null && !error.trim().isEmpty() && !"0".equals(error.trim())) {
            int code;
            try {
                code = Integer.parseInt(error.trim());
            } catch (NumberFormatException e) {
                code = 8;
            }
            location.setError(code, "定位失败");
            return location;
        }
        double latitude;
        double longitude;
        String configured = System.getProperty("amap.location");
        String[] parts = configured == null ? new String[0] : configured.split(",");
        if (parts.length == 2) {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } else {
            PlaceBook.Place first = PlaceBook.places().get(0);
            latitude = first.latitude;
            longitude = first.longitude;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Every fix here reports a fixed accuracy of 30 metres, unlike the SDK, which reports its
        // own estimate for each fix.
        location.setAccuracy(30f);
        if (needAddress) {
            PlaceBook.Place place = PlaceBook.nearest(latitude, longitude, ADDRESS_RANGE_METRES);
            if (place != null) {
                location.setAddress(place.city.name, place.city.cityCode, place.street, place.formatAddress());
            }
        }
        return location;
    }
}
