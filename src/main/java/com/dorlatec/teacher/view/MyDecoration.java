/*
 * Adds fixed pixel spacing around each RecyclerView item: the horizontal value on both left and
 * right, the vertical value below only, and nothing above.
 */
package com.dorlatec.teacher.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距（像素）
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    /**
     * A single value means no side spacing and that gap below each item.
     */
    public MyDecoration(int space) {
        this(0, space);
    }

    /**
     * @param horizontal 左右间距
     * @param vertical   上下间距
     */
    public MyDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}
