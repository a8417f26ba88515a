/*
 * Builds the date and day-name labels of the time picker and tests whether two instants share a
 * calendar day. Every comparison goes through dayDiff, which cuts both instants to midnight in
 * Clock.TIME_ZONE and counts the whole days between them. A day cell's labels are then chosen from
 * that count.
 */
package cn.bravonix.housemoving.newlevel.utils;

import cn.bravonix.housemoving.utils.Clock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day and time labels of the time pickers. All calendar work is done in the server's time zone
 * (Clock.TIME_ZONE), so "today" is the server's today.
 */
public class TimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1: SUNDAY is 1 and SATURDAY is 7, so the array starts
     * with Sunday.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(Clock.TIME_ZONE));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Days between the calendar days of the two instants (millis): 0 for the same day, 1 when time
     * is on the day after base, -1 for the day before. Works across a year end.
     */
    private static int dayDiff(long time, long base) {
        Calendar timeDay = calendarOf(time);
        Calendar baseDay = calendarOf(base);
        for (Calendar c : new Calendar[]{timeDay, baseDay}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        long diff = timeDay.getTimeInMillis() - baseDay.getTimeInMillis();
        // Rounding, not truncating, absorbs 23- or 25-hour days around a daylight-saving change.
        // Example: time at 23:50 on one day against base at 00:10 the next day gives midnights one
        // day apart, so -1.
        return (int) Math.round(diff / (24 * 60 * 60 * 1000d));
    }

    /**
     * Whether the two instants (millis) fall on the same day.
     */
    public static boolean isSameDay(long time, long base) {
        return dayDiff(time, base) == 0;
    }

    /**
     * Whether time (millis) falls on the day after base.
     */
    public static boolean isNextDay(long time, long base) {
        return dayDiff(time, base) == 1;
    }

    /**
     * The label appended to a "MM月dd日" date for a day this many days after today: " 今天",
     * " 明天" or " 后天"; any other distance gets no label.
     */
    public static String getRelativeDayLabel(int days) {
        // Each label starts with a space so it can follow the date directly.
        switch (days) {
            case 0:
                return " 今天";
            case 1:
                return " 明天";
            case 2:
                return " 后天";
            default:
                return "";
        }
    }

    /**
     * The two labels of a day cell for a day given as a timestamp in seconds: the date
     * ("MM月dd日") and the day name, which is "今天", "明天" or "后天" for the next days and the week
     * day ("周一") after that.
     */
    public static String[] getDateLabels(String daySeconds) {
        // Seconds become millis; a non-numeric string throws NumberFormatException.
        long millis = Long.parseLong(daySeconds) * 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // Same zone as dayDiff, so the printed date and the day count agree.
        dateFormat.setTimeZone(TimeZone.getTimeZone(Clock.TIME_ZONE));
        String date = dateFormat.format(calendarOf(millis).getTime());
        int days = dayDiff(millis, Clock.getServerTimeSeconds() * 1000);
        // trim drops the leading space meant for appending; an empty result means a past day or
        // one three or more days away, and falls back to the week day.
        String dayName = getRelativeDayLabel(days).trim();
        if (dayName.isEmpty()) {
            dayName = WEEK_DAYS[calendarOf(millis).get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new String[]{date, dayName};
    }

    /**
     * A moving time given in seconds, as "yyyy-MM-dd HH:mm".
     */
    public static String formatTimestamp(Long seconds) {
        return Clock.formatTime(seconds);
    }
}
