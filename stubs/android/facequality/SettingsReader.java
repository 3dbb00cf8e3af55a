/*
 * Stand-in for the face sample's settings helper (imported under the renamed package
 * facequality): reads one setting from the SharedPreferences file "face_settings", typed like its
 * default value. A test sets e.g. "quality_save" with
 * context.getSharedPreferences("face_settings", MODE_PRIVATE).edit().putInt("quality_save", 2).
 */
package facequality;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads face settings. */
public class SettingsReader {

    public static final String PREFS_NAME = "face_settings";

    private final SharedPreferences preferences;

    public SettingsReader(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value of key, of defaultValue's type (Integer, Long, Float, Boolean or String). */
    public Object getValue(String key, Object defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        }
        return preferences.getAll().get(key);
    }
}
