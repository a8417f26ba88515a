/*
 * Forwards to Log.d only when BuildConfig.DEBUG is set, and passes a null message on as the text
 * "null".
 */
package cn.bravonix.housemoving.utils;

import android.util.Log;

import cn.bravonix.housemoving.BuildConfig;

/**
 * Debug log that is written only in debug builds.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg == null ? "null" : msg);
        }
    }
}
