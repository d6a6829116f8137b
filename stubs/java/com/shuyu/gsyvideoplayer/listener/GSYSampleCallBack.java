/*
 * Stand-in for the video player GSYVideoPlayer (com.shuyu.gsyvideoplayer), a renderer that is not
 * rebuilt here: the views show title, buttons and thumbnail, and report through the callback;
 * nothing is decoded.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
