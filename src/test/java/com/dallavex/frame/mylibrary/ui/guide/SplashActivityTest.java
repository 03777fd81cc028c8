package com.dallavex.frame.mylibrary.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launchAndWait() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deniedPermissionsToastThenGuideFirstAndMainAfter() {
        Intent first = launchAndWait();
        assertEquals("未授权权限，部分功能不能使用！", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(PrefsHelper.getInstance("user_data_file").get("oaid", "").isEmpty());

        Intent second = launchAndWait();
        assertEquals("com.dallavex.seek.MainActivity", second.getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsShowNoToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(GuideActivity.class.getName(), launchAndWait().getComponent().getClassName());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
