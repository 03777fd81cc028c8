package app.dialog;

import android.os.Environment;

import java.io.File;

/**
 * App-wide values, and a few flags that screens share.
 */
public class Constants {

    /**
     * Seconds before a new verification code can be asked for.
     */
    public static final int COUNTDOWN_SECONDS = 60;

    /**
     * The splash screen shows this image while it exists.
     */
    public static final String AD_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "com.dallavex.seek" + File.separator + "splash_ad.jpg";

    /**
     * Title and text of the app's share link; the home and mine pages set them from the server.
     */
    public static String SHARE_TITLE = "";
    public static String SHARE_DESCRIPTION = "";

    /**
     * PhotoPicker clears this after a picked image has been handled.
     */
    public static boolean FLAG_ENABLED_1 = false;

    /**
     * While true, fingerprint callbacks are dropped (the fingerprint screen or dialog is stopped).
     */
    public static boolean FINGERPRINT_PAUSED = false;

    private Constants() {
    }
}
