/*
 * Stand-in for the captcha vendor's SDK part: the api2 request. POSTs the captcha result (a JSON
 * object, when there is one) and the caller's extra fields as a form to the integrating app's api2 URL.
 */
package com.geetest.sdk;

import android.content.Context;
import android.net.Uri;

import com.geetest.sdk.Bind.GT3Geetest;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class MapFirstRequest implements Callable<String> {
    private final String result;
    private final Map<String, String> fields;
    private final GT3Geetest geetest;

    private MapFirstRequest(String result, Map<String, String> fields, GT3Geetest geetest) {
        this.result = result;
        this.fields = fields;
        this.geetest = geetest;
    }

    public static MapFirstRequest create(Context context, String result, String kind, Map<String, String> fields, GT3Geetest geetest) {
        return new MapFirstRequest(result, fields, geetest);
    }

    @Override
    public String call() throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        if (result != null) {
            JSONObject json = new JSONObject(result);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                form.put(key, json.getString(key));
            }
        }
        if (fields != null) {
            form.putAll(fields);
        }
        return TaskManager.http(geetest.getApi2Url(), ParamBuilder.encode(form).replaceFirst("^\\?", ""), geetest.getTimeout());
    }
}
