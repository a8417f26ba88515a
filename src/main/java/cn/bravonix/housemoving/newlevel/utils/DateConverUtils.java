/*
 * Parses a date string with a caller-supplied pattern and returns its Unix time in whole seconds
 * as a string, or an empty string when parsing fails.
 */
package cn.bravonix.housemoving.newlevel.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverUtils {
    public static String dateToUnixSeconds(String dateStr, String dateFormatStr) {
        try {
            // The format uses the device's default locale and time zone, so the same string can
            // give different seconds on different devices.
            DateFormat format = new SimpleDateFormat(dateFormatStr);
            Date date = format.parse(dateStr);
            // 得到毫秒,除以1000得到秒(秒:10位数;毫秒:13位数)
            return String.valueOf(date.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
