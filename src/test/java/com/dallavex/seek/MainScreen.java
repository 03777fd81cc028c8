package com.dallavex.seek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.photo.PrefsHelper;

/**
 * The main screen as a returning user opens it, its tab fragments, dialogs and clicks.
 */
public final class MainScreen {
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private MainScreen() {
    }

    /**
     * MainActivity after the consent popups were accepted on an earlier run.
     */
    public static MainActivity start(Intent intent) {
        PrefsHelper.getInstance("user_data_file").put("is_show_service", 1);
        return open(MainActivity.class, intent);
    }

    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Destroys the screens the test opened, so their subscriptions to the app's event bus end with
     * the test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /**
     * The screen goes to the background and comes back, as when a screen opened over it closes.
     */
    public static void reopen(Activity activity) {
        for (ActivityController<? extends Activity> controller : OPEN) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment of that type in the manager or in a fragment's child manager.
     */
    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            F child = fragment(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The last shown dialog of that type that is still showing, or null.
     */
    public static <D extends Dialog> D dialog(Class<D> type) {
        D found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
