/*
 * Stand-in for the video player GSYVideoPlayer (com.shuyu.gsyvideoplayer), a renderer that is not
 * rebuilt here: the views show title, buttons and thumbnail, and report through the callback;
 * nothing is decoded.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    static StandardGSYVideoPlayer playing;

    public static void setPlaying(StandardGSYVideoPlayer player) {
        playing = player;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.onVideoPause();
            playing = null;
        }
    }
}
