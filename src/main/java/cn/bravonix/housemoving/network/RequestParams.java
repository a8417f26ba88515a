package cn.bravonix.housemoving.network;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.torvenor.RsaMain;

import java.util.HashMap;

/**
 * Form parameters of one API request (sent as @FieldMap).
 */
public class RequestParams extends HashMap<String, String> {

    public RequestParams() {
        super();
    }

    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /**
     * 公共参数, added to every form request:
     * session_id and token when a login is stored; fr, appversion, uniqueId, dvkey always;
     * from_detail (channel) and cityCode when known; deviceid and macAddress only after the
     * privacy agreement has been accepted.
     */
    public static RequestParams getCommonParams() {
        RequestParams params = new RequestParams();
        ApplicationController app = ApplicationController.getInstance();
        StorageUserLoginInfo loginInfo = new StorageUserLoginInfo();
        if (!TextUtils.isEmpty(loginInfo.getSessionId())) {
            params.put("session_id", loginInfo.getSessionId());
        }
        if (!TextUtils.isEmpty(loginInfo.getToken())) {
            params.put("token", loginInfo.getToken());
        }
        if (app == null) {
            return params;
        }
        Context context = app.getApplicationContext();
        DeviceInfo deviceInfo = new StorageDeviceInfo().get();
        int appVersion = CommonUtils.getVersionCode(deviceInfo);
        params.put("fr", "android_m_" + appVersion);
        params.put("appversion", appVersion + "");
        params.put("uniqueId", app.getUniqueId());
        Boolean agreed = ConfigUtils.getInstance(context).getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT);
        if (agreed != null && agreed) {
            // The two calls may store what they find, so the device info is read again for each.
            params.put("deviceid", CommonUtils.getDeviceId(context, new StorageDeviceInfo().get()));
            params.put("macAddress", CommonUtils.getMacAddress2(new StorageDeviceInfo().get()));
        }
        params.put("dvkey", RsaMain.getEncodedDeviceId(context));
        String channel = ChannelUtil.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            params.put("from_detail", channel);
        }
        String cityCode = ConfigUtils.getInstance(context).getStringByKey("city_code");
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("cityCode", cityCode);
        }
        return params;
    }
}
