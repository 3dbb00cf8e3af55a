/*
 * Static helpers over one private SharedPreferences file. The typed puts write with apply(). The
 * getters read values back, and when the platform getter throws ClassCastException because the key
 * holds another type, they fall back to the raw map from getAll(). Every call looks the file up
 * again through sp, so this class keeps no state of its own.
 */
package com.yf.module_basetool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the app (the user's id, state flags, login type ...) in one
 * SharedPreferences file, {@link #FILE_NAME}. A missing key reads as the given default; a value
 * stored with another type (e.g. a number read as text) is converted where it can be.
 */
public class SPTool {

    /**
     * The SharedPreferences file every value is kept in.
     */
    public static final String FILE_NAME = "SP_Data";

    private SPTool() {
    }

    /**
     * The application context is used, so the returned preferences do not depend on the activity
     * that was passed in.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, int value) {
        // apply() writes to disk in the background, while reads in this process see the new value
        // at once.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * A boxed Boolean, Integer or Long is stored by its type, as the typed puts do; any other
     * value (e.g. read from a request map) as its text.
     */
    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            put(context, key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            put(context, key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            put(context, key, ((Long) value).longValue());
        } else {
            // A null value goes through String.valueOf and is stored as the text "null".
            put(context, key, String.valueOf(value));
        }
    }

    /**
     * 0 when the key is missing.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return sp(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            Object value = sp(context).getAll().get(key);
            if (value instanceof Number) {
                // A stored number outside the int range is cut by intValue.
                return ((Number) value).intValue();
            }
            try {
                return Integer.parseInt(String.valueOf(value).trim());
            } catch (NumberFormatException notNumber) {
                return defValue;
            }
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * "" when the key is missing.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            return sp(context).getString(key, defValue);
        } catch (ClassCastException e) {
            // Any stored type is returned as its text; for example, an int 7 gives "7".
            return String.valueOf(sp(context).getAll().get(key));
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        try {
            return sp(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            Object value = sp(context).getAll().get(key);
            // A stored text value is not parsed here, so it gives defValue.
            return value instanceof Number ? ((Number) value).longValue() : defValue;
        }
    }

    /**
     * Removes every key, e.g. on sign-out.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
