package app.photo;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavex.seek.commonality.WeiZhiApp;

/**
 * One preferences file. The default file holds the login (uid, level, exptime, serviceId,
 * entityName); named files hold the rest (e.g. "user_data_file", "user_loc_file").
 * Values are kept as text and read back as the type of the default given, so a value stored as
 * a number or as a string reads the same.
 */
public class PrefsHelper {

    public static final String DEFAULT_FILE = "user_info_file";

    private final SharedPreferences prefs;

    private PrefsHelper(String file) {
        prefs = WeiZhiApp.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    public static PrefsHelper getInstance(String file) {
        return new PrefsHelper(file);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    /**
     * Returns defValue when the key is missing or its text does not parse as defValue's type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            if (defValue instanceof Integer) {
                return (T) Integer.valueOf(value);
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(value);
            } else if (defValue instanceof Double) {
                return (T) Double.valueOf(value);
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(value);
            } else if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(value);
            }
            return (T) value;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
