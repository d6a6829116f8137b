/*
 * Converts dp to pixels with the screen density, rounding to nearest. For example, 11dp at density
 * 1.5 is 16.5, plus 0.5 gives 17.0, which casts to 17.
 */
package com.zj.public_lib.utils;

import android.content.Context;

/**
 * @desc 公共工具
 */
public class PublicUtil {
    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
