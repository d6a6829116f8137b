/*
 * Formats a conversation timestamp given in seconds, choosing the pattern by comparing the
 * calendar year and day-of-year with now.
 */
package com.dorlatec.teacher.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话时间
 */
public class TimeUtil {
    /**
     * 今天显示时:分，今年显示月-日，更早显示年-月-日
     *
     * @param timeStamp 秒
     */
    public static String getTimeStr(long timeStamp) {
        // A zero timestamp yields an empty string.
        if (timeStamp == 0) {
            return "";
        }
        // Seconds to milliseconds: 1,700,000,000 becomes 1,700,000,000,000.
        Date date = new Date(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
