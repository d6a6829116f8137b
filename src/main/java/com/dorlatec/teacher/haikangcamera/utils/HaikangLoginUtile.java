/*
 * Normalizes server address strings typed for login and reads the device's Wi-Fi MAC address.
 * checkAddressFormat keeps the scheme and any port or path, and runs only the host part through
 * ParseHelper.inetAddress. clearDomainAddress instead strips everything but the bare host. The
 * methods share no state and can be called in any order.
 */
package com.dorlatec.teacher.haikangcamera.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.hikvision.vmsnetsdk.util.ParseHelper;

public class HaikangLoginUtile {
    //	海康威视登陆地址格式验证
    public static String checkAddressFormat(String mCurrentAddress) {
        // Empty or null input yields null rather than an empty string, so callers must null-check
        // the result.
        if (TextUtils.isEmpty(mCurrentAddress)) {
            return null;
        }

        // Holds the scheme plus "//" so it can be put back in front of the normalized host; it
        // stays empty when no scheme is present.
        String addressHead = "";
        // 如果存在http://或者https://，记录下来后截取掉http://或者https://,以便后面的统一处理
        if (mCurrentAddress.contains("http://")
                || mCurrentAddress.contains("https://")) {
            String[] splits = mCurrentAddress.split("//");
            addressHead = splits[0] + "//";
            if (splits.length >= 2) {
                mCurrentAddress = splits[1];
            }
        }

        // Only the text before the first colon goes through inetAddress, and only the second piece
        // is re-appended: "Host:8080/a" becomes inetAddress("host") + ":8080/a", and text after a
        // second colon is not kept.
        if (mCurrentAddress.contains(":")) {
            String[] str_address = mCurrentAddress.split(":");
            String ipAddress = ParseHelper.inetAddress(str_address[0]
                    .toLowerCase());
            if (str_address.length >= 2) {
                ipAddress += ":" + str_address[1];
            }

            mCurrentAddress = addressHead + ipAddress;
        } else if (!mCurrentAddress.contains(":")
                && mCurrentAddress.contains("/")) {
            // Without a port, the host ends at the first slash and the rest, slash included, is
            // re-appended via substring, so "Host/p/x" keeps "/p/x"; "Host/" splits to one piece
            // and loses its slash.
            String[] str_address = mCurrentAddress.split("/");
            String ipAddress = ParseHelper.inetAddress(str_address[0]
                    .toLowerCase());
            if (str_address.length >= 2) {
                ipAddress += mCurrentAddress.substring(str_address[0].length());
            }

            mCurrentAddress = addressHead + ipAddress;
        } else {
            // A bare host is only lowercased and passed through inetAddress, with any saved scheme
            // put back in front.
            String ipAddress = ParseHelper.inetAddress(mCurrentAddress
                    .toLowerCase());
            mCurrentAddress = addressHead + ipAddress;
        }

        return mCurrentAddress;
    }
    @SuppressLint("WifiManagerLeak")
    public static String getMacAddr(Context context) {

        // The Wi-Fi service is fetched from the given context on each call.
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        String ret = "";
        WifiInfo info = wm.getConnectionInfo();
        ret = info.getMacAddress();
        // A null MAC is mapped to "" so callers always get a non-null string.
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    public static String clearDomainAddress(String domainAddress) {
        if (TextUtils.isEmpty(domainAddress)) {
            return null;
        }

        // 如果存在http://或者https://，截取掉http://或者https://,以便后面的统一处理
        if (domainAddress.contains("http://")
                || domainAddress.contains("https://")) {
            String[] splits = domainAddress.split("//");
            if (splits.length >= 2) {
                domainAddress = splits[1];
            }
        }

        // 清除多余的端口号，domainAddress只存储域名
        if (domainAddress.contains(":")) {
            String[] str_address = domainAddress.split(":");
            domainAddress = str_address[0];
        } else if (!domainAddress.contains(":") && domainAddress.contains("/")) {
            String[] str_address = domainAddress.split("/");
            domainAddress = str_address[0];
        }

        return domainAddress;
    }
}
