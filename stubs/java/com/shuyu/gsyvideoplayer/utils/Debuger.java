/*
 * Stand-in for the video player GSYVideoPlayer (com.shuyu.gsyvideoplayer), a renderer that is not
 * rebuilt here: the views show title, buttons and thumbnail, and report through the callback;
 * nothing is decoded.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        // Always logs here; the library logs only after Debuger.enable().
        Log.i("GSYVideoPlayer", log);
    }
}
