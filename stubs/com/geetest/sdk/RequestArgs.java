/*
 * Stand-in for the captcha vendor's SDK part: what GeetestDialog.open needs to build the captcha page.
 */
package com.geetest.sdk;

public class RequestArgs {
    final String gt;
    final String challenge;
    final String apiServer;
    final String result;
    final String staticServers;
    final String slide;
    final int aspectRatio;

    public RequestArgs(String gt, String challenge, String apiServer, String result, String staticServers, String slide, int aspectRatio) {
        this.gt = gt;
        this.challenge = challenge;
        this.apiServer = apiServer;
        this.result = result;
        this.staticServers = staticServers;
        this.slide = slide;
        this.aspectRatio = aspectRatio;
    }
}
