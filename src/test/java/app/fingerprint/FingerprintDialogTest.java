package app.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.dallavex.frame.mylibrary.ui.safe.FingerprintActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.frame.app.core.prefs.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class FingerprintDialogTest {

    @Test
    public void recognisedFingerTurnsTheLockOnAndReportsIt() {
        ShadowFingerprintManager sensor = FingerprintActivityTest.sensor(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FingerprintDialog dialog = new FingerprintDialog(activity);
        List<Boolean> results = new ArrayList<>();
        dialog.setResultListener(results::add);
        dialog.dimWindow();
        assertTrue(dialog.isShowing());

        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtils.getBoolean(activity, "finger_pwd"));
        assertEquals(List.of(true), results);
    }

    @Test
    public void closingStopsTheSensorAndTheLockoutCountdown() {
        ShadowFingerprintManager sensor = FingerprintActivityTest.sensor(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FingerprintDialog dialog = new FingerprintDialog(activity);
        dialog.dimWindow();
        // An unrecognised finger, then closing: the sensor stops listening.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);

        // Closed while locked out: the countdown does not go on to start the sensor again.
        dialog.dimWindow();
        FingerprintManager.AuthenticationCallback callback =
                ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
    }
}
