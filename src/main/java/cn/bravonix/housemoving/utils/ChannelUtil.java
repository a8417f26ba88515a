/*
 * Finds the app's distribution channel name. It tries a static cache, then the from_detail field
 * of the stored DeviceInfo, then the channel block read from the installed APK through Walle, and
 * writes an APK hit back into DeviceInfo. It also parses the APK's extra payload as a JSON string
 * map and reports the installed version code.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.meituan.android.walle.PayloadReader;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtil {


    private static String channelCache;

    private final static String CHANNEL_KEY = "cztchannel";
    private final static String CHANNEL_VERSION_KEY = "cztchannel_version";

    public final static int PAYLOAD_ID = 0x71777777;

    public static String getChannel(Context mContext) {
        return getChannelOrDefault(mContext, "Umeng");
    }

    /**
     * Example: with nothing stored and an APK channel of store_a, the first call returns store_a,
     * stores it and caches it, and later calls return the cache at once. When every source is
     * empty the default is returned but not cached, so the next call runs the lookups again.
     */
    public static String getChannelOrDefault(Context mContext, String defaultChannel) {
        //use cache first
        if (!TextUtils.isEmpty(channelCache)) return channelCache;
        channelCache = getChannelFromDevice(mContext);
        if (!TextUtils.isEmpty(channelCache)) return channelCache;
        channelCache = readChannelFromApk(mContext, CHANNEL_KEY);
        if (!TextUtils.isEmpty(channelCache)) {
            saveChannel(mContext, channelCache);
            return channelCache;
        }
        return defaultChannel;
    }

    private static String getChannelFromDevice(Context mContext) {
        DeviceInfo info = new StorageDeviceInfo().get();
        if (info != null && !StringUtils.isNullOrEmpty(info.from_detail)) {
            return info.from_detail;
        } else {
            return "";
        }
    }

    /**
     * Nothing is persisted when no DeviceInfo has been stored yet; the value then lives only in
     * channelCache for this process.
     */
    private static void saveChannel(Context mContext, String channel) {
        DeviceInfo info = new StorageDeviceInfo().get();
        if (info != null) {
            info.from_detail = channel;
            new StorageDeviceInfo().set(info);
        }
    }

    /**
     * Returns null when there is no ApplicationInfo, and "" when the source path is empty, the
     * lookup yields nothing or anything throws. Callers test the result with TextUtils.isEmpty,
     * which treats null and "" alike.
     */
    private static String readChannelFromApk(Context context, String defaultChannel) {
        String channel = "";
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            String sourceDir = appInfo.sourceDir;
            if (TextUtils.isEmpty(sourceDir)) {
                return "";
            }
            ChannelInfo info = ChannelReader.a(new File(sourceDir));
            if (info != null) {
                channel = info.a();
            }

        } catch (Throwable e) {

        }
        return channel;
    }


    /**
     * Returns a map of each top-level key to json.getString(key), or null when the payload is
     * absent or is not valid JSON.
     */
    public static Map<String, String> parseChannelMap(File file) {
        try {
            String extraChannel = readPayload(file);
            if (extraChannel != null) {
                JSONObject json = new JSONObject(extraChannel);
                Iterator it = json.keys();
                Map<String, String> map = new HashMap<>();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    map.put(key, json.getString(key));
                }
                return map;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readPayload(File file) {
        return PayloadReader.d(file, PAYLOAD_ID);
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getVersionCode(Context context) {

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int version = pi.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 signals that the package manager could not find this package.
        return -1;
    }
}
