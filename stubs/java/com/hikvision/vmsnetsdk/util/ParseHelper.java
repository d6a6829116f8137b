/*
 * Stand-in for the Hikvision camera platform SDK (com.hikvision.vmsnetsdk), a device that is not
 * here: just enough for the app to run.
 */
package com.hikvision.vmsnetsdk.util;

public class ParseHelper {
    /**
     * The numeric address of a host, or "" when it cannot be resolved. No name service is
     * asked on this device: numeric addresses and localhost only.
     */
    public static String inetAddress(String host) {
        if ("localhost".equals(host)) {
            return "127.0.0.1";
        }
        if (host != null && host.matches("(\\d{1,3})(\\.\\d{1,3}){3}")) {
            for (String part : host.split("\\.")) {
                if (Integer.parseInt(part) > 255) {
                    return "";
                }
            }
            return host;
        }
        return "";
    }
}
