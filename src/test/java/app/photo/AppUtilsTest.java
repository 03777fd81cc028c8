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

    static class Point { int x; String name; }
    static class Place { int x; String name; }
    static class Spot { long x; String name; }

    @Test
    public void classesWithTheSameInstanceFieldsHaveTheSameFields() {
        assertTrue(AppUtils.haveSameFields(Point.class, Place.class));
        assertFalse(AppUtils.haveSameFields(Point.class, Spot.class));
    }

    @Test
    public void regionEndingWithItsCityOrDistrictKeepsIt() {
        assertEquals("广东省 深圳市 ", AppUtils.splitRegion("广东省深圳市"));
        assertEquals("广东省 深圳市 南山区 ", AppUtils.splitRegion("广东省深圳市南山区"));
        assertEquals("河北省 石家庄市 正定县 ", AppUtils.splitRegion("河北省石家庄市正定县"));
        assertEquals("广东省 深圳市 南山区 科技园", AppUtils.splitRegion("广东省深圳市南山区科技园"));
    }
}
