package app.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void membershipIsLevelOrAnEndTimeNotPassed() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        long now = System.currentTimeMillis() / 1000;
        assertFalse(AppUtils.isMember());
        prefs.put("level", "0");
        prefs.put("exptime", now + 60);
        assertTrue(AppUtils.isMember());
        prefs.put("exptime", now - 60);
        assertFalse(AppUtils.isMember());
        prefs.put("exptime", "");
        assertFalse(AppUtils.isMember());
        prefs.put("level", "1");
        assertTrue(AppUtils.isMember());
    }

    @Test
    public void checkMembershipOpensLoginThenThePurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppUtils.checkMembership(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().put("uid", "10001");
        PrefsHelper.getInstance().put("level", "0");
        PrefsHelper.getInstance().put("exptime", System.currentTimeMillis() / 1000 - 60);
        assertFalse(AppUtils.checkMembership(activity));
        assertEquals(UnlockFunctionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
