/*
 * Stand-in for the video player GSYVideoPlayer (com.shuyu.gsyvideoplayer), a renderer that is not
 * rebuilt here: the views show title, buttons and thumbnail, and report through the callback;
 * nothing is decoded.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private GSYSampleCallBack callBack;
    private String url;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(96, 96, Gravity.TOP | Gravity.LEFT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 96, Gravity.TOP | Gravity.LEFT);
        titleParams.leftMargin = 104;
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, titleParams);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(96, 96, Gravity.BOTTOM | Gravity.RIGHT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The cacheWithPlay flag is ignored here, while GSYVideoPlayer uses it to cache the video
        // to disk as it plays.
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Empty here, while GSYVideoPlayer uses it to turn the swipe gestures for volume, brightness
     * and seeking on or off.
     */
    public void setIsTouchWiget(boolean touch) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Reports the video as prepared; nothing is decoded. */
    public void startPlayLogic() {
        playing = true;
        GSYVideoManager.setPlaying(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && playing) {
                    callBack.onPrepared(url);
                }
            }
        });
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null;
    }

    public int getDuration() {
        // Always 0 here, while GSYVideoPlayer gives the length and the play position of the loaded
        // video in milliseconds.
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        return 0;
    }
}
