/*
 * Stand-in for the captcha vendor's SDK part: hands a request's answer to its callback on the main
 * thread.
 */
package com.geetest.sdk;

import android.os.Handler;
import android.os.Looper;

public class ResponseHandler {
    private final ResponseCallback callback;

    private ResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ResponseHandler wrap(ResponseCallback callback) {
        return new ResponseHandler(callback);
    }

    @SuppressWarnings("unchecked")
    void deliver(final Object result) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResponse(result == null ? 0 : 200, result == null ? null : result.toString(), result));
    }
}
