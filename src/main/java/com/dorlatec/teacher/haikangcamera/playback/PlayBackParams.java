/*
 * Plain holder grouping the stream address, credentials, start and end ABS_TIME values, and target
 * SurfaceView for one playback.
 */
package com.dorlatec.teacher.haikangcamera.playback;

import android.view.SurfaceView;

import com.hik.mcrsdk.rtsp.ABS_TIME;

public class PlayBackParams {
	public String name;
	public String url;
	public String passwrod;
	public ABS_TIME startTime;
	public ABS_TIME endTime;
	public SurfaceView surfaceView;
}
