/*
 * Converts dp to pixels with the display density, rounded to nearest, e.g. 8 dp at density 2.75
 * gives 22 px, and reads the screen size in pixels.
 */
package com.callevex.nativead.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
