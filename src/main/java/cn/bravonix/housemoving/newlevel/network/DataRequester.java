package cn.bravonix.housemoving.newlevel.network;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.newlevel.network.requester.NetworkManager;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.torvenor.RsaMain;
import com.qiniu.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DataRequester {
    private final String logTag = DataRequester.class.getSimpleName();
    private static boolean enabled = true;
    private static Context applicationContext;
    private NetworkManager networkManager;


    /**
     * session_id and token are added only when non-empty; fr, appversion, uniqueId and dvkey are
     * always added.
     */
    private Map buildCommonParams() {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(new StorageUserLoginInfo().getSessionId())) {
            map.put("session_id", new StorageUserLoginInfo().getSessionId());
        }
        if (!TextUtils.isEmpty(new StorageUserLoginInfo().getToken())) {
            map.put("token", new StorageUserLoginInfo().getToken());
        }
        DeviceInfo deviceInfo = new StorageDeviceInfo().getDeviceInfo();
        // fr joins a fixed prefix with the app version, e.g. version 512 gives android_m_512.
        map.put("fr", "android_m_" + CommonUtils.getAppVersion(deviceInfo));
        map.put("appversion", CommonUtils.getAppVersion(deviceInfo) + "");
        map.put("uniqueId", ApplicationController.getInstance().getUniqueId());
        // deviceid and macAddress are sent only after the privacy agreement has been accepted.
        if (Boolean.valueOf(ConfigUtils.getInstance(ApplicationController.getInstance()).getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT))) {
            // applicationContext is assigned in getInstance before the singleton is first created.
            map.put("deviceid", CommonUtils.getDeviceId(applicationContext, deviceInfo));
            map.put("macAddress", CommonUtils.getMacAddress(deviceInfo));
        }
        map.put("dvkey", RsaMain.getEncodedDeviceId(ApplicationController.getInstance().getApplicationContext()));

        if (!TextUtils.isEmpty(ChannelUtil.getChannel(ApplicationController.getInstance()))) {
            map.put("from_detail", ChannelUtil.getChannel(ApplicationController.getInstance()));
        }
        String stringByKey = ConfigUtils.getInstance(ApplicationController.getInstance().getApplicationContext()).getStringByKey("city_code");
        // cityCode is omitted when StringUtils.b returns true for the stored value.
        if (!StringUtils.b(stringByKey)) {
            map.put("cityCode", stringByKey);
        }
        return map;
    }

    private DataRequester() {

    }

    /**
     * 多线程安全单例模式
     */
    private static class SingletonHolder {
        private static final DataRequester instance = new DataRequester();
    }

    /**
     * Only the first call's context is kept, as its application context, and later contexts are
     * ignored; a null context on that first call throws.
     */
    public final static DataRequester getInstance(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        return SingletonHolder.instance;
    }

}
