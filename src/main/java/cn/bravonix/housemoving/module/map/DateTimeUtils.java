/*
 * Formats a Date as local date-and-time text. A new SimpleDateFormat is made on each call, so that
 * non-thread-safe class is never shared between threads; the device's default time zone applies.
 */
package cn.bravonix.housemoving.module.map;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of location fixes.
 */
public class DateTimeUtils {

    /**
     * date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(date);
    }
}
