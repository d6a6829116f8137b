/*
 * One lazily created Handler bound to the main looper, so work posted through it runs on the UI
 * thread whichever thread posts it.
 */
package com.dorlatec.teacher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class HandlerUtil extends Handler {
    private static HandlerUtil instance;

    private HandlerUtil() {
        super(Looper.getMainLooper());
    }

    public static synchronized HandlerUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HandlerUtil();
        }
        return instance;
    }
}
