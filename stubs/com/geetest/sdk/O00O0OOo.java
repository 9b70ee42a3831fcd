/*
 * Stand-in for the captcha vendor's SDK part: the logger TouchTracker calls under its obfuscated name;
 * it passes on to GeetestLogger.
 */
package com.geetest.sdk;

public class O00O0OOo {
    public static void O000000o(String tag, String msg) {
        GeetestLogger.debug(tag, msg);
    }

    public static void O00000o0(String tag, String msg) {
        GeetestLogger.log(tag, msg);
    }
}
