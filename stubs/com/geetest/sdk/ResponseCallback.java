/*
 * Stand-in for the captcha vendor's SDK part: receives a request's answer (result is null on failure).
 */
package com.geetest.sdk;

public interface ResponseCallback<T> {
    void onResponse(int code, String bytes, T result);
}
