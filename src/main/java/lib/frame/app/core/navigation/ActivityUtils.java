package lib.frame.app.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.login.LoginActivity;
import com.dallavex.seek.ui.login.LoginPsdActivity;

import java.io.Serializable;

/**
 * Starts the app's screens and the system settings pages. Screens that are handed data read it
 * from the "obj" extra; a picked item goes back under "value" with result code 101.
 */
public class ActivityUtils {

    private static final int RESULT_PICKED = 101;
    private static final int REQUEST_PICK_CONTACT = 48;

    private ActivityUtils() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * The values travel together as one Object[] under "obj", e.g. a person's tel and trace id.
     */
    public static void startActivityWithExtras(Context context, Class<?> cls, Object... values) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("obj", values);
        start(context, intent);
    }

    public static void startActivityWithData(Context context, Class<?> cls, Serializable data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("obj", data);
        start(context, intent);
    }

    /**
     * The context must be an Activity, which receives the result.
     */
    public static void startForResult(Context context, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, cls), requestCode);
    }

    /**
     * Hands the picked item back to the screen that asked for it and closes this one.
     */
    public static void finishWithResult(Context context, Serializable value) {
        Activity activity = (Activity) context;
        Intent data = new Intent();
        data.putExtra("value", value);
        activity.setResult(RESULT_PICKED, data);
        activity.finish();
    }

    /**
     * The url is either an address or HTML text, which WebViewActivity shows as a page.
     */
    public static void openWebPage(Context context, String title, String url) {
        start(context, webIntent(context, title, url));
    }

    /**
     * Opens a payment page; WebViewActivity sends the pay value as the Referer of the pay step.
     */
    public static void openPayPage(Context context, String title, String url, String pay) {
        Intent intent = webIntent(context, title, url);
        intent.putExtra("pay", pay);
        start(context, intent);
    }

    /**
     * Shows a scanned code's text: an address opens as a page, other text is shown as it is.
     */
    public static void startResultPage(Context context, String result) {
        openWebPage(context, "", result);
    }

    public static void goToLogin(Context context) {
        startActivity(context, LoginActivity.class);
    }

    public static void startPasswordPage(Context context) {
        startActivity(context, LoginPsdActivity.class);
    }

    public static void startMainActivity(Context context) {
        startActivity(context, MainActivity.class);
    }

    public static void startMembership(Context context) {
        startActivity(context, UnlockFunctionActivity.class);
    }

    /**
     * The context must be an Activity; the picked contact comes back with request code 48.
     */
    public static void pickContact(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    /**
     * The app's details page, where its permissions are granted.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * The system security page, where fingerprints are enrolled.
     */
    public static void startSecuritySettings(Context context) {
        start(context, new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    public static void goToNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        start(context, intent);
    }

    private static Intent webIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * A context that is not an Activity (e.g. the application) needs a new task to start one.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
