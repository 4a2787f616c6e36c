/*
 * Builds date strings from the current time in the default time zone: a millisecond timestamp
 * followed by random digits, and yyyy-MM-dd dates for today and for a week back.
 */
package com.talriro.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class VeDate {

    /**
     * 时间戳加 k 位随机数，用作文件名、编号
     */
    public static String getNo(int k) {
        // The timestamp has 17 digits and k random decimal digits follow it, so k = 3 gives 20
        // characters and k <= 0 gives the timestamp alone.
        StringBuilder sb = new StringBuilder(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        for (int i = 0; i < k; i++) {
            sb.append(ThreadLocalRandom.current().nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 七天前的日期 yyyy-MM-dd
     */
    public static String getSevenDaysAgo() {
        Calendar c = Calendar.getInstance();
        // Calendar rolls back across month and year boundaries.
        c.add(Calendar.DATE, -7);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
