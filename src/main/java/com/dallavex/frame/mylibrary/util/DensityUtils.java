package com.dallavex.frame.mylibrary.util;

import android.content.Context;

/**
 * Converts dp to pixels on this screen.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
