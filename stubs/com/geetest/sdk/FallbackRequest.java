/*
 * Stand-in for the captcha vendor's SDK part: the "get" request to the vendor's captcha service. That
 * service is not rebuilt, so it answers null without any network and the SDK reports its own error.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class FallbackRequest implements Callable<JSONObject> {
    public static FallbackRequest create(Context context, String url, GT3Geetest geetest) {
        return new FallbackRequest();
    }

    @Override
    public JSONObject call() {
        return null;
    }
}
