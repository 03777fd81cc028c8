package lib.frame.app.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.dallavex.seek.commonality.WeiZhiApp;

import app.photo.PrefsHelper;

/**
 * Static access to the default preferences file (the one PrefsHelper.getInstance() uses) and to
 * any other file by name.
 */
public class PrefUtils {

    private PrefUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /**
     * Starts loading the default file, so the first read does not wait for the disk.
     */
    public static void init(Context context) {
        prefs(context);
    }

    /**
     * Returns "" for a missing key.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Reads the text PrefsHelper or putBoolean stored; a missing key is false.
     */
    public static boolean getBoolean(Context context, String key) {
        return Boolean.parseBoolean(getString(context, key));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putString(context, key, String.valueOf(value));
    }

    /**
     * Empties the default file: the login and everything else kept there.
     */
    public static void clear() {
        prefs(WeiZhiApp.getAppContext()).edit().clear().apply();
    }

    /**
     * The system's id of this device for this app (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static SharedPreferences prefs(Context context) {
        return getSharedPreferences(context, PrefsHelper.DEFAULT_FILE, Context.MODE_PRIVATE);
    }
}
