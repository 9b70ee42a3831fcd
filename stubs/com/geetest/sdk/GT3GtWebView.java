/*
 * Stand-in for the captcha vendor's SDK part: the web view of the captcha page. prepare() turns on
 * JavaScript, reports page loads and errors, and once the timeout has passed sends the timeout report
 * gtCallReady (GeetestDialog ignores it when the page said ready first).
 */
package com.geetest.sdk;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GT3GtWebView extends WebView {
    private int timeout = 10000;
    private GtWebViewListener listener;

    public GT3GtWebView(Context context) {
        super(context);
    }

    public interface GtWebViewListener {
        void onLoad();

        void onCancel();

        void gtCallReady(String num, Boolean success);
    }

    public void setGtWebViewListener(GtWebViewListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void prepare() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        postDelayed(() -> {
            if (listener != null) {
                listener.gtCallReady("204", false);
            }
        }, timeout);
    }

    @Override
    public void destroy() {
        listener = null;
        super.destroy();
    }
}
