/*
 * Runs one captcha verification on Android. startGeetest builds a GT3Geetest client.
 * startVerification, startWithCustomApi1 or requestCaptcha then start a chain of asynchronous
 * steps (api1, gettype, get, ajax), and each handleXxxResult method starts the next task through
 * GtTaskFactory. The ajax result decides the outcome: a pass is reported at once, a refusal ends
 * with an error, or a GeetestDialog opens for the interactive challenge, and its answer goes on to
 * the api2 step. The steps share mutable fields: requestValid gates every step, errorReported
 * silences later button messages once set, and challenge, the static listener and the static
 * dialog carry data from one step to the next. Progress and errors go to both the optional
 * ButtonListener and the GT3GeetestListener.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.BindManager;
import com.geetest.sdk.Bind.GT3Geetest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestManager {
    private String gt;
    private String challenge;
    private String apiServer;
    private String staticServers;
    /**
     * When true, api1 is answered locally by check2Server on requestJson instead of a network
     * task, and startVerification sends no api1 request of its own.
     */
    private boolean customApi1Enabled = false;
    /**
     * Result type named by the ajax step; handleAjaxResult compares it with "success" and
     * "forbidden", or looks for it inside slideResult to decide whether to open the dialog.
     */
    private String result;
    private String slideResult;
    private Context appContext;
    private Context activityContext;
    /**
     * Touch records taken from TouchTracker at the start of startVerification and sent with the
     * ajax request.
     */
    private String deviceId;
    /**
     * Keyword given to startVerification, forwarded unchanged to the ajax task.
     */
    private String captchaKey;
    private GT3Geetest geetest;
    private GT3GeetestUtils.ButtonListener buttonListener;
    private boolean debugEnabled;
    private TimeoutConfig timeoutConfig;
    /**
     * Caller-supplied api1 response, read only while customApi1Enabled is true.
     */
    JSONObject requestJson;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built object.
     */
    private static volatile GeetestManager instance = null;
    /**
     * Static, so the dialog and listener are shared by every GeetestManager object and outlive a
     * run until reset clears them.
     */
    private static GeetestDialog dialog;
    private static GT3GeetestListener listener;
    /**
     * Once true, the failure branches that check it no longer call showMessage; startVerification
     * clears it for each new run.
     */
    boolean errorReported = false;
    private String error_code;
    private String error_message;
    /**
     * Set false by cancelRequest and by every failure branch; each handler checks it first, so
     * responses that arrive after a cancel or error stop the chain.
     */
    private boolean requestValid = true;
    private String validate;
    private String Language;
    /**
     * Filled from data.aspect_radio of the gettype response, keyed by challenge type; the value
     * becomes the dialog width. Entries are added and never removed, so keys from earlier runs
     * remain.
     */
    private Map<String, Integer> aspectRadio = new HashMap<>();

    boolean canceledOnTouchOutside = true;


    /**
     * Keeps only the application context, starts touch tracking and the bind manager right away,
     * and makes sure a persistent device id exists.
     */
    public GeetestManager(Context context) {
            this.appContext = context.getApplicationContext();
            registerCallbacks();
            SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", 0);
            // "unknown" is the default when the key is absent, so a random UUID is written only on
            // first use, or after the "mydata" preferences are cleared.
            if ("unknown".equals(sharedPreferences.getString("uuid", "unknown"))) {
                sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
            }
            timeoutConfig = new TimeoutConfig();

    }


    /**
     * Only the context of the first call is used; later calls return the same object and ignore
     * their argument.
     */
    public static synchronized GeetestManager getInstance(Context context){

        if (instance == null) {

            synchronized(GeetestManager.class) {

                if (instance == null) {

                    instance = new GeetestManager(context);

                }

            }

        }

        return instance;

    }

    /**
     * No method shown turns this mode off again.
     */
    public void enableCustomApi1(){
        customApi1Enabled = true;
    }

    public void setJsonResult(JSONObject result) {
        this.requestJson = result;
    }

    /**
     * Makes every pending handler stop at its requestValid check and cancels queued tasks through
     * TaskManager.
     */
    public void cancelRequest() {
        this.requestValid = false;
        TaskManager.cancelAll();
    }


    /**
     * Must run before the start methods, since they dereference geetest. Language falls back to
     * the device locale, or "zh" when that is null. Any run already in progress is cancelled
     * first.
     */
    public void startGeetest(String baseURL, String apiurl, String language, GT3GeetestListener listener) {

        GeetestLogger.info("Geetest", "-----------------------------------------------------------------------");
        GeetestLogger.info("Geetest", "getGeetest被调用");
        this.listener = listener;
        cancelRequest();
        if (language == null) {
            if (Locale.getDefault().getLanguage() == null) {
                language = "zh";
            }else {
                language = Locale.getDefault().getLanguage();
            }
        }
        this.Language = language;
        geetest = new GT3Geetest(baseURL, apiurl, language);
        // This 5000 ms limit applies to the GT3Geetest client requests; the dialog uses
        // timeoutConfig instead.
        geetest.setTimeout(5000);
        if (buttonListener != null){buttonListener.onStart();}
        geetest.setGeetestListener(new GT3Geetest.GeetestCheckListener() {
            @Override
            public void onError(String s_s, String errorcode) {
                GeetestManager.this.requestValid = false;
                GeetestManager.this.error_message = s_s;
                GeetestManager.this.error_code = errorcode.replaceAll("[a-zA-Z]", "");
                if (activityContext != null && !((Activity) activityContext).isFinishing()) {
                    ((Activity) activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting errorReported here keeps the later failure branches from
                            // showing a second message for the same run.
                            if (buttonListener != null && !errorReported) {
                                GeetestLogger.info("Geetest", "验证码接收到服务端错误代码，错误码为："+errorcode);
                                GeetestManager.this.errorReported = true;
                                buttonListener.showMessage(GeetestManager.this.error_message, GeetestManager.this.error_code);
                            }
                            if (GeetestManager.listener != null) {
                                GeetestManager.listener.gt3DialogOnError(GeetestManager.this.error_code);
                            }
                        }
                    });
                }else {dismissIfShowing();}
            }
        });
    }

    /**
     * Starts api1 on its own, in the mode chosen by enableCustomApi1; both paths end in
     * handleApi1Result.
     */
    public void requestCaptcha(){

        if (customApi1Enabled) {
            JSONObject jsonobject = geetest.check2Server(requestJson);
            handleApi1Result(jsonobject);
        }
        else {
            /**
             * 用户添加参数
             */
            String endUrl = "";
            String Url1 = "";
            if (listener != null){
                Map<String, String> map1 = listener.gt3CaptchaApi1();
                // The string that ParamBuilder builds from the listener's map is appended to the
                // captcha URL as-is, with no separator added here; an empty result appends
                // nothing.
                Url1 = ParamBuilder.buildQuery(map1);
                GeetestLogger.debug("Geetest", "api1用户添加参数，参数："+Url1);
            }
            if (!TextUtils.isEmpty(Url1)){endUrl = Url1;}
            GtTaskFactory.createTask(appContext, geetest.getCaptchaURL()+(TextUtils.isEmpty(Url1) ? "" : endUrl), geetest, new ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int code, String tag, JSONObject result) {
                    GeetestManager.this.handleApi1Result(result);
                }
            });
        }
    }

    /**
     * Builds the locally computed result: validate is the MD5 of the challenge, and seccode is
     * validate plus the fixed "|jordan" suffix. The map's toString is passed on, not JSON.
     */
    private void reportSuccessResult() {
        Map<String, String> map = new HashMap<>();
        String validate = md5(challenge);
        map.put("geetest_challenge", challenge);
        map.put("geetest_validate", validate);
        map.put("geetest_seccode", validate + "|jordan");
        if (listener != null){
            // With a custom api2 the caller gets the result flagged true and sends it itself;
            // otherwise the SDK posts api2 with the "downTime" tag and the gt3SecondResult
            // parameters.
            if (listener.gt3SetIsCustom()){
                listener.gt3GetDialogResult(true,""+map);
            }else {
                listener.gt3GetDialogResult(""+map);
                Map<String, String> map2 = listener != null ? listener.gt3SecondResult() : null;
                GtTaskFactory.createTaskWithMapFirst(appContext, null, "downTime", map2, geetest, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(int code, String tag, String result) {
                        GeetestManager.this.handleApi2Result(result);
                    }
                });
            }
        }
    }

    //自定义api1
    public void startWithCustomApi1(JSONObject jsonobject) {
        GeetestLogger.info("Geetest", "客户采用自定义api1");
        setJsonResult(jsonobject);
        if (customApi1Enabled) {
            JSONObject result = geetest.check2Server(requestJson);
            handleApi1Result(result);
        }
        else {
            /**
             * 用户添加参数
             */
            String endUrl = "";
            String Url1 = "";
            if (listener != null){
                Map<String, String> map1 = listener.gt3CaptchaApi1();
                Url1 = ParamBuilder.buildQuery(map1);
                GeetestLogger.debug("Geetest", "api1用户添加参数，参数："+Url1);
            }
            if (!TextUtils.isEmpty(Url1)){endUrl = Url1;}
            GtTaskFactory.createTask(appContext, geetest.getCaptchaURL()+(TextUtils.isEmpty(Url1) ? "" : endUrl), geetest, new ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int code, String tag, JSONObject result) {
                    GeetestManager.this.handleApi1Result(result);
                }
            });
        }
    }

    //默认使用api1
    public void startVerification(String keyword,final Context context) {

        // The touch records are read before tracking is unregistered and registered again, which
        // restarts recording for the next run; reversing these steps would lose the records.
        this.deviceId = TouchTracker.getInstance().getRecords();
        cancelRequest();
        unregisterCallbacks();
        // 记录已取走,为下一次验证重新开始记录
        registerCallbacks();
        this.activityContext = context;
        // Reset after cancelRequest, which sets requestValid false, so the new chain can proceed
        // while callbacks of the old one stay blocked.
        requestValid = true;
        errorReported = false;
        captchaKey = keyword;

        if (buttonListener != null) {
            buttonListener.resetState();
        }
        boolean useCustomApi1 = customApi1Enabled;
        if (buttonListener != null) {
            buttonListener.showLoading();
        }
        if (listener != null){
            listener.gtOnClick(true);
        }
        // In custom api1 mode nothing is requested here; the caller continues with
        // startWithCustomApi1 or requestCaptcha.
        if (!customApi1Enabled) {
            /**
             * 用户添加参数
             */
            String endUrl = "";
            String Url1 = "";
            if (listener != null){
                Map<String, String> map1 = listener.gt3CaptchaApi1();
                Url1 = ParamBuilder.buildQuery(map1);
                GeetestLogger.debug("Geetest", "api1用户添加参数，参数："+Url1);
            }
            if (!TextUtils.isEmpty(Url1)){endUrl = Url1;}
            // Unlike the other api1 paths, this task gets the context passed in rather than
            // appContext.
            GtTaskFactory.createTask(context, geetest.getCaptchaURL()+(TextUtils.isEmpty(Url1) ? "" : endUrl), geetest, new ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int code, String tag, JSONObject result) {
                    GeetestManager.this.handleApi1Result(result);
                }
            });
        }
    }

    /**
     * gt3FirstResult is called even when result is null. With a valid response, gt and challenge
     * are read back from geetest; success mode goes on to gettype, otherwise a result is computed
     * locally from the challenge.
     */
    private void handleApi1Result(JSONObject result) {
        if (listener != null){
            listener.gt3FirstResult(result);
        }
        if (result != null && this.requestValid) {
            GeetestLogger.debug("Geetest", "api1请求成功,返回值:" + result);
            if (!this.requestValid & this.buttonListener != null) {
                this.buttonListener.showMessage(this.error_message, this.error_code);
                if (listener != null){
                    this.listener.gt3DialogOnError(this.error_code);
                }
            }
            this.gt = this.geetest.getGt();
            this.challenge = this.geetest.getChallenge();
            if (this.geetest.getSuccess()) {

                // The gettype request carries the gt value and the language chosen in
                // startGeetest.
                String url = "https://api.geetest.com/gettype.php?gt=" + geetest.getGeetestbean().getGt() + "&client_type=android&lang=" + Language;

                GtTaskFactory.createSecondaryTask(appContext, url, geetest, new ResponseCallback<JSONObject>() {
                @Override
                public void onResponse(int code, String tag, JSONObject result) {
                    GeetestManager.this.handleGetTypeResult(result);
                }
                });
            }
            else {
                // Same local triple as reportSuccessResult, but sent to the listener as JSON text.
                JSONObject resultuser = new JSONObject();
                String validate = md5(challenge);
                try {
                    resultuser.put("geetest_challenge", challenge)
                            .put("geetest_validate", validate)
                            .put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener.gt3SetIsCustom()) {
                    GeetestLogger.info("Geetest", "用户使用自定义api2(宕机情况)");
                    listener.gt3GetDialogResult(true, "" + resultuser);
                } else {
                    listener.gt3GetDialogResult("" + resultuser);
                    Map<String, String> map2 = listener != null ? listener.gt3SecondResult() : null;
                    GtTaskFactory.createTaskWithMapFirst(appContext, null, "downTime", map2, geetest, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(int code, String tag, String result) {
                            GeetestManager.this.handleApi2Result(result);
                        }
                    });
                }
            }
        }else {
            // Null response or invalidated run: error 205. The message comes from the overtime
            // string resource when an activity is known, else from fixed text. errorReported is
            // not set here.
            this.requestValid = false;
            if (this.buttonListener != null && !this.errorReported) {
                if (this.activityContext != null) {
                    buttonListener.showMessage(this.activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "205");
                } else {
                    this.buttonListener.showMessage("网络超时", "205");
                }
                if (listener != null){
                    this.listener.gt3DialogOnError("205");
                    GeetestLogger.info("Geetest", "api1接口返回值为null，错误码为：205");
                }
            }
        }
    }


    /**
     * Parses the per-type dialog widths, then requests get; a null response or invalidated run
     * gives error 206.
     */
    private void handleGetTypeResult(JSONObject result) {

        if (result != null && this.requestValid) {
            GeetestLogger.debug("Geetest", "gettype请求成功,返回值:" + result);
            if (!this.requestValid & this.buttonListener != null) {
                this.buttonListener.showMessage(this.error_message, this.error_code);
                if (listener != null){
                    this.listener.gt3DialogOnError(this.error_code);
                }
            }else {
                try {
                    // A missing data or aspect_radio key throws JSONException, which is only
                    // printed; the get request still proceeds with aspectRadio as it was.
                    JSONObject data = result.getJSONObject("data");
                    JSONObject radio = data.getJSONObject("aspect_radio");
                    if (radio != null) {
                        Iterator<String> iterator = radio.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Each value is cast straight to int, so it must be a JSON integer.
                            int value = (int) radio.get(key);
                            aspectRadio.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GtTaskFactory.createFallbackTask(appContext, null, geetest, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResponse(int code, String tag, JSONObject result) {
                        GeetestManager.this.handleGetResult(result);
                    }
                });
            }

        }else {
            this.requestValid = false;
            if (this.buttonListener != null && !this.errorReported) {
                if (this.activityContext != null) {
                    buttonListener.showMessage(this.activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "206");
                } else {
                    this.buttonListener.showMessage("网络超时", "206");
                }
                if (listener != null){
                    this.listener.gt3DialogOnError("206");
                    GeetestLogger.info("Geetest", "gettype接口返回值为null，错误码为：206");
                }
            }
        }
    }

    /**
     * Applies logo visibility, records the api and static servers that openDialog passes on, then
     * sends the ajax request with captchaKey, deviceId and the gt3UserInfo parameters. A null
     * response or invalidated run gives error 207.
     */
    private void handleGetResult(JSONObject result) {
        if (result != null && requestValid) {
            GeetestLogger.debug("Geetest", "get请求成功,返回值:" + result);
            if (geetest.getlogo()) {
                if (buttonListener != null){ buttonListener.showLogo();}
            }else {
                if (buttonListener != null){ buttonListener.hideLogo();}
            }
            if (!requestValid && buttonListener != null) {
                buttonListener.showMessage(error_message, error_code);
                if (listener != null){
                    listener.gt3DialogOnError(error_code);
                }
            }else {
                this.apiServer = this.geetest.getApi_server();
                this.staticServers = this.geetest.getStatic_servers();
                /**
                 * 用户添加参数
                 */
                Map<String, String> map1 = listener != null ? listener.gt3UserInfo() : null;

                GtTaskFactory.createTaskWithMap(appContext, captchaKey, deviceId, geetest, map1,
                        new ResponseCallback<JSONObject>() {
                    @Override
                    public void onResponse(int code, String tag, JSONObject result) {
                        GeetestManager.this.handleAjaxResult(result);
                    }
                });
            }
        }else {
            requestValid = false;
            if (this.buttonListener != null && !this.errorReported) {
                if (this.activityContext != null) {
                    this.buttonListener.showMessage(activityContext.getString(Gt3GeetestTestMsg.getOvertime()), "207");
                }else {
                    this.buttonListener.showMessage("网络超时", "207");
                }
                if (listener != null){
                    this.listener.gt3DialogOnError("207");
                    GeetestLogger.info("Geetest", "get接口返回值为null，错误码为：207");
                }
            }
        }
    }


    /**
     * Decides the outcome from result: "success" is a pass without the dialog, "forbidden" is
     * error 200, a type found in slideResult opens the dialog, and any other value does nothing. A
     * null response or invalidated run gives error 208.
     */
    private void handleAjaxResult(JSONObject result) {
        if (result != null && requestValid) {
            GeetestLogger.debug("Geetest", "ajax请求成功,返回值:" + result);
            this.result = this.geetest.getResult();
            this.slideResult = this.geetest.getSlide();
            if (this.result != null && this.result.equals("success")) {
                // In the direct-pass case validate comes from the server rather than from the MD5
                // of the challenge.
                this.validate = this.geetest.getValidate();
                JSONObject resultuser = new JSONObject();
                try {
                    resultuser.put("geetest_challenge", challenge)
                            .put("geetest_validate", validate)
                            .put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null){
                    if (listener.gt3SetIsCustom()){
                        GeetestLogger.info("Geetest", "用户使用自定义api2(一键通过)");
                        listener.gt3GetDialogResult(true,""+resultuser);
                    }else {
                        listener.gt3GetDialogResult(""+resultuser);
                        Map<String, String> map2 = listener != null ? listener.gt3SecondResult() : null;
                        GtTaskFactory.createTaskWithMapFirst(appContext, null, "one", map2, geetest, new ResponseCallback<String>() {
                            @Override
                            public void onResponse(int code, String tag, String result) {
                                GeetestManager.this.handleApi2Result(result);
                            }
                        });
                    }
                }
            } else if (this.result != null && this.result.equals("forbidden")) {
                this.requestValid = false;
                if (this.buttonListener != null && !this.errorReported) {
                    buttonListener.showMessage(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "200");
                    if (listener != null){
                        listener.gt3DialogOnError("200");
                        GeetestLogger.info("Geetest", "ajax接口被forbidden，错误码为：200");
                    }
                }
            } else if (this.result != null && this.slideResult.contains(this.result)) {
                // Example: if aspectRadio holds only "a" with 300, result "a" opens a dialog 300
                // wide and result "b" opens it with width 0.
                if (aspectRadio != null && aspectRadio.size() > 0) {
                    try {
                        // Any exception while building or setting up the dialog ends the run: code
                        // 207 is shown for English and 204 otherwise, gt3DialogOnError always gets
                        // 204, and reset then drops every listener.
                        openDialog(aspectRadio.containsKey(this.result) ? aspectRadio.get(this.result) : 0);
                    } catch (Exception e) {
                        Log.i("Exception", "快速退出");
                        if (this.buttonListener != null && !this.errorReported) {
                            this.errorReported = true;
                            if ("en".equals(Language)) {
                                this.buttonListener.showMessage("error", "207");
                            } else {
                                this.buttonListener.showMessage("浏览器组件丢失", "204");
                            }
                        }
                        if (listener != null){listener.gt3DialogOnError("204");}
                        reset();
                    }
                }else {
                    try {
                        openDialog(0);
                    } catch (Exception e) {

                        Log.i("Exception", "快速退出");
                        if (this.buttonListener != null && !this.errorReported) {
                            this.errorReported = true;
                            if ("en".equals(this.Language)) {
                                this.buttonListener.showMessage("error", "207");
                            } else {
                                this.buttonListener.showMessage("浏览器组件丢失", "204");
                            }
                        }
                        if (listener != null){listener.gt3DialogOnError("204");}
                        reset();
                    }
                }
            }

        }else {
            this.requestValid = false;
            if (this.buttonListener != null && !this.errorReported) {
                if (this.activityContext != null) {
                    buttonListener.showMessage(activityContext.getString(new Gt3GeetestTestMsg().getOvertime()), "208");
                }else {
                    this.buttonListener.showMessage("网络超时", "208");
                }
                if (listener != null){
                    this.listener.gt3DialogOnError("208");
                    GeetestLogger.info("Geetest", "ajax接口返回值为null，错误码为：208");
                }
            }
        }
    }

    /**
     * Passes the api2 response body to the listener; a null body or invalidated run gives error
     * 209.
     */
    private void handleApi2Result(String result) {
        if (result != null && requestValid) {
            if (listener != null){
                listener.gt3DialogSuccessResult(result);
                GeetestLogger.debug("Geetest", "api2请求成功,返回值:" + result);
            }
        }else {
            this.requestValid = false;
            listener.gt3DialogOnError("209");
            GeetestLogger.info("Geetest", "api2接口返回值为null，错误码为：209");
        }
    }

    public void stopDialog(){

        if (dialog != null) {
            dialog.stop();
        }
    }
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }


    /**
     * Does nothing if the run was invalidated. Otherwise it builds the dialog from the values
     * gathered by the earlier steps and stores it in the static field, replacing any earlier
     * reference.
     */
    public void openDialog(int width) {
        if (!requestValid) { return; }
        GeetestLogger.info("Geetest", "openGtTest调用");
        GeetestDialog geetestDialog = new GeetestDialog(activityContext,gt,challenge,apiServer,staticServers,result,slideResult,getLanguage2(),width,timeoutConfig == null ? new TimeoutConfig() : timeoutConfig, geetest.getCookieManager(), isDebugEnabled());
        this.dialog = geetestDialog;
        this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Close reasons reported to gt3CloseDialog: 1 for the dialog's own close, 2 for a cancel
        // such as a touch outside, 3 for the back key.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (buttonListener != null){buttonListener.onDialogCancel();}
                if (listener != null){ listener.gt3CloseDialog(2); }
            }
        });
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking for repeat count 0 makes a held key act only once; returning true
                // consumes the event so the default back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (buttonListener != null) {
                        buttonListener.onDialogCancel();
                    }
                    if (listener != null){listener.gt3CloseDialog(3);}
                    GeetestManager.this.dismissDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.dialog.setGtListener(new GeetestDialog.GtListener() {
            // The times of the last five onLoad calls; the debug flag it toggles is the "isdebug"
            // preference, not debugEnabled.
            long[] clickTimes = new long[5];

            // Five taps within 700 ms toggle the debug flag
            @Override
            public void onLoad() {
                // Shifts the window left to drop the oldest time, then stores the newest. Example:
                // times 1000, 1100, 1200, 1300, 1400 checked at 1400 compare 1000 >= 700, so the
                // flag flips. The initial zeros never pass once uptime is above 700 ms.
                System.arraycopy(this.clickTimes, 1, this.clickTimes, 0, this.clickTimes.length - 1);
                this.clickTimes[this.clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (this.clickTimes[0] >= SystemClock.uptimeMillis() - 700) {
                    SharedPreferences sharedPreferences = GeetestManager.this.appContext.getSharedPreferences("mydata", 0);
                    if (sharedPreferences.getBoolean("isdebug", false)) {
                        sharedPreferences.edit().putBoolean("isdebug", false).apply();
                    }else {
                        sharedPreferences.edit().putBoolean("isdebug", true).apply();
                    }
                }
            }

            @Override
            public void onClose() {
                if (buttonListener != null) {
                    if (activityContext == null) {
                        buttonListener.showMessage("验证码已关闭", "");
                    }else {
                        buttonListener.showMessage(activityContext.getString(Gt3GeetestTestMsg.getClockgeet()), "");
                    }
                }
                if (listener != null) {listener.gt3CloseDialog(1);}
            }

            @Override
            public void onResult(boolean flage, String value) {
                if (flage) {
                    GeetestLogger.debug("Geetest", "验证正确，并获取到二次验证的值：" + value);
                    if (listener != null){
                        if (listener.gt3SetIsCustom()){
                            GeetestLogger.info("Geetest", "用户使用自定义api2");
                            listener.gt3GetDialogResult(flage, value);
                        }else {
                            listener.gt3GetDialogResult(value);
                            Map<String, String> map2 = listener != null ? listener.gt3SecondResult() : null;
                            GtTaskFactory.createTaskWithMapFirst(appContext, value, "app", map2, geetest, new ResponseCallback<String>() {
                                @Override
                                public void onResponse(int code, String tag, String result) {
                                    GeetestManager.this.handleApi2Result(result);
                                }
                            });
                        }
                    }
                } else {
                    if (dialog != null){
                        GeetestLogger.info("Geetest", "验证错误，导致晃动");
                        dialog.shake();
                    }
                }

            }


            @Override
            public void onCancel() {}

            @Override
            public void onSecondaryError() {}

            @Override
            public void onStatus(final String description, final String code, final Boolean success) {
                if (buttonListener != null) {
                    buttonListener.onDialogReady();
                }
                if (listener != null){
                    listener.gt3DialogReady();
                }
                if (success) {
                    if (dialog != null){
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setAttributes(lp);
                        dialog.show();
                    }
                    if (buttonListener != null) {
                    buttonListener.onDialogShown();
                    }
                    } else {
                        if (listener != null) {
                            if (!errorReported) {
                                if (buttonListener != null) {
                                    buttonListener.showMessage(description, code);
                                    GeetestLogger.info("Geetest", "验证出现异常，错误码：" + code);
                                }
                                listener.gt3DialogOnError(code);
                                dismissIfShowing();
                            }
                        }
                    }
                }

        });
    }

    /**
     * Shows a fixed error text and closes the dialog, whether or not it is showing.
     */
    public void onVerifyError(){
        if (buttonListener != null) {
            buttonListener.showMessage("验证有误","");
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Unlike dismissDialog, this also notifies the button listener through onDialogClose.
     */
    public void closeDialog(){
        if (this.buttonListener != null) {
            buttonListener.onDialogClose();
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }


    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }


    /**
     * The isShowing check lets this be called from any state, including after the dialog was
     * already closed.
     */
    public void dismissIfShowing(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    //md5加密
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 128..255, e.g. -1 becomes 255 and "ff";
                // a single digit such as "a" for 10 is padded to "0a" so every byte gives two
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setGt3ButtonListener(GT3GeetestUtils.ButtonListener buttonListener){
        this.buttonListener = buttonListener;
    }


    /**
     * Registers the shared TouchTracker as activity lifecycle callbacks and starts BindManager;
     * unregisterCallbacks undoes both steps in the same order.
     */
    private void registerCallbacks() {
        ((Application) this.appContext.getApplicationContext()).registerActivityLifecycleCallbacks(TouchTracker.getInstance());
        TouchTracker.getInstance().enable();
        BindManager.getInstance(this.appContext.getApplicationContext()).start();
    }

    public void unregisterCallbacks() {
        ((Application) this.appContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(TouchTracker.getInstance());
        TouchTracker.getInstance().disable();
        BindManager.getInstance(this.appContext.getApplicationContext()).stop();
    }


    /**
     * Falls back to 15000 ms only when no TimeoutConfig is present.
     */
    public int getTimeout() {
        return this.timeoutConfig == null ? 15000 : this.timeoutConfig.getTimeout();
    }


    public String getLanguage2() {
        return Language;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Changes the limit held in TimeoutConfig that openDialog hands to the dialog; it does not
     * touch the 5000 ms set on GT3Geetest.
     */
    public void setTimeout(int timeout) {
        if (this.timeoutConfig != null) {
            this.timeoutConfig.setTimeout(timeout);
        }
    }

    /**
     * Cancels the run, stops tracking and clears the static listener, the activity and the button
     * listener, so no callbacks fire until startGeetest and setGt3ButtonListener are called again.
     * The dialog is dismissed before it is destroyed and dropped.
     */
    public void reset() {
        cancelRequest();
        unregisterCallbacks();
        if(listener!=null){
            listener = null;
        }
        if(activityContext!=null){
            activityContext = null;
        }
        if (buttonListener != null){
            buttonListener = null;
        }
        dismissIfShowing();
        if(dialog!=null){
            dialog.destroy();
        }
        dialog = null;
    }

    /**
     * Sets the webview timeout in TimeoutConfig; getDownTime reports 10000 ms when no config is
     * present.
     */
    public void setDownTime(int time) {
        if (this.timeoutConfig != null) {
            this.timeoutConfig.setWebviewTimeout(time);
        }
    }


    public int getDownTime() {
        return this.timeoutConfig == null ? 10000 : this.timeoutConfig.getWebviewTimeout();
    }
}
