/*
 * Stand-in for the captcha vendor's SDK part: its logger. Writes to android.util.Log while debug is on
 * (GT3GeetestUtilsBind.setDebug).
 */
package com.geetest.sdk;

import android.util.Log;

public class GeetestLogger {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }
}
