/*
 * Formats the current time plus a number of minutes as 14 digits, from year to second, in the
 * JVM's default time zone.
 */
package com.talriro.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * 当前时间加 n 分钟，格式 yyyyMMddHHmmss
     */
    public static String addMinute(int minute) {
        Calendar c = Calendar.getInstance();
        // Negative minutes go back in time, and overflow carries into hours and days.
        c.add(Calendar.MINUTE, minute);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
    }
}
