/*
 * Stand-in for the captcha vendor's SDK part: the "ajax" request to the vendor's captcha service. That
 * service is not rebuilt, so it answers null without any network and the SDK reports its own error.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;

public class MapRequest implements Callable<JSONObject> {
    public static MapRequest create(Context context, String uuid, String records, GT3Geetest geetest, Map<String, String> userInfo) {
        return new MapRequest();
    }

    @Override
    public JSONObject call() {
        return null;
    }
}
