/*
 * Converts between Unix-second strings and formatted text: getTime reads the clock, the getStrTime
 * methods share format, and date2TimeStamp goes the other way. Locale.US keeps the digits ASCII,
 * and bad or null input gives "" instead of an exception.
 */
package com.app.tanwan.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 时间工具：时间戳为 Unix 秒的字符串，使用默认时区 */
public class DateUtils {

    /** 当前时间戳（秒） */
    public static String getTime() {
        // Integer division drops the milliseconds, e.g. 90500 ms gives "90".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 秒 -> "HH:mm" */
    public static String getStrTime_hm(String seconds) {
        return format(seconds, "HH:mm");
    }

    /** 秒 -> "yyyy-MM-dd" */
    public static String getStrTime_ymd(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** 秒 -> "yyyy-MM-dd HH:mm:ss" */
    public static String getStrTime_ymd_hms(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** 当前时间按 pattern 格式化，如 "ss" */
    public static String getDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss"（也接受 "2026-12-10 9:5:03"）-> 秒；无法解析时返回 "" */
    public static String date2TimeStamp(String date) {
        try {
            // A fresh SimpleDateFormat per call avoids sharing an instance, which is not
            // thread-safe; its lenient default is what accepts single-digit fields.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private static String format(String seconds, String pattern) {
        try {
            // The input is trimmed first, so " 90 " gives 90000 ms.
            long ms = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
