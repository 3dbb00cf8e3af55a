/*
 * Static checks that treat null and blank text alike, plus a converter from any value to display
 * text.
 */
package com.yf.module_basetool.utils.stringutil;

/**
 * Null-safe string checks for input fields and bean values.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        // trim removes every character up to the space character, so "  " and "\t" both count as
        // empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * "" for null, otherwise the value's text; for setting a bean value on a TextView.
     */
    public static String nullStrToEmpty(Object str) {
        // Any object gives its toString; for example, the number 5 gives "5".
        return str == null ? "" : str.toString();
    }
}
