package app.core.feature.home.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's icon colour.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * dark: dark icons on a light bar (API 23+); otherwise light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
