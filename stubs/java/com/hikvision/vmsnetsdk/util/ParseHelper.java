/*
 * Stand-in for the Hikvision camera platform SDK (com.hikvision.vmsnetsdk), a device that is not
 * here: just enough for the app to run.
 */
package com.hikvision.vmsnetsdk.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ParseHelper {
    /** The numeric address of a host, or "" when it cannot be resolved. */
    public static String inetAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
