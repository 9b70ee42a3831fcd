/*
 * Runs a captcha check for an Android screen. getGeetest resets the previous run, shows a dialog
 * (or, in custom api1 mode, reuses one already shown) and starts a chain of requests: api1 or
 * check2Server, then gettype, get and ajax. Each response handler starts the next request through
 * GtTaskFactory. The ajax result either passes at once, stops as forbidden, or opens the
 * interactive challenge in the dialog, and a server-down api1 answer builds the pass result
 * locally. Results, errors and a statistics JSON go to the bind listener, built from the step
 * statuses kept in a shared StatisticsReporter. Clearing requestActive makes every later handler
 * treat its response as a failure.
 */
package com.geetest.sdk.Bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.GTCallBack;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.GtTaskFactory;
import com.geetest.sdk.GtParams;
import com.geetest.sdk.GeetestDialog;
import com.geetest.sdk.GeetestLogger;
import com.geetest.sdk.LogoConfig;
import com.geetest.sdk.ParamBuilder;
import com.geetest.sdk.RequestArgs;
import com.geetest.sdk.ResponseCallback;
import com.geetest.sdk.StatisticsReporter;
import com.geetest.sdk.TaskManager;
import com.geetest.sdk.TimeoutConfig;
import com.geetest.sdk.TouchTracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极验集成类
 */
public class GT3GeetestUtilsBind {
    /**
     * Touch records taken from TouchTracker at the start of getGeetest and sent with the ajax-step
     * request.
     */
    private String sessionId;
    /**
     * Device id taken from BindManager in getGeetest and sent with the ajax-step request.
     */
    private String uuid;
    /**
     * Sent to check2Server when isApi2 is set; it stays null unless setCustomParams or
     * useCustomApi1 ran.
     */
    JSONObject customParams;
    /**
     * Recreated by every getGeetest; the handlers read gt, challenge, success, servers and the
     * ajax result from it after each response.
     */
    private GT3Geetest geetest;
    /**
     * Replaced by getGeetest outside api2 mode and by showDialog; set to null only by destroy.
     */
    private GeetestDialog dialog;
    private GT3GeetestBindListener bindListener;
    /**
     * Declared as a Context but cast to Activity in getGeetest, onResult and showErrorAndReport,
     * so callers must pass an Activity.
     */
    private Context activity;
    private Context appContext;//全局context上下文
    /**
     * Rebuilt by each getGeetest from the captcha id, challenge and language.
     */
    private GtParams captchaParams;
    /**
     * Created in getGeetest; the handlers and buildStatistics dereference it, so getGeetest must
     * run before them. Each step writes "1" for success or "0" for failure.
     */
    private StatisticsReporter statistics;
    /**
     * Set only by enableApi2 and never reset here, so custom api1 mode persists for every later
     * getGeetest on this instance.
     */
    private boolean isApi2 = false;
    /**
     * Gate for the request chain: getGeetest sets it true, and stopRequests, destroy, an error
     * from the check listener and any failed step set it false.
     */
    private boolean requestActive = true;
    private String language; // 验证语言
    /**
     * Filled from the gettype response and never cleared here, so keys from earlier runs remain
     * and a repeated key overwrites the old value.
     */
    private Map<String, Integer> aspectRatios = new HashMap<>();
    /**
     * gt through validate are copied from the geetest object as responses arrive, and openGtTest
     * packs most of them into RequestArgs.
     */
    private String gt;
    private String challenge;
    private String apiServer;
    private String result;
    private String staticServers;
    private String slide;
    private String validate;
    /**
     * Created in the constructor; the getters fall back to 15000 and 10000 ms only if it is null.
     */
    private TimeoutConfig timeoutConfig;
    /**
     * Passed through to dialog.open when the interactive challenge opens.
     */
    private boolean suspended = false;

    public GT3GeetestUtilsBind(Context appContext) {
        // Keeps the application context so the object does not hold a screen; registration starts
        // touch tracking before any getGeetest call.
        this.appContext = appContext.getApplicationContext();
        registerCallbacks();

        // A random UUID is written to the "mydata" preferences under "uuid" only when no value is
        // stored, so it is generated once per install.
        SharedPreferences sp = appContext.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String oldDeviceId = sp.getString("uuid", "unknown");
        if ("unknown".equals(oldDeviceId)) {
            // 生成随机的deviceid
            String deviceId = UUID.randomUUID().toString();
            sp.edit().putString("uuid", deviceId).apply();
        }

        timeoutConfig = new TimeoutConfig();
    }

