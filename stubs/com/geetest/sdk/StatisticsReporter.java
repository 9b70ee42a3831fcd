/*
 * Stand-in for the captcha vendor's SDK part: the step states ("0"/"1") and init data that
 * GT3GeetestUtilsBind.buildStatistics reports.
 */
package com.geetest.sdk;

public class StatisticsReporter {
    private String apiOneStatus = "0";
    private String gettypeStatus = "0";
    private String getStatus = "0";
    private String ajaxStatus = "0";
    private String dialogReady = "0";
    private String result;
    private String gt;
    private String challenge;
    private String success;

    public String getApiOneStatus() {
        return apiOneStatus;
    }

    public void setApiOneStatus(String apiOneStatus) {
        this.apiOneStatus = apiOneStatus;
    }

    public String getGettypeStatus() {
        return gettypeStatus;
    }

    public void setGettypeStatus(String gettypeStatus) {
        this.gettypeStatus = gettypeStatus;
    }

    public String getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(String getStatus) {
        this.getStatus = getStatus;
    }

    public String getAjaxStatus() {
        return ajaxStatus;
    }

    public void setAjaxStatus(String ajaxStatus) {
        this.ajaxStatus = ajaxStatus;
    }

    public String getDialogReady() {
        return dialogReady;
    }

    public void setDialogReady(String dialogReady) {
        this.dialogReady = dialogReady;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
