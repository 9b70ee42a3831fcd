/*
 * Stand-in for the captcha vendor's SDK part: one captcha session. It keeps the api1/api2 URLs and the
 * init data (gt, challenge, success) that check2Server reads. The vendor's get/ajax answers are not
 * rebuilt, so their getters give empty values.
 */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

public class GT3Geetest {
    private final String api1Url;
    private final String api2Url;
    private int timeout;
    private String gt;
    private String challenge;
    private boolean success;

    public GT3Geetest(String api1Url, String api2Url, String language) {
        this.api1Url = api1Url;
        this.api2Url = api2Url;
    }

    public abstract static class GeetestCheckListener {
        public void onResult(String code, String message) {
        }

        public void onError(String message, String code) {
        }
    }

    public void setGeetestListener(GeetestCheckListener listener) {
        // no vendor server here, so no server errors to report
    }

    /**
     * Reads gt/challenge/success from the init data, also when it is wrapped as {code, msg, data};
     * null when there is no challenge.
     */
    public JSONObject check2Server(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        if (!data.has("challenge")) {
            return null;
        }
        gt = data.optString("gt");
        challenge = data.optString("challenge");
        String s = data.optString("success");
        success = "1".equals(s) || "true".equals(s);
        return data;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    public GT3Geetest getGeetestbean() {
        return this;
    }

    public String getCaptchaURL() {
        return api1Url;
    }

    public String getApi2Url() {
        return api2Url;
    }

    public boolean getlogo() {
        return false;
    }

    public String getApi_server() {
        return "";
    }

    public String getStatic_servers() {
        return "";
    }

    public String getResult() {
        return "";
    }

    public String getSlide() {
        return "";
    }

    public String getValidate() {
        return "";
    }

    public String getCookieManager() {
        return "";
    }
}
