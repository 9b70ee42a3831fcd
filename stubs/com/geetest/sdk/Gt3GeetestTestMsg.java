/*
 * Stand-in for the captcha vendor's SDK part: the ids of its messages. The SDK's own resources are not
 * here, so they point at the app's "request failed" text and the framework's "Cancel".
 */
package com.geetest.sdk;

public class Gt3GeetestTestMsg {
    public static int getOvertime() {
        return lorviren.hashcloud.R.string.request_fail;
    }

    public static int getClockgeet() {
        return android.R.string.cancel;
    }
}
