/*
 * Holds a captcha id, challenge and language; only setters exist here, so the values cannot be
 * read back through this type.
 */
package com.geetest.sdk;

public class GtParams {
    private String captchaId;
    private String challenge;
    private String language;

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
