/*
 * Drives one screen that resets the login password, resets the payment password or sets a payment
 * password, chosen by the "forget_pwd_type" intent extra read in initVariables. Text watchers on
 * the four inputs call verifyParam. It enables submit only when every field is filled, and it
 * enables the code button only while no countdown runs. Pressing the code button starts a
 * 60-second countdown on BaseHandler and asks LoginAndRegisterPresenter for a code. Submitting
 * validates the password, MD5-hashes it with a mode-specific suffix and passes it to
 * UpdatePwdPresenter. Both presenters report back through this activity's SendCodeListener and
 * UpdatePwdListener callbacks, and countDown is shared by the handler, verifyParam and
 * recoverCodeBtn.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.Interface.UpdatePwdListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.dialog.AddWalletAddressDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.presenter.UpdatePwdPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 忘记登录密码、忘记支付密码、设置支付密码
 */
@Route(path = "/activity/forget_login_pwd")
public class ForgetLoginPwdActivity extends BaseActivity implements SendCodeListener, UpdatePwdListener {
    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.tv_pwd)
    TextView mPwdTxt;
    @BindView(R.id.tv_pwd_again)
    TextView mPwdAgainTxt;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;
    @BindView(R.id.tv_userName)
    TextView mUserNameTxt;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.tv_verify_style)
    TextView mVerifyStyleTxt;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;
    //60s
    private int countDown = 60;
    /**
     * Created lazily on the first changeVerifyStyle call and reused for every later open.
     */
    private AddWalletAddressDialog mAddWalletAddressDialog;
    /**
     * Alpha of the code button while it cannot be pressed; ALPHA_100 restores full opacity.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    /**
     * Created in initVariables; its what==0 messages drive the countdown in handlerHandleMessage,
     * and recoverCodeBtn and onDestroy remove any pending one.
     */
    private BaseHandler mHandler;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;//发送验证码
    private UpdatePwdPresenter mUpdatePwdPresenter;//设置密码
    private int mType;//0登录密码 1支付密码 2设置支付密码
    /**
     * Set from the user's pick in the changeVerifyStyle dialog.
     */
    private int mVerifyStyle = 1;//0邮箱 1手机
    /**
     * Here phone is 1 and email is 0, the reverse of the STYLE constants in ForgetPwdActivity, so
     * style ints from the two screens are not interchangeable.
     */
    private static final int STYLE_PHONE = 1;
    private static final int STYLE_EMAIL = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_login_pwd;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initVariables() {
        // A missing extra falls back to the forget-login-password mode; any value other than the
        // three handled constants keeps the layout's default title.
        mType = getIntent().getIntExtra("forget_pwd_type", ARouterParameter.VALUE_FORGET_LOGIN_PWD);
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            mTitleTxt.setText(R.string.forget_login_pwd);
        } else if (mType == ARouterParameter.VALUE_FORGET_PAY_PWD) {
            mTitleTxt.setText(R.string.forget_pay_pwd);
        } else if (mType == ARouterParameter.VALUE_SET_PAY_PWD) {
            // Only the set-pay-password mode relabels the two password fields.
            mTitleTxt.setText(R.string.set_pay_pwd);
            mPwdTxt.setText(R.string.pay_pwd);
            mPwdAgainTxt.setText(R.string.pay_pwd_again);
        }
        mHandler = new BaseHandler();
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mUpdatePwdPresenter = new UpdatePwdPresenter();
        // When logged in, the account field is prefilled from LoginManager (phone if one is
        // stored, otherwise email) and locked against edits.
        if (LoginManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getPhoneNo())) {
                setUserNameTip(STYLE_PHONE);
            } else {
                setUserNameTip(STYLE_EMAIL);
            }
            mEtPhone.setEnabled(false);
        }else {
            mEtPhone.setEnabled(true);
        }
        // The code button starts enabled here; verifyParam re-evaluates it on the next text
        // change.
        mCutDownTxt.setAlpha(ALPHA_100);
        mCutDownTxt.setEnabled(true);
    }

    @Override
    protected void initViews() {
        // Submit stays disabled until verifyParam sees all four fields non-empty.
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        // Each watcher reacts only after the edit, so verifyParam always reads the final field
        // contents.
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

    /**
     * Recomputes both button states from the fields. Only emptiness is checked here; the length,
     * digit and match rules wait for submitClick.
     */
    private void verifyParam() {
        String pwd = mEtPwd.getText().toString();
        String pwdAgain = mEtPwdAgain.getText().toString();
        String phone = mEtPhone.getText().toString();
        String code = mEtAuthCode.getText().toString();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdAgain) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }
        // countDown equals 60 only when no countdown is running (the initial value, and after
        // every reset). Typing therefore never re-enables the code button mid-countdown, for
        // example with 42 seconds left.
        if (countDown == 60) {
            if (!TextUtils.isEmpty(phone)) {
                mCutDownTxt.setAlpha(ALPHA_100);
                mCutDownTxt.setEnabled(true);
            } else {
                mCutDownTxt.setAlpha(ALPHA_50);
                mCutDownTxt.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cut_down, R.id.submit_layout, R.id.verify_style_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_back:
                // Leaves the screen through AppJumpManager rather than calling finish directly.
                AppJumpManager.getAppManager().removeActivity(ForgetLoginPwdActivity.this);
                break;
            case R.id.tv_cut_down:
                sendCode();
                break;
            case R.id.submit_layout:
                submitClick();
                break;
            case R.id.verify_style_layout:
                changeVerifyStyle();
                break;
        }
    }

    private void sendCode() {
        String username = mEtPhone.getText().toString();
        // An empty or null result from mobileOrEmail stops here with a toast, before any countdown
        // starts; otherwise the result is passed on as the account type.
        String type = CommonUtils.mobileOrEmail(ForgetLoginPwdActivity.this, username);
        if (TextUtils.isEmpty(type)) {
            ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, "请输入正确的用户名");
            return;
        }
        // The countdown starts before the request returns; onSendFailed cuts it short through
        // recoverCodeBtn.
        mHandler.sendEmptyMessage(0);
        String codeType = "";
        // Both payment-password modes send the same code type; an mType outside the three
        // constants sends an empty one.
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            codeType = "7";
        } else if (mType == ARouterParameter.VALUE_FORGET_PAY_PWD) {
            codeType = "8";
        } else if (mType == ARouterParameter.VALUE_SET_PAY_PWD) {
            codeType = "8";
        }
        mLoginAndRegisterPresenter.sendCode(ForgetLoginPwdActivity.this, username, type, codeType, this);
    }

    private void submitClick() {
        String username = mEtPhone.getText().toString();
        String password = mEtPwd.getText().toString();
        String passwordAgain = mEtPwdAgain.getText().toString();
        String code = mEtAuthCode.getText().toString();
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            // Login passwords need at least 6 characters, so "abc12" (5) is rejected. Payment
            // passwords must be exactly 6 digits, so "12345a" and "1234567" both fail.
            if (password.length() < 6) {
                ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.pwd_length_error);
                return;
            }
        } else {
            if (password.length() != 6 || !CommonUtils.isNumeric(password)) {
                ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.pay_pwd_error);
                return;
            }
        }
        if (!password.equals(passwordAgain)) {
            ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.two_pwd_is_different);
            return;
        }
        // Unlike sendCode, an unrecognised account returns here without a toast.
        String type = CommonUtils.mobileOrEmail(ForgetLoginPwdActivity.this, username);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // The login reset uses one operation type, and both payment modes share another.
        String operType = "";
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            operType = "3";
        } else {
            operType = "4";
        }
        // The typed password is joined with a fixed suffix (one for login, another shared by both
        // payment modes) and MD5-hashed before it is sent.
        String pwd = "";
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            pwd = FileMD5.getMD5(password + "SUNLi_CLOUD");
        } else if (mType == ARouterParameter.VALUE_FORGET_PAY_PWD) {
            pwd = FileMD5.getMD5(password + "SUNLi_CLOUD_PAY");
        } else if (mType == ARouterParameter.VALUE_SET_PAY_PWD) {
            pwd = FileMD5.getMD5(password + "SUNLi_CLOUD_PAY");
        }
        // The outcome arrives in onUpdatePwdFailed or onUpdatePwdSuccess.
        mUpdatePwdPresenter.updatePwd(this, username, "", pwd, operType, code, type, this);
    }

    /**
     * 验证方式
     */
    private void changeVerifyStyle() {
        if (mAddWalletAddressDialog == null) {
            mAddWalletAddressDialog = new AddWalletAddressDialog(this, R.style.ListDialog);
        }
        mAddWalletAddressDialog.show(Gravity.BOTTOM);
        // The arrow points up while the dialog is open and turns back down when an item is
        // clicked.
        mIvArrow.setImageResource(R.mipmap.arrow_up);
        // A new listener replaces the previous one each time the dialog opens.
        mAddWalletAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                mIvArrow.setImageResource(R.mipmap.arrow_down);
                if (id == R.id.tv_item1) {//手机号码
                    mVerifyStyle = STYLE_PHONE;
                    setUserNameTip(STYLE_PHONE);
                } else if (id == R.id.tv_item2) {//邮箱
                    mVerifyStyle = STYLE_EMAIL;
                    setUserNameTip(STYLE_EMAIL);
                }
            }
        });
    }

    /**
     * Relabels the account field for phone or email and overwrites any typed text with the value
     * stored in LoginManager.
     */
    private void setUserNameTip(int type) {
        if (type == STYLE_PHONE) {
            mVerifyStyleTxt.setText(R.string.phone);
            mUserNameTxt.setText(R.string.phone_number);
            mEtPhone.setHint(R.string.please_input_phone);
            mEtPhone.setText(LoginManager.getInstance().getPhoneNo());
        } else {
            mVerifyStyleTxt.setText(R.string.email);
            mUserNameTxt.setText(R.string.email);
            mEtPhone.setHint(R.string.please_input_email);
            mEtPhone.setText(LoginManager.getInstance().getEmail());
        }
    }

    /**
     * Ends a countdown early after a failed send. Removing the pending tick and resetting
     * countDown to 60 hands the button back to verifyParam.
     */
    private void recoverCodeBtn() {
        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onSendFailed(String type, String errMsg) {
        ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, errMsg);
        recoverCodeBtn();
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.send_code_success);
    }

    @Override
    public void onUpdatePwdFailed(String errMsg) {
        ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, errMsg);
    }

    @Override
    public void onUpdatePwdSuccess() {
        // Only the set-pay-password mode stores the new hash locally. It recomputes the hash from
        // the still-filled field with the same payment suffix that submitClick used.
        if (mType == ARouterParameter.VALUE_FORGET_LOGIN_PWD) {
            ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.update_pwd_success);
        } else if (mType == ARouterParameter.VALUE_FORGET_PAY_PWD) {
            ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.update_pay_pwd_success);
        } else if (mType == ARouterParameter.VALUE_SET_PAY_PWD) {
            String password = mEtPwd.getText().toString();
            LoginManager.getInstance().addPayPwd(FileMD5.getMD5(password + "SUNLi_CLOUD_PAY"));
            ToastCommon.createToastConfig().normalToast(ForgetLoginPwdActivity.this, R.string.set_pay_pwd_success);
        }
        // Every successful mode closes the screen.
        finish();
    }


    /**
     * A non-static inner Handler, so its messages call back into this activity; onDestroy clears
     * them.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    /**
     * Each what==0 message is one tick. Starting from 60, the first tick shows 59 and schedules
     * the next after 1000 ms, so the label runs from 59 down to 1. The tick that reaches 0
     * restores the button and resets countDown to 60.
     */
    private void handlerHandleMessage(Message msg) {
        if (msg != null) {
            int what = msg.what;
            if (what == 0) {//倒计时
                countDown = countDown - 1;
                if (countDown > 0) {
                    mCutDownTxt.setEnabled(false);
                    mCutDownTxt.setText(getString(R.string.left_second, String.valueOf(countDown)));
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
                } else {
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
        // Removing the pending tick stops it from running against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }
}
