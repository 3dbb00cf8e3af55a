/*
 * Formats a Date as text by a pattern, giving "" when there is no date.
 */
package com.yf.module_basetool.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text conversion for the date pickers' results.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The date written with the given pattern, e.g. "yyyyMMdd"; "" for null.
     */
    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call because SimpleDateFormat is not safe to share between
        // threads. Locale.CHINA fixes locale-dependent text such as month names. An invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
