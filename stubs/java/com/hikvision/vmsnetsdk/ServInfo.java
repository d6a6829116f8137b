/*
 * Stand-in for the Hikvision camera platform SDK (com.hikvision.vmsnetsdk), a device that is not
 * here: just enough for the app to run.
 */
package com.hikvision.vmsnetsdk;

/** What a login to the platform gives back. */
public class ServInfo {
}
