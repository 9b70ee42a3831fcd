/*
 * Holds two timeouts in milliseconds: an overall one of 15000 by default and a web view load one
 * of 10000 by default. GeetestDialog passes the first to the web view and the second into the
 * page's query; the setters accept any int without checks.
 */
package com.geetest.sdk;

public class TimeoutConfig {
    private int timeout = 15000;//设置整体超时时间 默认15s
    private int webviewTimeout = 10000;//设置webview加载超时 默认10s

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getWebviewTimeout() {
        return webviewTimeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    @Override
    public String toString() {
        // The printed label is ConfigBean, not the class name.
        return "ConfigBean{" +
                "timeout=" + timeout +
                ", webviewTimeout=" + webviewTimeout +
                '}';
    }
}
