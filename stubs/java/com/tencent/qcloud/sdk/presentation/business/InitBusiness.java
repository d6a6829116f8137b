/*
 * Stand-in for the IM SDK demo modules (com.tencent.qcloud.sdk), part of a chat service that is
 * not rebuilt here: just enough for the app to run.
 */
package com.tencent.qcloud.sdk.presentation.business;

import android.content.Context;

/** Starting the IM SDK needs nothing on this device. */
public class InitBusiness {
    /**
     * Does nothing in this stub; the demo module starts the IM SDK here.
     */
    public static void start(Context context, int logLevel) {
    }
}
