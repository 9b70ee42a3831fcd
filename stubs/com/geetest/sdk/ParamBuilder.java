/*
 * Stand-in for the captcha vendor's SDK part: builds the query string appended to the api1 URL and adds
 * the app to the statistics JSON.
 */
package com.geetest.sdk;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ParamBuilder {
    public static String encode(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return query.toString();
    }

    public static String buildQuery(Map<String, String> params) {
        return encode(params);
    }

    public static void build(Context context, JSONObject json) throws JSONException {
        json.put("pkg", context.getPackageName());
    }
}
