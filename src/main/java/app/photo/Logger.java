package app.photo;

import android.util.Log;

/**
 * Log lines for debugging. A null message is logged as "null" rather than failing.
 */
public class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
