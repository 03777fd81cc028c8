package com.dallavex.seek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.popup.ServiceAgreementPopup;

/**
 * The start command (see README): starts the replacement API server, launches the manifest's
 * launcher activity under Robolectric and follows the screens it opens, printing each one's class
 * and visible texts. On the guide it taps through the pages as a user would; on the main screen's
 * first run it accepts the privacy and agreement popups, then shows each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        for (int screens = 0; next != null && screens < 10; screens++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + next.getComponent().getClassName() + " (not in this build)");
                break;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            allowPermissions(activity);
            View banner = activity.findViewById(R.id.xbanner);
            if (banner instanceof XBanner) {
                tapThrough((XBanner) banner);
            }
            if (activity instanceof MainActivity) {
                enterMain((MainActivity) activity);
                // Ends its event bus subscriptions, which would outlive this run.
                controller.pause().stop().destroy();
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    /** Answers the screen's permission prompt, if any, as a user tapping "allow". */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null) {
            System.out.println("   permission prompt -> allow");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    new int[prompt.requestedPermissions.length]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tapThrough(XBanner banner) {
        int pages = banner.getAdapter().getCount();
        for (int position = 0; position < pages; position++) {
            banner.measure(1080, 1920);
            banner.layout(0, 0, 1080, 1920);
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).getLeft() == banner.getCurrentItem() * 1080) {
                    System.out.println("   tap guide page " + (banner.getCurrentItem() + 1) + "/" + pages);
                    banner.getChildAt(i).performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void enterMain(MainActivity activity) {
        for (int i = 0; i < ShadowDialog.getShownDialogs().size(); i++) {
            Dialog popup = ShadowDialog.getShownDialogs().get(i);
            if (popup instanceof ServiceAgreementPopup && popup.isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(popup.getWindow().getDecorView(), texts);
                System.out.println("   popup: " + texts.get(0) + " -> tap " + ((TextView) popup.findViewById(R.id.pop_confirm)).getText());
                popup.findViewById(R.id.pop_confirm).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        RadioGroup tabs = activity.findViewById(R.id.rgcontroller);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("   tab " + ((TextView) tabs.getChildAt(i)).getText() + ":");
            print(activity);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName());
        System.out.println("   " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
