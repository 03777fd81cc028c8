// Stand-in for the analytics page tracker (not served): records nothing.
package com.analytics.agent;

import android.app.Activity;

public class ActivityLifecycleTracker {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
