/*
 * Registration screen. Each change in the four text fields runs verifyParam, which enables or
 * disables the submit and send-code buttons. Sending a code starts a 60-second countdown driven by
 * Handler messages with what 0, and a failed send resets it. Submitting checks the password, fills
 * mMap and LoginManager with the credentials, then asks the presenter for captcha setup data.
 * onGetGtInfoSuccess passes that JSON to the Geetest bind utility. A passed captcha adds its three
 * fields to mMap and calls registerGt, so registerClick must run before the captcha result
 * arrives.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetGtInfoListener;
import lorviren.hashcloud.Interface.RegisterListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.LoginRequestData;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.AESUtil;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.api.ApiGetUrl;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
@Route(path = "/activity/register")
public class RegisterActivity extends BaseActivity implements SendCodeListener,
        RegisterListener, GetGtInfoListener {

    /**
     * Seconds left before a new code can be requested. The value 60 means no countdown is running:
     * verifyParam checks it before touching the send-code button, and both reset paths restore it.
     */
    private int countDown = 60;
    private static String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;
    @BindView(R.id.iv_close_userName)
    ImageView mCloseUserNameIv;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;
    /**
     * Drives the countdown: each message with what 0 runs one tick of handlerHandleMessage.
     */
    private BaseHandler mHandler;
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1;
    /**
     * Filled on submit and posted on EventBus after a successful registration, so subscribers
     * receive the username, hashed password and encrypted timestamp.
     */
    private LoginRequestData mLoginRequestData;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private GT3GeetestUtilsBind gt3GeetestUtils;
    /**
     * Body of the registerGt request, built in two steps: registerClick puts userName, password,
     * code and type, and the captcha callback adds the three geetest fields. It is a field so it
     * outlives the asynchronous captcha round trip; a repeated submit overwrites the same keys.
     */
    private Map<String, String> mMap = new HashMap<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initVariables() {
        // The handler and captcha utility are created here because click handlers and onDestroy
        // use them; onDestroy calls cancelUtils without a null check and relies on this having
        // run.
        mHandler = new BaseHandler();
        mLoginRequestData = new LoginRequestData();
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mCloseUserNameIv.setVisibility(View.GONE);
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);

        /**
         是否是debug模式
         */
        gt3GeetestUtils.setDebug(false);
        /**
         配置bind，设置api1超时时间
         */
        gt3GeetestUtils.setTimeout(15000);
        /**
         配置bind，设置api2超时时间
         */
        gt3GeetestUtils.setWebviewTimeout(10000);
    }

    @Override
    protected void initViews() {
        // Both buttons start disabled to match the empty form; verifyParam re-evaluates them after
        // every text change.
        mCutDownTxt.setAlpha(ALPHA_50);
        mCutDownTxt.setEnabled(false);
        mSubmitLayout.setSelected(false);

        mSubmitLayout.setEnabled(false);
        mIvProtocol.setSelected(false);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the form first, then shows the clear icon only while the username is
                // non-empty; clicking that icon empties the field, and this same watcher then
                // hides it.
                verifyParam();
                if (mEtUserName.getText().toString().length() > 0) {
                    mCloseUserNameIv.setVisibility(View.VISIBLE);
                } else {
                    mCloseUserNameIv.setVisibility(View.GONE);
                }
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyParam();
            }
        });

    }

    /**
     * Recomputes button state from the whole form, not just the changed field. Submit needs a
     * non-empty username, both passwords of at least 6 characters, a non-empty code and the
     * agreement ticked. For example, passwords of 6 and 5 characters leave submit disabled. The
     * 20-character limit and the equality check are left to registerClick, which shows a toast
     * instead.
     */
    private void verifyParam() {
        String userName = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String pwdAgain = mEtPwdAgain.getText().toString();
        String authCode = mEtAuthCode.getText().toString();

        if (!TextUtils.isEmpty(userName)
                && pwd.length() >= 6 && pwdAgain.length() >= 6
                && !TextUtils.isEmpty(authCode) && mIvProtocol.isSelected()) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }

        // The send-code button is changed only when no countdown runs, so typing cannot re-enable
        // it early; during a countdown handlerHandleMessage controls it.
        if (countDown == 60) {
            if (!TextUtils.isEmpty(userName)) {
                mCutDownTxt.setAlpha(ALPHA_100);
                mCutDownTxt.setEnabled(true);
            } else {
                mCutDownTxt.setAlpha(ALPHA_50);
                mCutDownTxt.setEnabled(false);
            }
        }
    }


    @Override
    protected void loadData() {

    }


    /**
     * One handler for all six bound views, chosen by view id.
     */
    @OnClick({R.id.iv_back,
            R.id.iv_close_userName,
            R.id.submit_layout,
            R.id.tv_cut_down,
            R.id.tv_protocol,
            R.id.iv_protocol})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(RegisterActivity.this);
                break;
            case R.id.iv_close_userName:
                // Setting empty text fires the username watcher, which hides this icon and re-runs
                // verifyParam.
                mEtUserName.setText("");
                break;
            case R.id.submit_layout:
                registerClick();
                break;
            case R.id.tv_cut_down:
                sendCode();
                break;
            case R.id.tv_protocol:
                ARouter.getInstance()
                        .build("/activity/webView")
                        .withString("webview_url", "https://www.service.example/h5/#/agreement/service")
                        .withString("webview_title", "用户协议")
                        .withBoolean("webview_show_title_bar", true)
                        .navigation();

                break;
            // The agreement tick is stored as the image's selected state; the form is re-checked
            // because the tick is one of the submit conditions.
            case R.id.iv_protocol:
                if (mIvProtocol.isSelected()) {
                    mIvProtocol.setSelected(false);
                } else {
                    mIvProtocol.setSelected(true);
                }
                verifyParam();
                break;


            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {

        // If mobileOrEmail returns an empty type, nothing is sent and no countdown starts.
        String userName = mEtUserName.getText().toString();
        String type = CommonUtils.mobileOrEmail(RegisterActivity.this, userName);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // The countdown starts before the presenter call, so the button is already disabled while
        // the request is in flight. The first tick runs at once and turns 60 into 59.
        mHandler.sendEmptyMessage(0);
        mLoginAndRegisterPresenter.sendCode(RegisterActivity.this,
                userName, type, "1", this);

    }

    /**
     * 点击注册
     */
    private void registerClick() {
        String userName = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String pwdAgain = mEtPwdAgain.getText().toString();
        String authCode = mEtAuthCode.getText().toString();

        // Length must be 6 to 20 inclusive. verifyParam enforces only the lower bound, so a
        // 21-character password reaches this toast.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastCommon.createToastConfig().normalToast(RegisterActivity.this, R.string.pwd_length_error);
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            ToastCommon.createToastConfig().normalToast(RegisterActivity.this, R.string.two_pwd_is_different);
            return;
        }
        // An empty type stops the submit here without any message from this method.
        String type = CommonUtils.mobileOrEmail(RegisterActivity.this, userName);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        mLoginRequestData.setUserName(userName);
        // The password is hashed with MD5 after a fixed suffix is appended; mMap gets the same
        // hash below, so the login data and the registration request carry identical values.
        mLoginRequestData.setPassword(FileMD5.getMD5(pwd + "SUNLi_CLOUD"));
        // Random is the current Unix time in whole seconds, encrypted by AESUtil. For example,
        // 12345678 ms becomes "12345" before encryption.
        mLoginRequestData.setRandom(AESUtil.encrypt(
                String.valueOf((System.currentTimeMillis() / 1000))));
        // This is stored before registration is attempted, so it stays set even if registration
        // later fails.
        LoginManager.getInstance().setLoginRequestData(mLoginRequestData);
        mMap.put("userName", userName);
        mMap.put("password", FileMD5.getMD5(pwd + "SUNLi_CLOUD"));
        mMap.put("code", authCode);
        mMap.put("type", type);

        //先获取极验信息，验证通过后再注册
        mLoginAndRegisterPresenter.getGtInformation(this);

    }

    /**
     * Resets the countdown so the user can request a code again at once, instead of waiting out
     * the countdown started in sendCode.
     */
    @Override
    public void onSendFailed(String type, String failedMsg) {
        ToastCommon.createToastConfig().normalToast(RegisterActivity.this, failedMsg);
        recoverCodeBtn();
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(RegisterActivity.this, R.string.send_code_success);
    }

    @Override
    public void onRequestStart() {

    }

    /**
     * Closes the captcha dialog, which stayed open while registerGt ran, then shows the server
     * message.
     */
    @Override
    public void onRegisterFailed(String msg) {
        gt3GeetestUtils.gt3TestClose();
        ToastCommon.createToastConfig().normalToast(RegisterActivity.this, msg);
    }

    /**
     * Finishes the captcha dialog, posts mLoginRequestData for subscribers, then closes this
     * screen.
     */
    @Override
    public void onRegisterSuccess() {
        ToastCommon.createToastConfig().normalToast(RegisterActivity.this, R.string.register_success);
        gt3GeetestUtils.gt3TestFinish();
        EventBus.getDefault().post(mLoginRequestData);
        AppJumpManager.getAppManager().removeActivity(RegisterActivity.this);
    }


    @Override
    public void onRequestComplete(int requestCode) {

    }

    /**
     * Receives captcha setup JSON from getGtInformation. The loading dialog is shown before
     * parsing; invalid JSON is only printed, and continueVerify is not reached.
     */
    @Override
    public void onGetGtInfoSuccess(String gtInfo) {
        System.out.println("---json:" + gtInfo);
        try {
            //自定义loading
            gt3GeetestUtils.showLoadingDialog(RegisterActivity.this, null);
            gt3GeetestUtils.setDialogTouch(false);
            JSONObject objBind = new JSONObject(gtInfo);
            //继续验证
            continueVerify(objBind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGtInfoFailed(String gt) {

    }

    /**
     * Non-static inner Handler created on the UI thread, so countdown ticks run on the main thread
     * and may update views directly.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //交给外部类处理倒计时消息
            handlerHandleMessage(msg);
        }
    }

    /**
     * Each tick decrements once. It then either shows the remaining seconds and schedules the next
     * tick one second later, or, at 0, shows the resend text, re-enables the button and resets to
     * 60. Starting from 60, the 60th tick, about 59 seconds after sending, ends the countdown.
     */
    private void handlerHandleMessage(Message msg) {
        if (msg != null && msg.what == 0) {

            countDown--;
            if (countDown > 0) {
                mCutDownTxt.setEnabled(false);
                mCutDownTxt.setText(getString(R.string.left_second, String.valueOf(countDown)));
                mHandler.sendEmptyMessageDelayed(0, 1000);
                mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
            } else {
                mCutDownTxt.setText(R.string.get_auth_code_again);
                mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
                mCutDownTxt.setEnabled(true);
                // Drops any pending tick so the count cannot continue past the reset.
                mHandler.removeMessages(0);
                countDown = 60;
            }
        }
    }

    /**
     * Same end state as the countdown's final tick; used when sending a code fails.
     */
    private void recoverCodeBtn() {

        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    /**
     * Pending ticks are removed so the handler does not update views after the screen is
     * destroyed, and cancelUtils releases the captcha utility.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        gt3GeetestUtils.cancelUtils();
    }

    /**
     * 继续进行极验验证
     */
    private void continueVerify(JSONObject jsonObject) {
        gt3GeetestUtils.gtSetApi1Json(jsonObject);
        gt3GeetestUtils.getGeetest(this, "https://www.service.example" + ApiGetUrl.GET_GEETTEST_URL,
                "http://192.168.1.11:8763/user/registerGt",
                null
                , new GT3GeetestBindListener() {


                    /**
                     * 自定义api1的参数
                     * @return
                     */
                    @Override
                    public Map<String, String> gt3CaptchaApi1() {
                        Log.i(TAG, "gt3CaptchaApi1");
                        Map<String, String> map = new HashMap<>();
                        // Extra api1 parameter: the current time in milliseconds, as a string.
                        map.put("time", "" + System.currentTimeMillis());
                        return map;
                    }


                    /**
                     * 设置自定义api1
                     * @return true表示设置自定义api1
                     */
                    @Override
                    public boolean gt3SetIsCustom() {
                        Log.i(TAG, "gt3SetIsCustom");
                        return true;
                    }

                    /**
                     * 二次验证附加的数据
                     */
                    @Override
                    public Map<String, String> gt3SecondResult() {
                        Log.i(TAG, "gt3SecondResult");
                        Map<String, String> map = new HashMap<>();
                        map.put("test", "test");
                        return map;
                    }


                    /**
                     * dialog已经显示
                     */
                    @Override
                    public void gt3DialogReady() {
                        Log.i(TAG, "gt3DialogReady");
                    }

                    /**
                     * dialog的关闭事件
                     */
                    @Override
                    public void gt3CloseDialog(int i) {
                        Log.i(TAG, "gt3CloseDialog-->num: " + i);
                    }

                    /**
                     * dialog错误监听
                     */
                    @Override
                    public void gt3DialogOnError(String error) {
                        System.out.println("---error" + error);
                    }

                    /**
                     * 从api1获取数据后回调
                     * @param jsonObject api1获取的数据
                     */
                    @Override
                    public void gt3FirstResult(JSONObject jsonObject) {
                        Log.i(TAG, "gt3FirstResult-->" + jsonObject);
                    }

                    @Override
                    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

                        Log.i(TAG, "gt3GeetestStatisticsJson-->" + jsonObject);
                    }

                    @Override
                    public void gt3GetDialogResult(String result) {
                        Log.i(TAG, "gt3GetDialogResult-->" + result);
                    }

                    // Parses the verification response. Status "success" finishes the dialog; any
                    // other status, or an empty result, closes it. A parsing exception is only
                    // printed and leaves the dialog as it is.
                    @Override
                    public void gt3DialogSuccessResult(String result) {
                        Log.i(TAG, "gt3DialogSuccessResult-->" + result);


                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if ("success".equals(jsonObject.getString("status"))) {
                                    gt3GeetestUtils.gt3TestFinish();
                                    gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                                        @Override
                                        public void onCallBack() {

                                        }
                                    });
                                } else {
                                    gt3GeetestUtils.gt3TestClose();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            gt3GeetestUtils.gt3TestClose();
                        }
                    }

                    // When status is true, copies the three geetest fields into mMap, which
                    // already holds the form data, and starts registration. A missing field
                    // throws, is printed, and no request is sent. A false status closes the
                    // dialog.
                    @Override
                    public void gt3GetDialogResult(boolean status, String result) {
                        Log.i(TAG, "gt3GetDialogResult-->status: " + status + "result: " + result);
                        if (status) {
                            // 验证通过，带上极验结果进行注册
                            try {
                                JSONObject res_json = new JSONObject(result);
                                Map<String, String> validate = new HashMap<>();
                                validate.put("geetest_challenge", res_json.getString("geetest_challenge"));
                                validate.put("geetest_validate", res_json.getString("geetest_validate"));
                                validate.put("geetest_seccode", res_json.getString("geetest_seccode"));

                                validate.put("test", "test");
                                mMap.put("geetest_challenge", res_json.getString("geetest_challenge"));
                                mMap.put("geetest_validate", res_json.getString("geetest_validate"));
                                mMap.put("geetest_seccode", res_json.getString("geetest_seccode"));
                                // The result comes back through onRegisterSuccess or
                                // onRegisterFailed on this activity.
                                mLoginAndRegisterPresenter.registerGt(RegisterActivity.this, mMap, RegisterActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            gt3GeetestUtils.gt3TestClose();
                        }
                    }
                });

    }
}
