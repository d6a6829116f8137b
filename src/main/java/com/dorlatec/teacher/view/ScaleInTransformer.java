/*
 * Scales pages down as they move off center: offset 0 gives 1, offset 0.5 gives 0.925, and offsets
 * of one page or more give 0.85.
 */
package com.dorlatec.teacher.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图切换时两边的页面缩小
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = position < -1 || position > 1 ? MIN_SCALE : Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
