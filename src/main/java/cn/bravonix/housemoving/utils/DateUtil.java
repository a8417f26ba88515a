/*
 * Formats a decimal millisecond epoch string as yyyy-MM-dd HH:mm:ss in the device's default time
 * zone, unlike Clock, which takes seconds; a non-numeric string throws NumberFormatException.
 */
package cn.bravonix.housemoving.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 毫秒时间戳转换为时间字符串
     */
    public static String formatTimestamp(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = format.getCalendar();
        int weeks = cal.get(Calendar.DAY_OF_WEEK);
        String timestamp = format.format(new Date(Long.parseLong(time)));
        return timestamp;
    }
}
