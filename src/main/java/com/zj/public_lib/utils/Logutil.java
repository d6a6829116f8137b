/*
 * Writes error-level log lines under the fixed tag or a given one. A null message is logged as the
 * text "null".
 */
package com.zj.public_lib.utils;

import android.util.Log;

/**
 * @desc 日志
 */
public class Logutil {
    private static final String TAG = "teacher";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
