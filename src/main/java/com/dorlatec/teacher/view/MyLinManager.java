/*
 * Linear layout manager whose vertical scrolling can be switched off for an enclosing scroll
 * container; when enabled it defers to LinearLayoutManager.
 */
package com.dorlatec.teacher.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭滚动的列表（放在ScrollView里时）
 */
public class MyLinManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public MyLinManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
