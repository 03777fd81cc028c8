package shared.app.common.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import lib.frame.app.core.navigation.ActivityUtils;

/**
 * The device settings that keep the app locating in the background.
 */
public class PhoneSettingsUtils {

    /**
     * Auto-start is set on the app's details page of the system settings.
     */
    public static void openAutoStart(Activity activity) {
        ActivityUtils.openAppSettings(activity);
    }

    /**
     * True when the app is already exempt from battery optimisation; otherwise asks the system to
     * exempt it and returns false.
     */
    public static boolean checkWhitelist(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        return false;
    }
}
