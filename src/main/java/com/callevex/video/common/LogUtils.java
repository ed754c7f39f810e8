/*
 * Joins the given strings with single spaces and logs them at debug level under one tag.
 */
package com.callevex.video.common;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String... msgs) {
        Log.d(TAG, TextUtils.join(" ", msgs));
    }
}
