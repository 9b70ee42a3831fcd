/*
 * Stand-in for the captcha vendor's SDK part: the "gettype" request to the vendor's captcha service. That
 * service is not rebuilt, so it answers null without any network and the SDK reports its own error.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class SecondaryRequest implements Callable<JSONObject> {
    public static SecondaryRequest create(Context context, String url, GT3Geetest geetest) {
        return new SecondaryRequest();
    }

    @Override
    public JSONObject call() {
        return null;
    }
}
