/*
 * String constants used as keys, plus one mutable static timestamp.
 */
package cn.bravonix.housemoving.utils;

public class Constant {
    public static final String SPLASH = "splash";// 闪屏页图片缓存
    public static final String CITY_CODE = "city_code";// 当前选取地址的城市
    public static final String SDK_AVAILABLE = "sdkAvailable";
    public static final String COM_MOV_TIME = "com_mov_time";
    public static final String HIGH_MOV_TIME = "high_mov_time";
    public static final String LONG_MOV_TIME = "long_mov_time";
    public static final String USER_LOGIN_INFO = "user_login_info";
    public static final String USER = "user";
    public static final String USER_PHONE = "user_phone"; // 用户手机号
    public static final String VERSION_CODE = "version_code";

    //是否是开发版本
    public static final String DEVELOP = "develop";


    public static final String BANNER_TIME = "banner_time";

    // 分享页面缓存
    public static final String SHARE_INFO = "share_info";
    //常用地址相关缓存
    public static final String COMMON_ADDRESS = "common_address";
    //设备信息
    public static final String DEVICE_INFO = "device_info";
    /**
     * This field is neither final nor a key: any code may reassign it, and it starts at 0 in each
     * process.
     */
    public static long timestamp = 0;

}