    /**
     * 自定义api1
     * <p>
     * 请在调用getGeetest前调用此方法
     *
     */
    public void enableApi2() {
        // getGeetest reads this flag to skip building its own dialog and to call check2Server
        // instead of the api1 request, so the call must come before getGeetest.
        this.isApi2 = true;
    }

    /**
     * 自定义api1时传给check2Server的参数
     *
     * @param customParams 自定义参数
     */
    public void setCustomParams(JSONObject customParams) {
        this.customParams = customParams;
    }

    /**
     * 该方法将取消所有请求.
     */
    public void stopRequests() {
        // The flag is cleared before tasks are cancelled, so any response already in flight is
        // treated as a failure by its handler.
        this.requestActive = false;
        TaskManager.cancelAll();
    }

    public GeetestDialog getDialog() {
        // Returns the current dialog, or null before the first getGeetest or showDialog and after
        // destroy.
        return dialog == null ? null : dialog;
    }

    /**
     * 是否可以点击灰色区域退出
     *
     * @param flag true 可以 false 不可以
     */
    public void setCancelOnTouchOutside(boolean flag) {
        // Acts only on the dialog that exists now; a dialog that getGeetest builds later does not
        // get this setting.
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * 自定义api1
     */
    public void useCustomApi1(JSONObject params) {
        // Shorthand for enableApi2 plus setCustomParams, so the same ordering rule applies: call
        // it before getGeetest.
        GeetestLogger.debug("Geetest", "客户采用自定义api1");
        enableApi2();
        setCustomParams(params);
    }

    /**
     * 获取极验实例
     *
     * @param activity    当前页面所在的activity
     * @param captchaId   验证id(公钥)
     * @param challenge   客户初始化获取的challenge
     * @param language    国际化语言
     * @param listener    gt3GeetestUtils监听器
     */
    public void getGeetest(Context activity, String captchaId, String challenge, String language, GT3GeetestBindListener listener) {
        GeetestLogger.debug("Geetest", "-----------------------------------------------------------------------");
        GeetestLogger.debug("Geetest", "getGeetest被调用");

        // The listener and activity are replaced on every call, so callbacks from a previous run
        // that still fire reach the new listener.
        this.bindListener = listener;
        this.activity = activity;
        // Touch records are read before the tracker is re-registered below, so this run gets the
        // touches gathered since the last registration.
        this.sessionId = TouchTracker.getInstance().getRecords();
        this.uuid = BindManager.getInstance(this.activity.getApplicationContext()).getUuid();

        // Cancels the previous run's tasks; requestActive is set true again further down, after
        // the new geetest object exists.
        stopRequests();
        unregisterCallbacks();
        // 记录已取走,为下一次验证重新开始记录
        registerCallbacks();

        // A null language falls back to the default locale's language, and to "zh" only if that is
        // null; the same rule is repeated in showDialog.
        if (null == language) {
            if (null == Locale.getDefault().getLanguage()) {
                language = "zh";
            } else {
                language = Locale.getDefault().getLanguage();
            }
        }
        this.language = language;

        // Each run gets a fresh geetest object and statistics reporter, so statuses from an
        // earlier run do not leak into this one.
        geetest = new GT3Geetest(captchaId, challenge, language);
        requestActive = true;
        captchaParams = new GtParams();
        captchaParams.setCaptchaId(captchaId);
        captchaParams.setChallenge(challenge);
        captchaParams.setLanguage(language);
        statistics = new StatisticsReporter();

        // 对dialog进行初始化
        if (!((Activity) this.activity).isFinishing() && (!isApi2 || dialog != null)) {
            // 替换弹框
            if (!isApi2) {
                // Outside api2 mode any previous dialog is dismissed and a new one is built and
                // shown. In api2 mode the block runs only when a dialog already exists, such as
                // one from showDialog, and then only the listeners are attached.
                dismissDialog();
                dialog = new GeetestDialog(this.activity);
                dialog.setLanguage(language);

                // The window attributes are read and written back after gravity is set, which
                // keeps the dialog centred.
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }

            GeetestLogger.debug("Geetest", "正在智能检测...弹框弹出");
            // Close code 2 is reported when the dialog is cancelled by the system, for example
            // when tapped outside while that is enabled.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {//手机返回键取消时
                    if (bindListener != null) {
                        bindListener.gt3CloseDialog(2);
                    }
                }
            });

