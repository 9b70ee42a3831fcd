/*
 * Runs the first step of password recovery. The user picks phone or email, requests a code, and is
 * then sent on to the set-password screen with the account, the code and the chosen style. Text
 * watchers call verifyParam, which checks the account format for the current style: 11 characters
 * for phone, Patterns.EMAIL_ADDRESS for email. It then enables submit and, when no countdown runs,
 * the code button. The code button starts a 60-second countdown on BaseHandler and asks
 * LoginAndRegisterPresenter to send a code, with results coming back through the SendCodeListener
 * callbacks.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.AddWalletAddressDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/activity/forget_pwd")
public class ForgetPwdActivity extends BaseActivity implements SendCodeListener {
    @BindView(R.id.verify_style_layout)
    RelativeLayout mVerifyStyleLayout;
    @BindView(R.id.tv_verify_style)
    TextView mVerifyStyleTxt;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;
    @BindView(R.id.tv_submit)
    TextView mSubmitTxt;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    //60s
    private int countDown = 60;
    private AddWalletAddressDialog mAddWalletAddressDialog;
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    private BaseHandler mHandler;
    /**
     * Defaults to phone and is changed only through the changeVerifyStyle dialog, after which
     * verifyParam re-checks the account against the new format.
     */
    private int mVerifyStyle = STYLE_PHONE;//0手机  1邮箱
    /**
     * Here phone is 0 and email is 1; this int is forwarded unchanged as the verify_style extra.
     */
    private static final int STYLE_PHONE = 0;
    private static final int STYLE_EMAIL = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initVariables() {
        mHandler  = new BaseHandler();
    }

    @Override
    protected void initViews() {
        // Both buttons start dimmed and disabled until verifyParam accepts the account.
        mCutDownTxt.setAlpha(ALPHA_50);
        mCutDownTxt.setEnabled(false);
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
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

    private void verifyParam() {
        String phone = mEtPhone.getText().toString();
        String code = mEtAuthCode.getText().toString();
        // The phone check is length only: "12345678901" (11 characters) passes, while a
        // 10-character entry fails. No digit check is made.
        boolean accountOk = mVerifyStyle == STYLE_EMAIL ? Patterns.EMAIL_ADDRESS.matcher(phone).matches() : phone.length() == 11;
        if (accountOk && !TextUtils.isEmpty(code)) {
            mSubmitTxt.setAlpha(ALPHA_100);
            mSubmitTxt.setEnabled(true);
        } else {
            mSubmitTxt.setAlpha(ALPHA_50);
            mSubmitTxt.setEnabled(false);
        }
        // The code button is touched only outside a countdown, since countDown is 60 only when
        // idle.
        if (countDown == 60) {
            if (accountOk) {
                mCutDownTxt.setAlpha(ALPHA_100);
                mCutDownTxt.setEnabled(true);
            } else {
                mCutDownTxt.setAlpha(ALPHA_50);
                mCutDownTxt.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cut_down, R.id.tv_submit, R.id.verify_style_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(ForgetPwdActivity.this);
                break;
            case R.id.tv_cut_down:
                mHandler.sendEmptyMessage(0);
                // The countdown starts before the request. The style maps to account type "1" for
                // phone and "0" for email, always with code type "7".
                new LoginAndRegisterPresenter().sendCode(this, mEtPhone.getText().toString(), mVerifyStyle == STYLE_PHONE ? "1" : "0", "7", this);
                break;
            case R.id.tv_submit:
                // Hands the account, code and style int to /activity/set_pwd. The code is not
                // verified on this screen; it only has to be non-empty for submit to be enabled.
                ARouter.getInstance().build("/activity/set_pwd").withString("phone", mEtPhone.getText().toString())
                        .withString("code", mEtAuthCode.getText().toString()).withInt("verify_style", mVerifyStyle).navigation();
                break;
            case R.id.verify_style_layout:
                changeVerifyStyle();
                break;
        }
    }

    /**
     * 验证方式
     */
    private void changeVerifyStyle() {
        // The dialog is created once and reused, while its listener is reassigned on every call.
        if (mAddWalletAddressDialog == null) {
            mAddWalletAddressDialog = new AddWalletAddressDialog(ForgetPwdActivity.this, R.style.ListDialog);
            mAddWalletAddressDialog.show(Gravity.BOTTOM);
        }
        mAddWalletAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_item1) {//手机号码
                    mVerifyStyle = STYLE_PHONE;
                    mVerifyStyleTxt.setText(R.string.phone);
                } else if (id == R.id.tv_item2) {//邮箱
                    mVerifyStyle = STYLE_EMAIL;
                    mVerifyStyleTxt.setText(R.string.email);
                }
                verifyParam();
            }
        });
        if(mAddWalletAddressDialog != null){
            mAddWalletAddressDialog.show(Gravity.BOTTOM);
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestComplete(int code) {
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    @Override
    public void onSendFailed(String type, String msg) {
        ToastCommon.createToastConfig().normalToast(this, msg);
        // Setting 1 makes the next scheduled tick drop to 0 and run the reset branch, so the
        // button recovers within about a second instead of after the full minute.
        countDown = 1;//下一次计时即恢复按钮
    }

    class BaseHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    /**
     * Each tick lowers countDown and reschedules itself 1000 ms later until the count hits 0. It
     * then restores the button and sets countDown back to 60.
     */
    private void handlerHandleMessage(Message msg) {
        if(msg != null){
            int what = msg.what;
            if(what == 0){//倒计时
                countDown = countDown - 1;
                if(countDown > 0){
                    mCutDownTxt.setEnabled(false);
                    mCutDownTxt.setText(getString(R.string.left_second,String.valueOf(countDown)));
                    mHandler.sendEmptyMessageDelayed(0,1000);
                    mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
                }else{
                    mCutDownTxt.setText(R.string.get_auth_code_again);
                    mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
                    mCutDownTxt.setEnabled(true);
                    mHandler.removeMessages(0);
                    countDown = 60;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so it cannot fire after the activity is gone.
        if(mHandler != null){
            mHandler.removeMessages(0);
        }
    }
}
