package com.dallavex.frame.mylibrary.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private View page(GuideActivity activity, int position) {
        activity.banner.measure(1080, 1920);
        activity.banner.layout(0, 0, 1080, 1920);
        for (int i = 0; i < activity.banner.getChildCount(); i++) {
            View child = activity.banner.getChildAt(i);
            if (child.getLeft() == position * 1080) {
                return child;
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    @Test
    public void tapsWalkFourPagesThenOpenMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(4, activity.banner.getAdapter().getCount());
        for (int position = 0; position < 3; position++) {
            page(activity, position).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(position + 1, activity.banner.getCurrentItem());
        }
        page(activity, 3).performClick();
        assertEquals("com.dallavex.seek.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
