/*
 * Wraps the AMap location client in one shared instance that fetches a single high-accuracy fix
 * with an address and hands it to one registered listener as a BRLocation. Callers check
 * permissions with check, then call init to build the client and its options, register a listener,
 * and call startLocation. A failed fix starts another request instead of reaching the listener.
 */
package cn.bravonix.housemoving.ui.map;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.bravonix.housemoving.module.map.DateTimeUtils;
import cn.bravonix.housemoving.module.map.bean.BRLocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationUtils {
    /**
     * Request code for requestPermissions; the activity's onRequestPermissionsResult receives it
     * to recognise this reply.
     */
    private static final int REQUEST_PERMISSION_LOCATION_CODE = 3;

    public interface LocationListener {
        void onLocationChanged(BRLocation brLocation);
    }

    private LocationListener locationListener;
    private Context context;

    /**
     * INSTANCE is created once, when getInstance first loads this holder class, through the JVM's
     * class initialization.
     */
    private static class SingletonHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    public static final LocationUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns true below API 23, where permissions are granted at install, or when fine and coarse
     * location are both already granted. Otherwise it requests only the missing ones and returns
     * false at once, so locating must wait for the permission result.
     */
    public static boolean check(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> requestPermissionList = new ArrayList<>();

            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (requestPermissionList.size() == 0) {
                return true;
            }

            requestPermissions(requestPermissionList.toArray(new String[requestPermissionList.size()]), activity);
            return false;
        }
        return true;
    }

    @TargetApi(23)
    private static void requestPermissions(String[] permissions, Activity activity) {
        activity.requestPermissions(permissions, REQUEST_PERMISSION_LOCATION_CODE);
    }


    private AMapLocationListener mLocationListener;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Must run before startLocation, which throws while the client is null; another call builds a
     * fresh client and options.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();

        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(context);

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means success; if no listener is registered the fix is dropped.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    if (locationListener != null) {
                        BRLocation brLocation = new BRLocation();
                        // The fix time is in epoch milliseconds; accuracy, in metres, becomes the
                        // radius.
                        brLocation.setTime(DateTimeUtils.formatDate(new Date(aMapLocation.getTime())));
                        brLocation.setLatitude(aMapLocation.getLatitude());
                        brLocation.setLongitude(aMapLocation.getLongitude());
                        brLocation.setRadius(aMapLocation.getAccuracy());
                        brLocation.setStreet(aMapLocation.getStreet());
                        brLocation.setCity(aMapLocation.getCity());
                        brLocation.setCityCode(aMapLocation.getCityCode());
                        brLocation.setHasAddr(!TextUtils.isEmpty(aMapLocation.getAddress()));
                        brLocation.setAddrStr(aMapLocation.getAddress());
                        locationListener.onLocationChanged(brLocation);
                    }
                } else {
                    // 定位失败时重新定位
                    try {
                        // With once-location mode set below, each request gives one callback, so
                        // each failure starts exactly one new request.
                        startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Network timeout of 20 seconds, in milliseconds.
        mLocationOption.setHttpTimeOut(20000);

        //禁止使用缓存信息定位
        mLocationOption.setLocationCacheEnable(false);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        // With once-location, returns the most accurate recent fix rather than the first result.
        mLocationOption.setOnceLocationLatest(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    public void removeLocationListener() {

    }

    /**
     * Throws a plain Exception if init has not run.
     */
    public void startLocation() throws Exception {
        if (mLocationClient == null) {
            throw new Exception();
        }
        mLocationClient.startLocation();
    }


}
