/*
 * Grid layout manager whose vertical scrolling can be switched off, letting an enclosing scroll
 * container take the gesture; when enabled it defers to GridLayoutManager.
 */
package com.dorlatec.teacher.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的网格（放在ScrollView里时）
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
