/*
 * Makes the given activity's status bar translucent by adding the window flag. This happens only
 * on API 19 (KitKat) and above; on older versions the call does nothing.
 */
package com.zj.public_lib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * @desc 透明状态栏
 */
public class StateBarTranslucentUtils {
    public static void setStateBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
