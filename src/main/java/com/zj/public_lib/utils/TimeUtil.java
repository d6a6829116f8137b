/*
 * Formats server timestamps, given as strings of seconds, into date and time patterns, and reads
 * the current clock for time-of-day, weekday and week-of-month checks. All formatting goes through
 * format, which returns non-numeric text unchanged and null as an empty string.
 */
package com.zj.public_lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 时间工具，服务器时间为秒级时间戳
 */
public class TimeUtil {

    private static String format(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            // Seconds times 1000 gives the milliseconds Date expects, formatted in the device's
            // default time zone. For example, " 90 " trims to 90 and becomes 90000 ms.
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            // 已经是可显示的文字
            return seconds;
        }
    }

    /** yyyy-MM-dd HH:mm */
    public static String getMyDate(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd */
    public static String getJobDate(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** HH:mm */
    public static String getHHSS(String seconds) {
        return format(seconds, "HH:mm");
    }

    /**
     * 现在是否已到 clock (HH:mm) 时刻
     */
    public static boolean equalTime(String clock) {
        try {
            String[] hm = clock.trim().split(":");
            Calendar now = Calendar.getInstance();
            int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // "08:30" is 510 minutes. At 09:00 (540) the result is true; at 08:29 (509) it is
            // false. A null clock, or a malformed one such as "8", throws inside the try and
            // yields false.
            return nowMinutes >= Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 星期几，周一为1，周日为7 */
    public static int getWay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7. Subtracting one makes Monday 1 and
        // Saturday 6, and Sunday is mapped to 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** 本月第几周 */
    public static int getWMonth() {
        Calendar calendar = Calendar.getInstance();
        // Weeks are counted as starting on Monday when computing WEEK_OF_MONTH.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }
}
