/*
 * Writes one debug line under a fixed tag, as message, colon, value, e.g. "size:3"; a null value
 * prints as "null".
 */
package com.callevex.nativead.common.utils;

import android.util.Log;

public class CYLogUtils {
    private static final String TAG = "CYLogUtils";

    public static void log(String msg, Object value) {
        Log.d(TAG, msg + ":" + value);
    }
}
