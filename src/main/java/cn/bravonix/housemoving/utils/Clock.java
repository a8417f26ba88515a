/*
 * Keeps a server-aligned clock in whole seconds. setServerTime records the server's time together
 * with the device's elapsed-realtime reading, and later reads add the time elapsed since then, so
 * changes to the device's wall clock do not shift it. Formatting uses TIME_ZONE, which is GMT+8
 * unless reassigned.
 */
package cn.bravonix.housemoving.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Clock {
    private static long elapsedBase;
    private static long serverTimeBase;
    public static String TIME_ZONE = "GMT+8";

    public static Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        cal.setTime(getDate());
        return cal;
    }

    public static Date getDate() {
        return new Date(getServerTimeSeconds() * 1000);
    }

    public static long getServerTimeSeconds() {
        // Until setServerTime runs, or if it was given 0, the device clock is used. Example:
        // server time 1000 set at elapsed 5000 ms and read at 12500 ms gives 1000 + 7 = 1007.
        if (elapsedBase == 0 || serverTimeBase == 0) {
            return System.currentTimeMillis() / 1000;
        }
        long elapsed = SystemClock.elapsedRealtime() - elapsedBase;
        return serverTimeBase + (elapsed / 1000);
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        return sdf.format(new Date(time * 1000));
    }

    /**
     * 长整型字符串转换为时间格式
     */
    public static String formatTimeString(String time) {
        return formatTime(Long.parseLong(time));
    }

    public static void setServerTime(long serverTime) {
        serverTimeBase = serverTime;
        elapsedBase = SystemClock.elapsedRealtime();
    }

}
