package com.dallavex.frame.mylibrary.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash, answers the permission prompt as the user does, and waits 3 s. */
    private Intent launchAndWait(boolean allow) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[prompt.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        } else {
            Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, answers);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deniedPermissionsToastThenGuideFirstAndMainAfter() {
        Intent first = launchAndWait(false);
        assertEquals("未授权权限，部分功能不能使用！", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(PrefsHelper.getInstance("user_data_file").get("oaid", "").isEmpty());

        Intent second = launchAndWait(false);
        assertEquals("com.dallavex.seek.MainActivity", second.getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsShowNoToast() {
        assertEquals(GuideActivity.class.getName(), launchAndWait(true).getComponent().getClassName());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