            // Only the first back-key event (repeat count 0) is handled: it reports close code 3,
            // dismisses the dialog and consumes the key. Repeats and other keys fall through to
            // the default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (bindListener != null) {
                            bindListener.gt3CloseDialog(3);
                        }

                        dismissDialog();
                        return true;
                    }

                    return false;
                }
            });

            // 初始化极验dialog回调
            dialog.setGtListener(new GeetestDialog.DialogGtListener() {
                // Keeps the uptimes of the last five touches; onTouch shifts the array left and
                // appends, so taps at 100 and 200 ms leave [0, 0, 0, 100, 200].
                long[] touchTimes = new long[5];

                // 设置验证结果回调
                @Override
                public void onValidate(boolean success, final String dialogResult) {
                    // On success the dialog's result either goes straight to the listener (custom
                    // api2) or is also posted as the api2 request tagged "app", whose answer goes
                    // to handleApi2Result.
                    if (success) {
                        // 验证正确回调
                        GeetestLogger.info("Geetest", "验证正确，并获取到二次验证的值：" + dialogResult);
                        if (bindListener != null) {
                            /*
                           判断是否采用api2,如果是api2的情况,需要将最终的结果传递给用户,由用户自行去请求二次的结果
                              若为api1,由sdk内部请求二次的验证结果
                            */

                            if (bindListener.gt3SetIsCustom()) {
                                GeetestLogger.debug("Geetest", "用户使用自定义api2");
                                bindListener.gt3GetDialogResult(success, dialogResult);
                            } else {
                                // api1情况下
                                bindListener.gt3GetDialogResult(dialogResult);

                                Map<String, String> userInfo = null;
                                if (bindListener != null) {
                                    userInfo = bindListener.gt3SecondResult();
                                }

                                // Uses the screen context rather than appContext, unlike the other
                                // api2 requests in this class.
                                GtTaskFactory.createTaskWithMapFirst(
                                        activity,
                                        dialogResult,
                                        "app",
                                        userInfo,
                                        geetest,
                                        new ResponseCallback<String>() {
                                            @Override
                                            public void onResponse(int responseCode, String bytes, String result) {
                                                handleApi2Result(result);
                                            }
                                        });
                            }
                        }
                    } else {
                        // 失败回调
                        GeetestLogger.debug("Geetest", "验证错误，导致晃动");
                        // A failed answer reloads the challenge in the same dialog; nothing is
                        // reported to the listener.
                        if (dialog != null) {
                            dialog.reload();
                        }

                    }
                }

                @Override
                public void onTouch() {
                    System.arraycopy(touchTimes, 1, touchTimes, 0, touchTimes.length - 1);
                    touchTimes[touchTimes.length - 1] = SystemClock.uptimeMillis();
                    long firstTime = touchTimes[0];
                    long lastTime = SystemClock.uptimeMillis();
                }

                // dialog准备完毕
                @Override
                public void onStatus(String dialogStatus, Boolean statusCode) {
                    // Dialog readiness is stored as "1" or "0" before the statistics JSON is
                    // built, so that JSON already includes the readiness value.
                    if (statusCode) {
                        // 验证初始化成功回调
                        if (bindListener != null) {
                            statistics.setDialogReady("1");
                            bindListener.gt3DialogReady();
                            bindListener.gt3GeetestStatisticsJson(buildStatistics(""));
                        }
                    } else {
                        // 验证初始化失败回调
                        if (bindListener != null) {
                            statistics.setDialogReady("0");
                            bindListener.gt3DialogOnError(dialogStatus);
                            bindListener.gt3GeetestStatisticsJson(buildStatistics(dialogStatus));
                            GeetestLogger.debug("Geetest", "验证出现异常，错误码：" + dialogStatus);
                        }
                    }
                }

                // 验证框关闭的回调
                @Override
                public void onClose() {
                    // Close code 1 marks a close from the dialog itself, as against 2 for cancel
                    // and 3 for the back key.
                    if (bindListener != null) {
                        bindListener.gt3CloseDialog(1);
                    }
                }

                @Override
                public void onOpen() {
                }

                @Override
                public void onLoad() {
                }

                @Override
                public void onRetry() {
                }
            });
        }

        // A 5000 ms timeout is set on the check object before any request starts.
        geetest.setTimeout(5000);
        geetest.setGeetestListener(new GT3Geetest.GeetestCheckListener() {
            @Override
            public void onResult(final String code, final String message) {
                // An error from the check object stops the chain; if the screen is gone, only the
                // dialog is dismissed and nothing is reported.
                requestActive = false;

                if (GT3GeetestUtilsBind.this.activity == null || ((Activity) GT3GeetestUtilsBind.this.activity).isFinishing()) {
                    dismissDialog();
                    return;
                }

                ((Activity) GT3GeetestUtilsBind.this.activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (bindListener != null) {
                            if (dialog != null) {
                                // ASCII letters are stripped from the message before display, so
                                // "err 502" is shown as " 502". The listener still gets the full
                                // message.
                                dialog.showError(code, message.replaceAll("[a-zA-Z]", ""));
                            }

                            GeetestLogger.debug("Geetest", "验证码接收到错误代码，错误码为：" + message);
                            bindListener.gt3DialogOnError(message);
                            bindListener.gt3GeetestStatisticsJson(buildStatistics(message));
                        }
                    }
                });
            }
        });

        // 判断是否使用自定义api1
        if (isApi2) {
            // In custom api1 mode check2Server returns its JSON directly, and handleFirstResult
            // runs inside getGeetest rather than from a callback.
            JSONObject response = geetest.check2Server(customParams);
            handleFirstResult(response);
        } else {
            // Listener parameters are encoded and appended to the captcha id; an empty encoding
            // leaves the id unchanged.
            String paramString = "";
            if (bindListener != null) {
                paramString = ParamBuilder.encode(bindListener.gt3CaptchaApi1());
                GeetestLogger.info("Geetest", "api1用户添加参数，参数：" + paramString);
            }

            GtTaskFactory.createTask(
                    activity,
                    captchaId + (TextUtils.isEmpty(paramString) ? "" : paramString),
                    geetest,
                    new ResponseCallback<JSONObject>() {
                        @Override
                        public void onResponse(int responseCode, String bytes, JSONObject result) {
                            handleFirstResult(result);
                        }
                    });
        }
    }

    /**
     * 处理api1返回情况
     *
     * @param callBack api1的返回值
     */

    private void handleFirstResult(JSONObject callBack) {
        // The listener receives the raw api1 response, even null, before the failure check.
        if (bindListener != null) {
            bindListener.gt3FirstResult(callBack);
            // A null response or a cancelled run ends the chain with error code 205. The message
            // shown is the overtime string resource.
            if (null == callBack || !requestActive) {
                // 接口返回值为null
                requestActive = false;
                statistics.setApiOneStatus("0");

                // Only static members of this object are used afterwards; the same pattern recurs
                // in the later handlers.
                new Gt3GeetestTestMsg();
                // 统计api1失败状态码205
                showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "205");
                GeetestLogger.debug("Geetest", "api1接口返回值为null，错误码为：205");

            } else {
                // sdk正常返回数据
                GeetestLogger.info("Geetest", "api1请求成功,返回值:" + callBack);

                // 统计上报api1状态码200
                statistics.setApiOneStatus("1");

                // gt and challenge are kept in fields so that openGtTest and the ajax success JSON
                // can use them after later responses.
                statistics.setGt(geetest.getGt());
                statistics.setChallenge(geetest.getChallenge());
                statistics.setSuccess(geetest.getSuccess() + "");
                gt = geetest.getGt();
                challenge = geetest.getChallenge();

                // When success is true, the gettype request carries gt and the chosen language,
                // and its answer goes to handleGetType.
                if (geetest.getSuccess()) {
                    // 请求gettype
                    GtTaskFactory.createSecondaryTask(
                            appContext,
                            "https://api.geetest.com/gettype.php?gt=" + geetest.getGeetestbean().getGt() + "&client_type=android&lang=" + language,
                            geetest,
                            new ResponseCallback<JSONObject>() {
                                @Override
                                public void onResponse(int responseCode, String bytes, JSONObject result) {
                                    handleGetType(result);
                                }
                            });
                } else {
                    // 宕机情况,由challenge生成验证结果
                    JSONObject jsonObject = new JSONObject();
                    // When success is false, the pass result is built locally: validate is the MD5
                    // hex of the challenge, and seccode is validate plus a fixed suffix.
                    String validate = md5(challenge);
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", validate);
                        jsonObject.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A custom api2 listener gets the JSON as a string with a true flag; otherwise
                    // the api2 request is sent with tag "downTime" and no dialog result.
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLogger.debug("Geetest", "用户使用自定义api2(宕机情况)");
                        bindListener.gt3GetDialogResult(true, "" + jsonObject);
                    } else {

                        bindListener.gt3GetDialogResult("" + jsonObject);

                        Map<String, String> userInfo = null;
                        if (bindListener != null) {
                            userInfo = bindListener.gt3SecondResult();
                        }

                        GtTaskFactory.createTaskWithMapFirst(
                                appContext,
                                null,
                                "downTime",
                                userInfo,
                                geetest,
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onResponse(int responseCode, String bytes, String result) {
                                        handleApi2Result(result);
                                    }
                                });
                    }
                    // "DownTime" is passed as the error, but buildStatistics leaves it out of the
                    // error key, so this report carries only the status fields.
                    bindListener.gt3GeetestStatisticsJson(buildStatistics("DownTime"));
                }
            }
        }
    }

    /**
     * 处理gettype返回情况
     * @param callBack gettype的返回值
     */

    private void handleGetType(JSONObject callBack) {
        // A null response or a cancelled run ends the chain with error code 206.
        if (null == callBack || !requestActive) {
            // 接口返回值为null
            requestActive = false;
            statistics.setGettypeStatus("0");
            // 统计gettype失败状态码206
            showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "206");
            GeetestLogger.debug("Geetest", "gettype接口返回值为null，错误码为：206");
        } else {
            // sdk正常返回数据
            GeetestLogger.info("Geetest", "gettype请求成功,返回值:" + callBack);
            // 统计上报gettype状态码200
            statistics.setGettypeStatus("1");

            try {
                // Reads data.aspect_radio as key-to-integer pairs. A missing key throws
                // JSONException, which is caught, and the chain still goes on to the get step.
                JSONObject data = callBack.getJSONObject("data");
                JSONObject object = data.getJSONObject("aspect_radio");
                if (object != null) {
                    Iterator<String> it = object.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        int aspectRatio = (Integer) object.get(key);
                        aspectRatios.put(key, aspectRatio);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The get step has no URL or params here; its answer goes to handleGet.
            GtTaskFactory.createFallbackTask(
                    appContext,
                    null,
                    geetest,
                    new ResponseCallback<JSONObject>() {
                        @Override
                        public void onResponse(int responseCode, String bytes, JSONObject result) {
                            handleGet(result);
                        }
                    });
        }
    }


    /**
     * 处理get返回情况
     *
     * @param callBack get的返回值
     */

    private void handleGet(JSONObject callBack) {
        // A null response or a cancelled run ends the chain with error code 207.
        if (null == callBack || !requestActive) {
            // 接口返回值为null
            requestActive = false;
            statistics.setGetStatus("0");

            // 统计get失败状态码207
            showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "207");
            GeetestLogger.debug("Geetest", "get接口返回值为null，错误码为：207");

        } else {
            // sdk正常返回数据
            GeetestLogger.info("Geetest", "get请求成功,返回值:" + callBack);
            // 统计上报get状态码200
            statistics.setGetStatus("1");
            boolean isLogo = geetest.getlogo();

            LogoConfig logoConfig = new LogoConfig();
            logoConfig.setEnabled(isLogo);

            // The server lists are kept in fields for RequestArgs when the interactive challenge
            // opens.
            apiServer = geetest.getApi_server();
            staticServers = geetest.getStatic_servers();

            Map<String, String> userInfo = null;
            if (bindListener != null) {
                userInfo = bindListener.gt3UserInfo();
            }

            // The ajax request carries the uuid and touch sessionId captured in getGeetest, plus
            // the listener's user info; its answer goes to handleAjax.
            GtTaskFactory.createTaskWithMap(
                    appContext,
                    uuid, sessionId,
                    geetest,
                    userInfo,
                    new ResponseCallback<JSONObject>() {
                        @Override
                        public void onResponse(int responseCode, String bytes, JSONObject result) {

                            handleAjax(result);
                        }
                    });
        }
    }

    /**
     * 处理ajax返回情况
     *
     * @param callBack ajax的返回值
     */

    private void handleAjax(JSONObject callBack) {
        // A null response or a cancelled run ends the chain with error code 208.
        if (null == callBack || !requestActive) {
            // 接口返回值为null
            statistics.setAjaxStatus("0");
            requestActive = false;
            new Gt3GeetestTestMsg();
            // 统计ajax失败状态码208
            showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "208");
            GeetestLogger.debug("Geetest", "ajax接口返回值为null，错误码为：208");

        } else {
            // sdk正常返回数据
            GeetestLogger.info("Geetest", "ajax请求成功,返回值:" + callBack);
            // result is the ajax verdict, and slide is a string that is searched for that verdict
            // to decide whether an interactive challenge applies.
            result = geetest.getResult();
            slide = geetest.getSlide();

            // 统计上报ajax状态码200
            statistics.setAjaxStatus("1");

            // 验证信息
            statistics.setResult(result);
            // "success" passes without a challenge: the JSON uses the challenge from api1 and the
            // validate from the ajax response. The api2 request is tagged "one".
            if (result.equals("success")) {
                // 二次验证
                validate = geetest.getValidate();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("geetest_challenge", challenge);
                    jsonObject.put("geetest_validate", validate);
                    jsonObject.put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (bindListener != null) {
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLogger.debug("Geetest", "用户使用自定义api2(一键通过)");
                        bindListener.gt3GetDialogResult(true, "" + jsonObject);
                    } else {
                        bindListener.gt3GetDialogResult("" + jsonObject);

                        Map<String, String> userInfo = null;
                        if (bindListener != null) {
                            userInfo = bindListener.gt3SecondResult();
                        }

                        GtTaskFactory.createTaskWithMapFirst(
                                appContext,
                                null,
                                "one",
                                userInfo,
                                geetest,
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onResponse(int responseCode, String bytes, String result) {
                                        handleApi2Result(result);
                                    }
                                });
                    }

                    // The statistics report is sent for both the custom and the SDK-side api2
                    // path, right after the request is started.
                    bindListener.gt3GeetestStatisticsJson(buildStatistics(""));
                }

            } else if (result.equals(("forbidden"))) {
                // "forbidden" is stored as an ajax failure and reported with code "200", using the
                // same overtime message as the network errors.
                requestActive = false;
                statistics.setAjaxStatus("0");
                new Gt3GeetestTestMsg();
                // 统计ajax返回forbidden状态码200
                showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "200");
                GeetestLogger.debug("Geetest", "ajax接口被forbidden，错误码为：200");
            } else if (slide.contains(result)) {
                // 需要进行验证码的也统计ajax状态码为200
                if (aspectRatios != null && aspectRatios.size() > 0) {
                    try {
                        openGtTest(aspectRatios.containsKey(result) ? aspectRatios.get(result) : 0);
                    } catch (Exception e) {
                        destroy();
                    }
                } else {
                    try {
                        openGtTest(0);
                    } catch (Exception e) {
                        destroy();
                    }
                }
            }
        }
    }

    /**
     * 处理api2返回情况
     *
     * @param result api2的返回值
     */

    private void handleApi2Result(String result) {
        // A null body or a cancelled run is reported as code 209; otherwise the body goes
        // unchanged to gt3DialogSuccessResult.
        if (null == result || !requestActive) {
            // 接口返回值为null
            requestActive = false;

            new Gt3GeetestTestMsg();
            // 统计api2失败状态码209
            showErrorAndReport("网络超时", Gt3GeetestTestMsg.getOvertime(), "209");

            GeetestLogger.debug("Geetest", "api2接口返回值为null(一键通过)，错误码为：209");
        } else {
            // sdk正常返回数据
            if (bindListener != null) {
                bindListener.gt3DialogSuccessResult(result);
                GeetestLogger.info("Geetest", "api2请求成功(一键通过),返回值:" + result);
            }
        }
    }

    /**
     * reset, refresh, showVerifyError and dismissDialog all do nothing when there is no dialog.
     */
    public void resetDialog() {
        if (dialog != null) {
            dialog.reset();
        }
    }

    private void openGtTest(final int aspectRatio) {
        GeetestLogger.debug("Geetest", "openGtTest调用");
        // The challenge opens only while the run is active and a dialog exists; otherwise the call
        // is silently ignored.
        if (requestActive && dialog != null) {
            RequestArgs args = new RequestArgs(gt, challenge, apiServer, result, staticServers, slide, aspectRatio);
            // A missing timeout config is replaced by a fresh default for this call only; the
            // field stays null.
            dialog.open(args, timeoutConfig == null ? new TimeoutConfig() : timeoutConfig, geetest.getCookieManager(), isSuspended());
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void refreshDialog() {
        if (dialog != null) {
            dialog.refresh();
        }
    }

    public void showVerifyError() {
        if (dialog != null) {
            dialog.showError("验证有误", "");
        }
    }

    /**
     * Returns "" for null or empty input, and also when MD5 is unavailable. Otherwise it returns
     * 32 lowercase hex digits.
     */
    public static String md5(final String str) {
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // The bytes use the platform default charset, so non-ASCII input hashes according to
            // that charset.
            md.update(str.getBytes());
            byte[] mdBytes = md.digest();
            String tempStr = "";
            for (byte singleByte : mdBytes) {
                // Each byte is masked to 0-255 and padded to two digits, so 0x0A becomes "0a" and
                // not "a".
                tempStr = Integer.toHexString(singleByte & 0xFF);
                if (tempStr.length() == 1) {
                    result += "0" + tempStr;
                } else {
                    result += tempStr;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 收集统计数据
     *
     * @param error 收集的错误(若没有错误,传入空字符串)
     * @return 收集的统计数据
     */
    public JSONObject buildStatistics(String error) {
        JSONObject jsonObject = new JSONObject();

        try {

            //如果ajax接口成功,get接口、gettype接口失败,标记get、gettype接口成功
            if ("1".equals(statistics.getAjaxStatus()) &&
                    "0".equals(statistics.getGettypeStatus()) &&
                    "0".equals(statistics.getGetStatus())) {
                statistics.setGetStatus("1");
                statistics.setGettypeStatus("1");
            }
            //若验证成功了,则标记准备验证成功
            if ("success".equals(statistics.getResult())) {
                statistics.setDialogReady("1");
            }

            // api1未失败时添加初始化参数
            if (!"0".equals(statistics.getApiOneStatus())) {
                jsonObject.put("gt", statistics.getGt());
                jsonObject.put("challenge", statistics.getChallenge());
                jsonObject.put("success", statistics.getSuccess());
            }
            jsonObject.put("a1", statistics.getApiOneStatus());
            // Each next status key is added only while the previous step is not "0", and the chain
            // is skipped when success is "false". For example, a1=1, t=1, g=0 yields keys up to g
            // and stops.
            if (!"0".equals(statistics.getApiOneStatus()) && !"false".equals(statistics.getSuccess())) {
                jsonObject.put("t", statistics.getGettypeStatus());
                if (!"0".equals(statistics.getGettypeStatus())) {
                    jsonObject.put("g", statistics.getGetStatus());
                    if (!"0".equals(statistics.getGetStatus())) {
                        jsonObject.put("a", statistics.getAjaxStatus());
                        if (!"0".equals(statistics.getAjaxStatus())) {
                            jsonObject.put("r", statistics.getDialogReady());
                            if (!"0".equals(statistics.getDialogReady())) {
                                jsonObject.put("re", statistics.getResult());
                            }
                        }
                    }
                }
            }

            // An empty error and the "DownTime" marker add no error key; any other string is
            // stored under "error".
            if (!"".equals(error) && !"DownTime".equals(error)) {
                jsonObject.put("error", error);
            }

            ParamBuilder.build(appContext, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 展示报错信息,并回调统计数据
     */
    public void showErrorAndReport(final String str, final Integer overtime, final String error) {
        // Does nothing if the screen is gone, including after destroy; the UI work and listener
        // calls are posted to the screen's UI thread.
        if (activity == null || ((Activity) activity).isFinishing()) {
            return;
        }

        ((Activity) activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // overtime is a string resource id resolved through the screen. The str text is
                // used only if the screen became null before the runnable ran.
                if (dialog != null && activity != null) {

                    dialog.showError(activity.getString(overtime), error);
                } else if (dialog != null) {

                    dialog.showError(str, error);
                }

                // The listener gets the code both as the error and inside the statistics JSON,
                // built after the failed step was stored.
                if (bindListener != null) {
                    bindListener.gt3DialogOnError(error);
                    bindListener.gt3GeetestStatisticsJson(buildStatistics(error));
                }
            }
        });
    }

    /**
     * 注册回调接口,开始记录
     */
    private void registerCallbacks() {
        // Lifecycle callbacks go to the Application through the TouchTracker singleton. Calls must
        // pair with unregisterCallbacks, which getGeetest does before it re-registers.
        Application application = (Application) appContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(TouchTracker.getInstance());
        TouchTracker.getInstance().enable();
        BindManager.getInstance(appContext.getApplicationContext()).register();
    }

    /**
     * 取消注册回调接口
     */
    public void unregisterCallbacks() {
        // Undoes registerCallbacks; destroy and getGeetest call it, and callers may call it
        // directly.
        Application application = (Application) appContext.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(TouchTracker.getInstance());
        TouchTracker.getInstance().disable();
        BindManager.getInstance(appContext.getApplicationContext()).unregister();
    }

    /**
     * 获取验证码超时时长
     *
     * @return 毫秒
     */
    public int getTimeout() {
        // The challenge timeout in milliseconds, read from the config made in the constructor.
        return timeoutConfig == null ? 15000 : timeoutConfig.getTimeout();
    }

    /**
     * set verify captcha timeout in milliseconds
     *
     */
    public void setTimeout(int timeout) {
        // Updates the shared config, which openGtTest passes to the dialog on the next open.
        if (timeoutConfig != null) {
            timeoutConfig.setTimeout(timeout);
        }
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /*销毁*/
    public void destroy() {
        stopRequests();
        unregisterCallbacks();
        this.bindListener = null;
        this.activity = null;
        dismissDialog();
        if (dialog != null) {
            dialog.release();
        }
        dialog = null;
    }

    /**
     * Manually shows the captcha dialog
     *
     * @param activity Context
     * @param language captcha language
     *
     */
    public void showDialog(Context activity, String language) {
        // Builds and shows a dialog without dismissing any existing one and without listeners.
        // With enableApi2, the next getGeetest reuses this dialog and attaches the listeners to
        // it.
        if (null == language) {
            if (null == Locale.getDefault().getLanguage()) {
                language = "zh";
            } else {
                language = Locale.getDefault().getLanguage();
            }
        }
        this.language = language;
        this.dialog = new GeetestDialog(activity);
        dialog.setLanguage(language);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        this.dialog.show();

    }

    /**
     * sets GTCallBack
     *
     * @param callback GTCallBack
     */
    public void setCallback(GTCallBack callback) {
        // Only an existing dialog gets the callback; a dialog built later by getGeetest does not.
        if (dialog != null) {
            dialog.setCallback(callback);
        }
    }

    public int getSecondTimeout() {
        // Timeout for the webview step in milliseconds, with a 10000 default if the config is
        // null.
        return this.timeoutConfig == null ? 10000 : this.timeoutConfig.getWebviewTimeout();
    }

    public void setSecondTimeout(int secondUrlTimeout) {
        if (this.timeoutConfig != null) {
            this.timeoutConfig.setWebviewTimeout(secondUrlTimeout);
        }

    }

    // the names RegisterActivity calls
    public void setDebug(boolean debug) {
        // The methods below only forward to the members above under other names.
        GeetestLogger.setDebug(debug);
    }

    public void setWebviewTimeout(int timeout) {
        setSecondTimeout(timeout);
    }

    public void showLoadingDialog(Context activity, String language) {
        showDialog(activity, language);
    }

    public void setDialogTouch(boolean flag) {
        setCancelOnTouchOutside(flag);
    }

    /**
     * Same as useCustomApi1, so it must also be called before getGeetest.
     */
    public void gtSetApi1Json(JSONObject params) {
        useCustomApi1(params);
    }

    public void gt3TestFinish() {
        dismissDialog();
    }

    public void gt3TestClose() {
        dismissDialog();
    }

    public void setGtCallBack(GTCallBack callback) {
        setCallback(callback);
    }

    /**
     * Same as destroy; the instance then needs a new getGeetest before it can verify again.
     */
    public void cancelUtils() {
        destroy();
    }
}
