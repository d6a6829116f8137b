/*
 * Stand-in for the Hikvision stream SDK (com.hik.mcrsdk), a device library that is not here:
 * nothing to start on this device.
 */
package com.hik.mcrsdk.rtsp;

/** A point in time for playback. */
public class ABS_TIME {
}
