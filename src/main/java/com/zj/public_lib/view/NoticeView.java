/*
 * ViewFlipper showing one line per notice, fading to the next every 3 seconds. bindNotices
 * replaces all content. Each line carries its notice id in its tag, and a tap passes that id to
 * the listener.
 */
package com.zj.public_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zj.public_lib.bean.NoticeBean;

import java.util.ArrayList;

/**
 * @desc 滚动公告栏，点击回调公告id
 */
public class NoticeView extends ViewFlipper {
    /**
     * This color is read only while bindNotices creates lines, so a color set later affects only
     * the next binding.
     */
    private int textColor = Color.BLACK;
    private ClickListener listener;

    public interface ClickListener {
        void click(String tag);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setOnNoticeClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void bindNotices(ArrayList<NoticeBean> notices) {
        // Flipping is stopped and old lines removed first, so a rebind replaces earlier notices
        // instead of adding to them.
        stopFlipping();
        removeAllViews();
        for (final NoticeBean notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice.getContent());
            textView.setTextColor(textColor);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTag(notice.getId());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after binding. A line
                    // whose id is null produces no callback.
                    if (listener != null && v.getTag() != null) {
                        listener.click((String) v.getTag());
                    }
                }
            });
            addView(textView);
        }
        // With zero or one notice nothing flips, and the single line stays in place.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
