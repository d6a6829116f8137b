/*
 * Wraps android.util.Log behind one static switch. Each method forwards to the matching Log level
 * only while DEBUG is true. setLogOption changes that switch for every later call from any caller.
 */
package com.dorlatec.teacher.haikangcamera.utils;

import android.util.Log;

public class DebugLog {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private DebugLog(){}

    /**
     * Starts true, so every message prints until setLogOption(false) is called.
     */
    private static boolean DEBUG = true;
    public static void setLogOption(boolean isPrintLog){
        DEBUG = isPrintLog;
    }

    public static void debug(String tag, String desc) {
        if(DEBUG) {
            Log.d(tag, desc);
        }
    }

    public static void verbose(String tag, String desc) {
        if(DEBUG) {
            Log.v(tag, desc);
        }
    }

    public static void warn(String tag, String desc) {
        if(DEBUG) {
            Log.w(tag, desc);
        }
    }

    public static void info(String tag, String desc) {
        if(DEBUG) {
            Log.i(tag, desc);
        }
    }

    public static void error(String tag, String desc) {
        if(DEBUG) {
            Log.e(tag, desc);
        }
    }
}
