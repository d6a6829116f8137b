/*
 * Stand-in for the video player GSYVideoPlayer (com.shuyu.gsyvideoplayer), a renderer that is not
 * rebuilt here: the views show title, buttons and thumbnail, and report through the callback;
 * nothing is decoded.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** One player shared by the rows of a list: it moves into the row that plays. */
public class GSYVideoHelper {
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private int playPosition = -1;
    private String playTAG = "";
    private boolean small;
    private boolean full;
    private ViewGroup fullViewContainer;
    private ViewGroup playContainer;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public static class GSYVideoHelperBuilder {
        private GSYSampleCallBack callBack;
        private String url;
        private String title;

        /**
         * This setter and the next six ignore their argument and only return the builder, whereas
         * GSYVideoHelper applies these options.
         */
        public GSYVideoHelperBuilder setHideActionBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean need) {
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cache) {
            return this;
        }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean auto) {
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean show) {
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lock) {
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String title) {
            this.title = title;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    public void setFullViewContainer(ViewGroup container) {
        fullViewContainer = container;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    /** Binds a row: the row's container gets the player back when it is the playing row. */
    public void addVideoPlayer(int position, View thumb, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && tag.equals(playTAG) && !small && !full) {
            detach();
            container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playContainer = container;
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            container.addView(thumb);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTAG = tag;
    }

    public void startPlay() {
        player.setUp(builder.url, true, builder.title);
        player.setVideoAllCallBack(builder.callBack);
        player.startPlayLogic();
    }

    private void detach() {
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFull() {
        return full;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    /** Keeps playing in a small window in the full-view container while the row is off screen. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (fullViewContainer == null) {
            return;
        }
        detach();
        fullViewContainer.addView(player, new ViewGroup.LayoutParams(size.x, size.y));
        small = true;
    }

    public void smallVideoToNormal() {
        detach();
        small = false;
        if (playContainer != null) {
            playContainer.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (builder.callBack != null) {
            builder.callBack.onQuitSmallWidget(builder.url);
        }
    }

    public void releaseVideoPlayer() {
        player.onVideoPause();
        detach();
        small = false;
        full = false;
        playPosition = -1;
        playTAG = "";
    }

    public boolean backFromFull() {
        if (!full) {
            return false;
        }
        full = false;
        detach();
        return true;
    }
}
