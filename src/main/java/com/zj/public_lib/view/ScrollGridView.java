/*
 * GridView that measures itself tall enough for all rows, for use inside a scrolling parent.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @desc 在ScrollView里显示全部条目的GridView
 */
public class ScrollGridView extends GridView {
    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets the grid take its full content height. The size
        // part of a MeasureSpec has 30 bits, so Integer.MAX_VALUE is shifted right by two to fit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
