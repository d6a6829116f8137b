/*
 * Stand-in for the IM SDK demo modules (com.tencent.qcloud.sdk), part of a chat service that is
 * not rebuilt here: just enough for the app to run.
 */
package com.tencent.qcloud.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An avatar view; pictures are made round by the app's Glide transform. */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
