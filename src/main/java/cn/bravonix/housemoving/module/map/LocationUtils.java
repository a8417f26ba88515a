/*
 * Wraps the AMap location client to get one high-accuracy fix and hand it to a single registered
 * LocationListener as a BRLocation. Callers check or request permissions with
 * checkLocationPermissions, take the shared instance from getInstance, set a listener, call
 * initLocation to build and configure the client, then call startLocation. Each AMap callback
 * either converts a successful fix into a BRLocation or, on a null or failed result, starts
 * locating again. The listener field is shared by the setter, removeLocationListener and that
 * callback.
 */
package cn.bravonix.housemoving.module.map;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.bravonix.housemoving.module.map.bean.BRLocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Date;

public class LocationUtils {

    /**
     * Request code passed to Activity.requestPermissions; the grant result comes back to that
     * activity's onRequestPermissionsResult tagged with 3.
     */
    private static final int REQUEST_PERMISSION_CODE = 3;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LocationUtils instance;
    private Context appContext;

    public LocationUtils(Context appContext) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // Activity.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Returns true when both fine and coarse location are granted, or below Android 6.0 where
     * runtime checks do not apply. Otherwise it requests only the missing permissions and returns
     * false, so the caller must wait for the result; for example, fine denied and coarse granted
     * requests only ACCESS_FINE_LOCATION.
     */
    public static boolean checkLocationPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> unstatisledList = new ArrayList<>();
            //判断是否有定位权限
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                unstatisledList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            //判断是否有粗略定位权限
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                unstatisledList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (unstatisledList.size() == 0) {
                return true;
            }

            requestLocationPermissions((String[]) unstatisledList.toArray(
                    new String[unstatisledList.size()]),
                    activity);
            return false;
        }
        return true;

    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static final LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestLocationPermissions(String[] permissions, Activity activity) {
        activity.requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }


    private LocationListener locationListener;

    public void setLocationListener(LocationListener locationListener){
        this.locationListener = locationListener;
    }

    public interface LocationListener{
        void onLocation(BRLocation brLocation);
    }

    //声明AMapLocationClientOption对象；
    private AMapLocationClientOption clientOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    private AMapLocationListener aMapLocationListener;


    /**
     * Must run before startLocation, which throws while the client is null; calling it again
     * replaces the client and its callback.
     */
    public void initLocation() {
        clientOption = new AMapLocationClientOption();
        //初始化定位
        locationClient = new AMapLocationClient(appContext);
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 marks a successful fix; with no listener set, that fix is
                // dropped.
                if(null!=aMapLocation && aMapLocation.getErrorCode() == 0){
                    if (null != locationListener) {
                        BRLocation brLocation = new BRLocation();
                        brLocation.setTime(DateTimeUtils.formatDate(new Date(aMapLocation.getTime())));
                        brLocation.setLatitude(aMapLocation.getLatitude());//获取纬度
                        brLocation.setLongitude(aMapLocation.getLongitude());//获取经度
                        brLocation.setRadius(aMapLocation.getAccuracy());//获取精度信息
                        brLocation.setStreet(aMapLocation.getStreet());
                        brLocation.setCity(aMapLocation.getCity());
                        brLocation.setCityCode(aMapLocation.getCityCode());
                        // True when AMap returned a non-empty address, so consumers can test
                        // hasAddr instead of checking addrStr.
                        brLocation.setHasAddr(!TextUtils.isEmpty(aMapLocation.getAddress()));
                        brLocation.setAddrStr(aMapLocation.getAddress());
                        locationListener.onLocation(brLocation);
                    }
                }else{
                    try {
                        // The client is set to locate once, so each start yields one callback;
                        // every null or failed callback starts a new attempt.
                        startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        //设置定位回调监听
        locationClient.setLocationListener(aMapLocationListener);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络请求超时时间
        clientOption.setHttpTimeOut(20000);
        //设置定位缓存
        clientOption.setLocationCacheEnable(false);
        //设置是否只定位一次
        clientOption.setOnceLocation(true);
        //设置是否返回地址信息
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocationLatest(true);

        //不允许模拟位置
        clientOption.setMockEnable(false);
        clientOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
    }


    /**
     * 移除定位监听
     */
    public void removeLocationListener() {
        // Only detaches the listener; a running request still completes and its result is
        // discarded.
        this.locationListener = null;
    }

    /**
     * 开始定位
     */
    public void startLocation() throws Exception {
        // A null client means initLocation has not been called yet.
        if (locationClient == null) {
            throw new Exception();
        }
        locationClient.startLocation();
    }


}
