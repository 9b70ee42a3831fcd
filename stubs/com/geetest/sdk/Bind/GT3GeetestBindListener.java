/*
 * Stand-in for the captcha vendor's SDK part: the callbacks of GT3GeetestUtilsBind. An abstract class,
 * because callers may leave gt3UserInfo() out.
 */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {
    public abstract Map<String, String> gt3CaptchaApi1();

    public abstract boolean gt3SetIsCustom();

    public abstract Map<String, String> gt3SecondResult();

    public abstract void gt3DialogReady();

    public abstract void gt3CloseDialog(int num);

    public abstract void gt3DialogOnError(String error);

    public abstract void gt3FirstResult(JSONObject jsonObject);

    public abstract void gt3GeetestStatisticsJson(JSONObject jsonObject);

    public abstract void gt3GetDialogResult(String result);

    public abstract void gt3DialogSuccessResult(String result);

    public abstract void gt3GetDialogResult(boolean status, String result);

    public Map<String, String> gt3UserInfo() {
        return null;
    }
}
