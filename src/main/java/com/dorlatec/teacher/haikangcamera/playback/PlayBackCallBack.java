/*
 * Callback contract through which playback code reports integer message codes to a listener.
 */
package com.dorlatec.teacher.haikangcamera.playback;

public interface PlayBackCallBack {
	public void onMessageCallback(int iMsg);
}
