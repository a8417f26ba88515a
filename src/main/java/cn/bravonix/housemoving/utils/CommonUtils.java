/*
 * Static helpers shared across the app: dp/px conversion, rate-limited toasts, trimming of Chinese
 * place names and prices, timestamp and number formatting, email and phone validation, hashing,
 * map marker icons and device identification. The helpers are independent; the only shared mutable
 * state is lastToastTime, which showToast uses and which showToastById and showAMapError reach
 * through it. getVersionCode, getDeviceId and getMacAddress2 share one flow: return the value
 * already held in a DeviceInfo, else compute it, write it into that DeviceInfo (creating one when
 * null) and persist it through StorageDeviceInfo. Many helpers get their context from
 * ApplicationController.getInstance(), so the application must exist before they are called.
 */
package cn.bravonix.housemoving.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;

import com.alibaba.sdk.android.tbrest.utils.MD5Utils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.AMapException;
import com.qiniu.android.utils.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CommonUtils {
    /**
     * Elapsed-realtime milliseconds at which showToast last displayed a toast; the initial 0 lets
     * the first toast through. Static and unsynchronized, so it is shared by every caller.
     */
    private static long lastToastTime = 0;

    /**
     * Returns true only when the WeChat app is installed and the API level it reports is at least
     * the constant below; failing either check gives false. A new IWXAPI is created on every call.
     */
    public static boolean isWeChatAvailable(Context context) {
        IWXAPI msgApi;
        msgApi = WXAPIFactory.createWXAPI(context, null);
        if (msgApi.isWXAppInstalled()) {
            if (msgApi.getWXAppSupportAPI() >= 570425345) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the event lies outside v's rectangle, false when v is null or not an EditText. The
     * rectangle is in window coordinates, so the event's getX/getY must be in the same space, such
     * as an event seen by the activity. Edges are exclusive: with left 100 and width 200, x = 100
     * counts as outside and x = 150 as inside.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g. 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Inverse of dpToPx with the same rounding, e.g. 100 px at density 2.75 gives 36.36 + 0.5,
     * truncated to 36.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The text comes from the application context's resources and then goes through showToast, so
     * it is subject to the same two-second throttle.
     */
    public static void showToastById(int id) {
        String text = ApplicationController.getInstance().getApplicationContext().getResources().getString(id);
        showToast(text);
    }

    /**
     * Asks the package manager for this app's own package; when the lookup fails the trace is
     * printed and "" is returned.
     */
    public static String getVersionName() {
        Context mContext = ApplicationController.getInstance().getBaseContext();
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Cuts at the last "市"; only when there is none, at the last "区"; only when neither is
     * present, at the last "县". The marker and everything after it are dropped, e.g. "广东省深圳市南山区"
     * has its last "市" at index 5 and gives "广东省深圳". Null or empty input is returned unchanged.
     */
    public static String cutBeforeLastDivision(String s) {
        if (!TextUtils.isEmpty(s)) {
            String result = s;
            int index = s.lastIndexOf("市");
            if (index == -1) {
                index = s.lastIndexOf("区");
            }
            if (index == -1) {
                index = s.lastIndexOf("县");
            }
            if (index != -1) {
                result = s.substring(0, index);
            }
            return result;
        }
        return s;
    }

    /**
     * Cuts at the first "市", e.g. "北京市朝阳区" gives "北京"; text without it, null and "" come back
     * unchanged.
     */
    public static String cutBeforeCity(String s) {
        if (!TextUtils.isEmpty(s)) {
            String result = s;
            int index = s.indexOf("市");
            if (index != -1) {
                result = s.substring(0, index);
            }
            return result;
        }
        return s;
    }

    /**
     * Unlike the sibling cutters, null gives "" here; text is cut at the first "元", so "120元/次"
     * gives "120".
     */
    public static String cutBeforeYuan(String s) {
        if (s == null) {
            return "";
        } else {
            String result = s;
            int index = s.indexOf("元");
            if (index != -1) {
                result = s.substring(0, index);
            }
            return result;
        }
    }

    /**
     * Cuts at the first "县" and drops the rest; null and "" are returned unchanged.
     */
    public static String cutBeforeCounty(String s) {
        if (!TextUtils.isEmpty(s)) {
            String result = s;
            int index = s.indexOf("县");
            if (index != -1) {
                result = s.substring(0, index);
            }
            return result;
        }
        return s;
    }

    /**
     * City name without its trailing "市", as the app keeps it ("北京市" and "北京" both give
     * "北京"); null gives "".
     */
    public static String normalizeCityName(String city) {
        if (city == null) {
            return "";
        }
        String result = city.trim();
        // The length check keeps a lone "市" from turning into an empty name.
        if (result.length() > 1 && result.endsWith("市")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * District name without a leading city ("北京市东城区" gives "东城区"); null gives "". A name that
     * starts with "市" (such as "市中区") is kept whole.
     */
    public static String formatDistrict(String district) {
        if (district == null) {
            return "";
        }
        String result = district.trim();
        int index = result.lastIndexOf("市");
        // The upper bound keeps a name that ends in "市" whole, so "北京市" stays as it is instead of
        // becoming empty.
        if (index > 0 && index < result.length() - 1) {
            result = result.substring(index + 1);
        }
        return result;
    }

    /**
     * UTF-8 URL encoding of a query value; null gives "".
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected; it would return
            // the value unencoded.
            return value;
        }
    }

    /**
     * Android version of the device, e.g. "14".
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns a new bitmap of maker's size and config: the whole area is filled with color and
     * maker is drawn over it, so color shows through maker's transparent pixels. The same paint is
     * used for drawing maker, so an alpha in color also fades maker itself. maker is left
     * untouched.
     */
    public static Bitmap overlayColor(int color, Bitmap maker) {

        Bitmap tmp2 = null;
        Paint p2 = null;
        p2 = new Paint();
        p2.setColor(color);

        tmp2 = Bitmap.createBitmap(maker.getWidth(), maker.getHeight(),
                maker.getConfig());
        Canvas canvas = new Canvas(tmp2);
        canvas.drawRect(0, 0, maker.getWidth(), maker.getHeight(), p2);
        canvas.drawBitmap(maker, 0, 0, p2);
        return tmp2;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's manifest flags; any exception leaves the result false.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            /* debuggable variable will remain false */
        }
        return debuggable;
    }

    /**
     * When deviceInfo is null or its fr is 0 or less, reads versionCode from the package manager,
     * stores it in fr of the given (or a new) DeviceInfo and saves that through StorageDeviceInfo;
     * the caller's object is changed in place. Otherwise fr is returned without any lookup. A
     * failed lookup returns 0 and saves nothing.
     */
    public static int getVersionCode(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.fr <= 0) {
            Context mContext = ApplicationController.getInstance().getBaseContext();
            // 获取packagemanager的实例
            PackageManager packageManager = mContext.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            try {
                PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                int version = packInfo.versionCode;
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo();
                }
                deviceInfo.fr = version;
                new StorageDeviceInfo().set(deviceInfo);
                return version;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return deviceInfo.fr;
        }
    }

    /**
     * 时间戳，秒为单位, 返回yyyy-MM-dd HH:mm字符串
     */
    public static  String formatTimestamp(long timestamp) {
        // A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared. The zone
        // is fixed at GMT+8 whatever the device setting, and seconds become milliseconds below, so
        // 0 gives "1970-01-01 08:00".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimeZone etZone = TimeZone.getTimeZone("GMT+8");
        formatter.setTimeZone(etZone);
        Date date = new Date(timestamp*1000);
        return formatter.format(date);
    }

    /**
     * Only all-digit strings are converted; any other text is returned as is. An all-digit value
     * that does not fit in an int, such as a 13-digit millisecond timestamp, fails parseInt and
     * leaves time at 0, giving "1970-01-01 08:00"; an empty string takes the same path.
     */
    public static String formatTimestampString(String timestamp) {
        String dateStr = timestamp;
        if (TextUtils.isDigitsOnly(timestamp)) {
            int time = 0;
            try {
                time = Integer.parseInt(timestamp);
            } catch (Exception e) {

            }
            dateStr = formatTimestamp(time);
        }
        return dateStr;
    }

    /**
     * Active means the fragment is attached to an activity that is not finishing; a null fragment
     * is never active.
     */
    public static boolean isFragmentActive(Fragment fragment) {
        if (fragment == null) return false;
        Activity activity = fragment.getActivity();
        return !(activity == null || activity.isFinishing());
    }

    /**
     * Throttle: a toast is shown only if more than 2000 ms have passed since the last one shown,
     * and messages inside that window are dropped, not queued. Shown at t = 10000, a call at 11500
     * is dropped and one at 12001 is shown. Null or empty text is ignored and does not move the
     * timer. Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (SystemClock.elapsedRealtime() - lastToastTime > 2000) {
                Context context = ApplicationController
                        .getInstance().getApplicationContext();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                lastToastTime = SystemClock.elapsedRealtime();
            }

        }
    }

    /**
     * Each known error code throws an AMapException carrying a Chinese message, which the catch
     * below turns into a throttled toast of that message; 1000 and codes not listed show nothing.
     */
    public static void showAMapError(int rCode) {
        //错误返回码
        try {
            switch (rCode) {
                case 1000:
                    break;
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");
                case 1003:
                    throw new AMapException("请求服务不存在");
                case 1004:
                    throw new AMapException("访问已超出日访问量");
                case 1005:
                    throw new AMapException("用户访问过于频繁");
                case 1006:
                    throw new AMapException("用户IP无效");
                case 1007:
                    throw new AMapException("用户域名无效");
                case 1008:
                    throw new AMapException("用户MD5安全码未通过");
                case 1009:
                    throw new AMapException("请求key与绑定平台不符");
                case 1010:
                    throw new AMapException("IP访问超限");
                case 1011:
                    throw new AMapException("服务不支持https请求");
                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");
                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                case 1100:
                    throw new AMapException("请求服务响应错误");
                case 1101:
                    throw new AMapException("引擎返回数据异常");
                case 1102:
                    throw new AMapException("服务端请求链接超时");
                case 1103:
                    throw new AMapException("读取服务结果超时");
                case 1200:
                    throw new AMapException("请求参数非法");
                case 1201:
                    throw new AMapException("缺少必填参数");
                case 1202:
                    throw new AMapException("请求协议非法");
                case 1203:
                    throw new AMapException("其他未知错误");
                case 1800:
                    throw new AMapException("没有对应的错误");
                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");
                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");
                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");
                case 1900:
                    throw new AMapException("未知错误");
                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");
                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");
                case 2000:
                    throw new AMapException("tableID格式不正确不存在");
                case 2001:
                    throw new AMapException("ID不存在");
                case 2002:
                    throw new AMapException("服务器维护中");
                case 2003:
                    throw new AMapException("key对应的tableID不存在");
                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");
                case 2202:
                    throw new AMapException("NearbyInfo对象为空");
                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");
                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");
                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                case 3003:
                    throw new AMapException("起点终点距离过长");
                case 4000:
                    throw new AMapException("短串分享认证失败");
                case 4001:
                    throw new AMapException("短串请求失败");
                default:
                    break;
            }
        } catch (Exception e) {
            showToast(e.getMessage());

        }
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 是否是全数字
     */
    public static boolean isAllDigits(String str) {
        // The null/empty check matters because the "*" in the pattern would otherwise accept an
        // empty string.
        if (TextUtils.isEmpty(str))
            return false;
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * True when either the mobile or the landline pattern matches the whole string.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return isMobileNumber(phoneNumber) || isTelephoneNumber(phoneNumber);
    }

    /**
     * Matches an 11-digit number starting with 1 followed by a digit from 3 to 9, optionally
     * prefixed by 2 or 3 digits in parentheses or 3 digits and a hyphen; "13800000000" and
     * "086-13800000000" both match.
     */
    public static boolean isMobileNumber(String mobile) {
        Pattern pattern = Pattern
                .compile("^((\\(\\d{2,3}\\))|(\\d{3}\\-))?1[3,4,5,6,7,8,9]\\d{9}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Matches a 7- or 8-digit local number with an optional "-extension" and an optional area or
     * country prefix in forms such as "(010)", "010-" or "+86-010-"; "010-12345678" and
     * "12345678-123" both match.
     */
    public static boolean isTelephoneNumber(String phoneNumber) {
        Pattern pattern = Pattern
                .compile("^((\\(\\+?[0-9]{2,4}\\-[0-9]{3,4}\\)\\-?)|(\\([0-9]{3,4}\\)\\-?)|(\\(?\\+?[0-9]{2,4}\\-[0-9]{3,4}\\)?\\-)|(\\(?[0-9]{3,4}\\)?\\-))?([0-9]{7,8})(\\-[0-9]+)?$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * Each char is cast to a single byte, keeping only its low 8 bits, so the digest equals MD5 of
     * the ISO-8859-1 bytes; characters above U+00FF contribute only their low byte. The result is
     * 32 lower-case hex characters, "" when MD5 is unavailable, and null input throws.
     */
    public static String md5(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);

        StringBuilder hexValue = new StringBuilder();
        for (byte b : md5Bytes) {
            // The mask turns the signed byte into 0 to 255, and values below 16 get a leading zero
            // so every byte yields two characters, e.g. 0x0a gives "0a".
            int val = ((int) b) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * The form a password is sent in (password login, reset): its MD5 as lower-case hex, so the
     * plain password never leaves the device. Null gives "".
     */
    public static String encryptPassword(String password) {
        if (password == null) {
            return "";
        }
        return md5(password);
    }

    /**
     * Encrypts with DES in CBC mode and PKCS5 padding, with key and IV both made from the bytes of
     * the same literal, and returns Base64 with DEFAULT flags, which adds line breaks. src is
     * turned into bytes with the platform default charset. Any exception leaves result as src, so
     * the input comes back unencrypted, and null input comes back as null.
     */
    public static final String desEncrypt(String src) {
        String result = src;
        try {
            DESKeySpec dk = null;
            try {
                dk = new DESKeySpec("YOUR_KEY".getBytes());
            } catch (Exception e) {
            }
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dk);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("YOUR_KEY".getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] data = src.getBytes();
            byte[] encryptedData = cipher.doFinal(data);
            result = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Only the GPS provider is checked, not network location; an exception from the query is
     * logged and gives false.
     */
    public static final boolean isGpsEnabled(Context context) {
        LocationManager cancelLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = false;
        try {
            ok = cancelLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting the settings screen from a non-activity context; a
     * failure to start it is only logged.
     */
    public static final void openLocationSettings(Context context) {
        Intent intent;
        try {
            intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is passed to Vibrator.vibrate(long), which takes milliseconds, so 500 vibrates for
     * half a second.
     */
    public static void vibrate2(Activity v, long sec) {
        Vibrator vibrator = (Vibrator) v.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(sec);
    }

    /**
     * Sends the event through MobclickAgent with the application context; any exception is
     * swallowed so analytics cannot break the caller.
     */
    public static void trackEvent(String event) {
        try {
            MobclickAgent.onEvent(ApplicationController.getInstance().getApplicationContext(), event);
        } catch (Exception e) {

        }
    }

    /**
     * Removes every "+86" and space, then keeps the result only if it passes isPhoneNumber, else
     * returns "": "+86 138 0000 0000" gives "13800000000". Null input throws.
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String pn = phoneNumber.replace("+86", "").replace(" ", "").trim();
        if (isPhoneNumber(pn)) {
            return pn;
        }
        return "";
    }

    /**
     * Two lower-case hex characters per byte, left-padded with zero; anything past 32 characters
     * (16 bytes) is cut off and logged, so a 20-byte SHA-1 digest gives 32 of its 40 characters.
     */
    private static String toDeviceIdHex(byte[] bytes) {
        StringBuilder retString = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                retString.append("0");
            }
            retString.append(hex);
        }
        String result = retString.toString();
        if (result.length() > 32) {
            result = result.substring(0, 32);
            Log.e("devicdeid", result);
        }
        return result.toLowerCase(Locale.CHINA);
    }

    /**
     * Copies the asset only when no file of that name exists in the files directory, so an
     * existing copy is never refreshed. IOException is logged and not rethrown.
     */
    public static void copyAssetToFiles(Context context, String filename) {
        try {
            File dir = context.getFilesDir();

            File file = new File(dir, filename);
            if (file.exists()) {
                return;
            }

            InputStream inputStream = context.getAssets().open(filename);
            OutputStream outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String unescapeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * Pads the integer part with zeros to at least four digits and drops the fraction with
     * DecimalFormat's default half-even rounding: 12.6 gives "0013" and 12345 gives "12345". Null
     * throws.
     */
    public static String formatFourDigits(Double d) {
        return new DecimalFormat("##0000").format(d);
    }

    /**
     * Exactly two decimals and at least one integer digit with half-even rounding: 3.14159f gives
     * "3.14" and 0.5f gives "0.50". The decimal separator follows the default locale.
     */
    public static String formatTwoDecimals(float d) {
        return new DecimalFormat("##0.00").format(d);
    }

    /**
     * Rounds half-even to a whole number, so 2.5f gives "2" and 3.5f gives "4".
     */
    public static String formatNoDecimals(float d) {
        return new DecimalFormat("##0").format(d);
    }

    /**
     * Returns "" if the settings lookup throws; the lookup itself may return null, which
     * getDeviceId checks for.
     */
    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return androidId;
    }

    /**
     * Type 1 gives the start icon, 2 the end icon and 3 the midpoint icon; any other type returns
     * null.
     */
    public static BitmapDescriptor getRouteMarker(int type) throws Exception {
        BitmapDescriptor icon = null;
        switch (type) {
            case 1:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.mark_start);
                break;
            case 2:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.mark_end);
                break;
            case 3:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.midpoint);
        }
        return icon;
    }

    /**
     * 按类型选取标记图标，其余未用的图标回收
     */
    public static BitmapDescriptor selectMarkerDescriptor(int driversCauseType) throws Exception {
        // All four descriptors are decoded before the switch; types 2, 3 and 6 pick a "mark" icon
        // and every other type keeps the first one. The caller owns the returned descriptor and
        // must not let it be recycled here.
        BitmapDescriptor markerDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.sijifenpei_xiaomian);
        BitmapDescriptor br_jb = BitmapDescriptorFactory
                .fromResource(R.drawable.mark_jb);
        BitmapDescriptor br_xh = BitmapDescriptorFactory
                .fromResource(R.drawable.mark_xh);
        BitmapDescriptor br_wh = BitmapDescriptorFactory
                .fromResource(R.drawable.mark_wh);
        switch (driversCauseType) {
            case 2:
                markerDescriptor.recycle();
                br_xh.recycle();
                markerDescriptor = br_jb;
                break;
            case 3:
                markerDescriptor.recycle();
                br_jb.recycle();
                markerDescriptor = br_xh;
                break;
            case 6:
                markerDescriptor.recycle();
                br_jb.recycle();
                markerDescriptor = br_wh;
                break;
            default:
                br_jb.recycle();
                br_xh.recycle();
                break;
        }
        return markerDescriptor;
    }

    /**
     * Appends to a fixed prefix the last digit of the length of several Build fields; the hash of
     * that string forms the UUID's high 64 bits and the hash of Build.SERIAL the low bits. Nothing
     * random is used, so the same device always yields the same UUID; any exception gives "".
     */
    private static String generateDeviceUuid() {
        try {
            final String REAL_INFO = "3883756"
                    + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            // Both int hash codes are sign-extended to the long halves of the UUID.
            UUID deviceUuid = new UUID(REAL_INFO.hashCode(),
                    Build.SERIAL.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Hashes the UTF-8 bytes of s, giving a 20-byte digest on success.
     */
    private static byte[] sha1(String s) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("SHA1");
            messagedigest.reset();
            messagedigest.update(s.getBytes("UTF-8"));
            return messagedigest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * Returns "" and stores nothing until the privacy agreement flag is set. After that, a stored
     * deviceid wins; otherwise the telephony device ID is tried, and if that is empty or denied, a
     * fallback is built in the finally block. The chosen id is written into the given or a new
     * DeviceInfo and saved, so later calls return it from the cache.
     */
    public static String getDeviceId(Context context, DeviceInfo deviceInfo) {
        String deviceID = "";
        if (!Boolean.valueOf(ConfigUtils.getInstance(context).getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT))) {
            return "";
        }
        if (deviceInfo != null&&!StringUtils.isNullOrEmpty(deviceInfo.deviceid)) {
            deviceID = deviceInfo.deviceid;
            return deviceID;
        }else {
            try {
                TelephonyManager cm = (TelephonyManager) ApplicationController.getInstance().getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (cm.getDeviceId() != null) {
                    deviceID = cm.getDeviceId();
                }
            } catch (SecurityException e) {
                //some no imei device use unique no in replace
            } catch (Throwable e) {
                // Any other failure is rethrown, but the finally block still computes and saves a
                // fallback id before the exception leaves this method.
                throw e;
            } finally {
                if (TextUtils.isEmpty(deviceID)) {
                    // Joins the Android ID, serial number and dashless device UUID with "|"
                    // (skipping empty parts) and uses the hex MD5 of that string, so the id stays
                    // stable across reinstalls on the same hardware.
                    StringBuilder sbDeviceUniqueGUID = new StringBuilder();
                    String androidID = getAndroidId(context);
                    String serialNumber = getSerialNumber();
                    String uuid = generateDeviceUuid().replace("-", "");
                    if (androidID != null && androidID.length() > 0) {
                        sbDeviceUniqueGUID.append(androidID).append("|");
                    }
                    if (serialNumber != null && serialNumber.length() > 0) {
                        sbDeviceUniqueGUID.append(serialNumber).append("|");
                    }
                    if (uuid != null && uuid.length() > 0) {
                        sbDeviceUniqueGUID.append(uuid);
                    }
                    if (sbDeviceUniqueGUID.length() > 0) {
                        try {
                            String sha1Str = MD5Utils.getMd5Hex(sbDeviceUniqueGUID.toString().getBytes());
                            if (sha1Str != null && sha1Str.length() > 0) {
                                deviceID = sha1Str;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Only reached when all three parts are empty; this id is random, so it
                        // stays stable only because it is saved below.
                        deviceID = UUID.randomUUID().toString().replace("-", "");
                    }
                }
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo();
                }
                deviceInfo.deviceid = deviceID;
                new StorageDeviceInfo().set(deviceInfo);
            }
            return deviceID;
        }

    }

    /**
     * Returns a stored macAddress when present; otherwise reads it from the Wi-Fi connection info,
     * saving "UNKNOWN" when that gives null and "" when it throws. A saved "" fails the
     * isNullOrEmpty check, so it is looked up again next time, while "UNKNOWN" is kept.
     */
    public static String getMacAddress2(DeviceInfo deviceInfo) {
        if (deviceInfo != null && !StringUtils.isNullOrEmpty(deviceInfo.macAddress)) {
            return deviceInfo.macAddress;
        }
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) ApplicationController.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        try {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            macAddress = "";
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        deviceInfo.macAddress = macAddress != null ? macAddress : "UNKNOWN";
        new StorageDeviceInfo().set(deviceInfo);
        return deviceInfo.macAddress;
    }

    /**
     * Returns -1 with no active network or one that is neither mobile nor Wi-Fi, 1 for Wi-Fi, 2
     * for mobile, and 3 for mobile whose extra info equals "cmnet" ignoring case.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            return -1;
        }
        int netType = mNetworkInfo.getType();
        int netFlag = -1;

        if (netType == ConnectivityManager.TYPE_MOBILE) {
            if (mNetworkInfo.getExtraInfo() != null && mNetworkInfo.getExtraInfo().toLowerCase().equals("cmnet")) {
                netFlag = 3;
            } else {
                netFlag = 2;
            }
        } else if (netType == ConnectivityManager.TYPE_WIFI) {
            netFlag = 1;
        }
        return netFlag;
    }

    /**
     * @return 电信运营商 中国移动,中国联通,中国电信等
     */
    public static String getCarrierName() {
        // Only the start of the subscriber ID is checked, against four prefixes; any other prefix,
        // a null ID or an exception such as a missing phone-state permission gives "".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationController.getInstance().getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSubscriberId();
            if (operator == null) {
                return "";
            }

            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                //中国移动
                return "中国移动";
            } else if (operator.startsWith("46001")) {
                //中国联通
                return "中国联通";
            } else if (operator.startsWith("46003")) {
                //中国电信
                return "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Reads Build.SERIAL; an exception is logged and leaves "".
     */
    private static String getSerialNumber() {
        String serialNumber = "";
        try {
            serialNumber = android.os.Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serialNumber;
    }

    /**
     * Returns {widthPixels, heightPixels} from the default display. getMetrics reports the area
     * available to the app, which can be smaller than the physical screen when system bars are
     * left out.
     */
    public static int[] getScreenSize(Activity con) {
        int[] ret = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        con.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ret[0] = metrics.widthPixels;
        ret[1] = metrics.heightPixels;
        return ret;
    }
}
