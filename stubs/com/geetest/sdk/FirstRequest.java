/*
 * Stand-in for the captcha vendor's SDK part: the api1 request. GETs the integrating app's api1 URL;
 * GT3Geetest.check2Server reads the init data from the answer.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.Bind.GT3Geetest;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class FirstRequest implements Callable<JSONObject> {
    private final String url;
    private final GT3Geetest geetest;

    private FirstRequest(String url, GT3Geetest geetest) {
        this.url = url;
        this.geetest = geetest;
    }

    public static FirstRequest create(Context context, String url, GT3Geetest geetest) {
        return new FirstRequest(url, geetest);
    }

    @Override
    public JSONObject call() throws Exception {
        return geetest.check2Server(new JSONObject(TaskManager.http(url, null, geetest.getTimeout())));
    }
}
