/*
 * Popup window built only through its Builder, since the constructor is private, and always
 * focusable. create inflates the layout and lets a ViewInterface bind its child views. It then
 * measures the height when that is wrap-content, and applies the animation, a transparent
 * background and the outside-touch setting.
 */
package com.zj.public_lib.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * @desc 通用弹出窗口，内容布局交给 ViewInterface 绑定
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Receives the inflated root and its layout id, so one implementation can serve several
     * layouts.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * The value -1 means no animation style was given; create then leaves the window's
         * default.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // The layout is inflated without a parent. The window's size comes from the builder's
            // width and the measured or given height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            if (listener != null) {
                // Binding runs before measuring, so text or visibility changes made here count
                // toward the measured height.
                listener.getChildView(view, layoutResId);
            }
            int measuredHeight = height;
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 先测量出高度，调用方据此把窗口放在锚点上方
                int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // A positive width measures at exactly that width (600 gives EXACTLY 600).
                // WRAP_CONTENT and MATCH_PARENT are negative, so they measure unbounded. The
                // height is always unbounded, so the content takes its natural height.
                view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, measuredHeight);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // The background is fully transparent, so only the content layout is seen.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
            return popupWindow;
        }
    }
}
