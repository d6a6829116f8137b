/*
 * Stand-in for the Hikvision stream SDK (com.hik.mcrsdk), a device library that is not here:
 * nothing to start on this device.
 */
package com.hik.mcrsdk;

public class MCRSDK {
    public static void init() {
    }

    public static void setPrint(int level, String path) {
    }
}
