package com.dallavex.frame.mylibrary.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.seek.ui.login.LoginPsdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    public static ShadowFingerprintManager sensor(boolean enrolled) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    private static FingerprintActivity screen() {
        return Robolectric.buildActivity(FingerprintActivity.class).setup().get();
    }

    private static void pressDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutSensorTheDialogClosesTheScreen() {
        FingerprintActivity activity = screen();
        pressDialogButton();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutFingerprintsTheDialogOpensSecuritySettings() {
        sensor(false);
        FingerprintActivity activity = screen();
        pressDialogButton();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recognisedFingerCloses() {
        ShadowFingerprintManager sensor = sensor(true);
        FingerprintActivity activity = screen();
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureVibratesAndLockoutCountsDown() {
        ShadowFingerprintManager sensor = sensor(true);
        FingerprintActivity activity = screen();
        TextView message = activity.findViewById(R.id.tv_message);
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.verify_failed), message.getText().toString());
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

        // the sensor locks after too many failures
        FingerprintManager.AuthenticationCallback callback =
                ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("指纹验证失败达最大次数\n请299s后重试或者使用密码", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("指纹验证失败达最大次数\n请298s后重试或者使用密码", message.getText().toString());

        activity.findViewById(R.id.tv_hint).performClick();
        assertEquals(LoginPsdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
