/*
 * Stand-in for the Hikvision stream SDK (com.hik.mcrsdk), a device library that is not here:
 * nothing to start on this device.
 */
package com.hik.mcrsdk.talk;

public class TalkClientSDK {
    public static void initLib() {
    }
}
