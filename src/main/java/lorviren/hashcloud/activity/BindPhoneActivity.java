/*
 * Lets a user bind a phone number by collecting the number, a code texted to it and a code mailed
 * to the address in the "email" extra, then submitting all three through BindPresenter. Text
 * watchers on the three fields call verifyParam, which enables submit and the phone send button.
 * Each send button starts its own 60-step countdown, driven by BaseHandler messages whose what
 * value is that channel's constant. LoginAndRegisterPresenter reports send results through the
 * SendCodeListener callbacks, and BindPresenter reports the bind through BindListener. Pending
 * countdown messages are removed on destroy, so no tick reaches the views afterwards.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.presenter.BindPresenter;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/bind_phone")
public class BindPhoneActivity extends BaseActivity implements SendCodeListener, BindListener {

    /**
     * Seconds left on the phone send button; 60 means idle, and verifyParam only touches the
     * button in that state.
     */
    private int countDownPhone = 60;
    /**
     * Email counterpart of countDownPhone; it is reset to 60 when its countdown ends or a send
     * fails.
     */
    private int countDownEmail = 60;
    /**
     * The channel constants serve three roles: the type sent with the code request as "0" or "1",
     * the what of countdown messages, and the parsed type in onSendFailed.
     */
    private static int CODE_TYPE_EMAIL = 0;
    private static int CODE_TYPE_PHONE = 1;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownPhoneTxt;
    @BindView(R.id.tv_cut_down_email)
    TextView mCutDownEmailTxt;
    @BindView(R.id.et_phone)
    EditText mEtPhone; // 手机
    @BindView(R.id.et_email_code)
    EditText mEtEmailCode; // 邮箱验证码
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode; // 验证码

    @BindView(R.id.submit_layout)
    View mSubmitLayout;

    /**
     * Opacity for the phone send button: half while it cannot be used, full once an 11-character
     * phone is entered.
     */
    private float ALPHA_50 = 0.5F;
    private float ALPHA_100 = 1;

    private BindPresenter mBindPresenter;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private BaseHandler mHandler;
    /**
     * Address the email code is sent to, read from the launching intent; it becomes null when that
     * extra is absent.
     */
    private String mEmail = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initVariables() {
        mHandler = new BaseHandler();
        mBindPresenter = new BindPresenter();
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mEmail = getIntent().getStringExtra("email");
    }

    @Override
    protected void initViews() {
        mCutDownPhoneTxt.setAlpha(ALPHA_50);
        mCutDownPhoneTxt.setEnabled(false);
        // The email button starts usable because its address comes from the intent, not from a
        // field; the phone button waits for verifyParam.
        mCutDownEmailTxt.setEnabled(true);
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        // All three watchers re-run verifyParam after every edit, so button states follow the
        // current text.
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
        mEtEmailCode.addTextChangedListener(new TextWatcher() {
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

    @Override
    protected void loadData() {

    }

    /**
     * Submit needs exactly 11 characters in the phone field plus both codes non-empty; for
     * example, a 10-digit phone keeps it disabled whatever the codes hold. Length is the only
     * check made on the phone.
     */
    private void verifyParam() {
        String phone = mEtPhone.getText().toString();
        String code = mEtAuthCode.getText().toString();
        String emailCode = mEtEmailCode.getText().toString();
        if (phone.length() == 11 && !TextUtils.isEmpty(emailCode) && !TextUtils.isEmpty(code)) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }

        // This is skipped mid-countdown (countDownPhone below 60), so editing the phone cannot
        // re-enable a button that is counting down.
        if (countDownPhone == 60) {
            if (phone.length() == 11) {
                mCutDownPhoneTxt.setAlpha(ALPHA_100);
                mCutDownPhoneTxt.setEnabled(true);
            } else {
                mCutDownPhoneTxt.setAlpha(ALPHA_50);
                mCutDownPhoneTxt.setEnabled(false);
            }
        }
    }

    /**
     * Routes the four bound views: tv_cut_down sends the phone code and tv_cut_down_email sends
     * the email code.
     */
    @OnClick({R.id.iv_back, R.id.submit_layout, R.id.tv_cut_down, R.id.tv_cut_down_email})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;

            case R.id.submit_layout:
                submitClick();
                break;

            case R.id.tv_cut_down:
                sendCode(CODE_TYPE_PHONE);
                break;

            case R.id.tv_cut_down_email:
                sendCode(CODE_TYPE_EMAIL);
                break;
        }
    }

    private void submitClick() {
        String phone = mEtPhone.getText().toString();
        String code = mEtAuthCode.getText().toString();
        String emailCode = mEtEmailCode.getText().toString();
        // The bind request carries the phone, a fixed "1", then the email code before the SMS
        // code; BindListener reports the outcome.
        mBindPresenter.bindingMobileOrEmail(this, phone, "1", emailCode, code, this);
    }

    /**
     * 发送验证码
     */
    private void sendCode(int codeType) {
        // The countdown starts at once with an immediate message, before the request result is
        // known; a later failure undoes it through recoverCodeBtn.
        String account = "";
        if (codeType == CODE_TYPE_PHONE) {
            account = mEtPhone.getText().toString();
            mHandler.sendEmptyMessage(CODE_TYPE_PHONE);
        } else {
            account = mEmail;
            mHandler.sendEmptyMessage(CODE_TYPE_EMAIL);
        }
        // The channel goes as its constant's text, "1" for phone and "0" for email, next to a
        // fixed "2".
        mLoginAndRegisterPresenter.sendCode(this, account, String.valueOf(codeType), "2",
                this);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onSendFailed(String type, String msg) {
        ToastCommon.createToastConfig().normalToast(this, msg);
        // type is parsed back into a channel constant so only that channel's button is reset; for
        // example, "1" resets the phone button.
        recoverCodeBtn(Integer.parseInt(type));
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    /**
     * Puts a channel's button back to idle: retry text, color7, enabled, pending ticks removed and
     * counter back at 60. This matches the state at the end of a normal countdown.
     */
    private void recoverCodeBtn(int type) {
        if (type == CODE_TYPE_PHONE) {
            mCutDownPhoneTxt.setText(R.string.get_auth_code_again);
            mCutDownPhoneTxt.setTextColor(getResources().getColor(R.color.color7));
            mCutDownPhoneTxt.setEnabled(true);
            mHandler.removeMessages(CODE_TYPE_PHONE);
            countDownPhone = 60;
        } else if (type == CODE_TYPE_EMAIL) {
            mCutDownEmailTxt.setText(R.string.get_auth_code_again);
            mCutDownEmailTxt.setTextColor(getResources().getColor(R.color.color7));
            mCutDownEmailTxt.setEnabled(true);
            mHandler.removeMessages(CODE_TYPE_EMAIL);
            countDownEmail = 60;
        }
    }

    @Override
    public void onBindSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.bind_success);
        // Screens listening on the default EventBus for this string can refresh personal info
        // before this one closes.
        EventBus.getDefault().post("update_personal_info_success");
        finish();
    }

    @Override
    public void onBindFailed(String msg) {
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    /**
     * Every message is forwarded to handlerHandleMessage; as an inner class it reaches the
     * activity's fields.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    /**
     * Each tick lowers the channel's counter and re-posts itself after 1000 ms until the counter
     * hits 0. Traced for phone: the click's immediate message makes the counter 59 and shows 59,
     * and the tick 58 seconds later shows 1. The next tick makes it 0, restores the retry text and
     * resets the counter to 60, about 59 seconds after the click.
     */
    private void handlerHandleMessage(Message msg) {
        // 进行UI操作
        if (msg != null) {
            if (msg.what == CODE_TYPE_PHONE) {
                countDownPhone -- ;
                if (countDownPhone > 0) {
                    mCutDownPhoneTxt.setEnabled(false);
                    mCutDownPhoneTxt.setText(getString(R.string.left_second, String.valueOf(countDownPhone)));
                    mHandler.sendEmptyMessageDelayed(CODE_TYPE_PHONE, 1000);
                    mCutDownPhoneTxt.setTextColor(getResources().getColor(R.color.color6));
                } else {
                    mCutDownPhoneTxt.setText(R.string.get_auth_code_again);
                    mCutDownPhoneTxt.setTextColor(getResources().getColor(R.color.color7));
                    mCutDownPhoneTxt.setEnabled(true);
                    mHandler.removeMessages(CODE_TYPE_PHONE);
                    countDownPhone = 60;
                }
            } else if (msg.what == CODE_TYPE_EMAIL) {
                countDownEmail -- ;
                if (countDownEmail > 0) {
                    mCutDownEmailTxt.setEnabled(false);
                    mCutDownEmailTxt.setText(getString(R.string.left_second, String.valueOf(countDownEmail)));
                    mHandler.sendEmptyMessageDelayed(CODE_TYPE_EMAIL, 1000);
                    mCutDownEmailTxt.setTextColor(getResources().getColor(R.color.color6));
                } else {
                    mCutDownEmailTxt.setText(R.string.get_auth_code_again);
                    mCutDownEmailTxt.setTextColor(getResources().getColor(R.color.color7));
                    mCutDownEmailTxt.setEnabled(true);
                    mHandler.removeMessages(CODE_TYPE_EMAIL);
                    countDownEmail = 60;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued ticks so no countdown runs against the views of a destroyed activity.
        mHandler.removeMessages(CODE_TYPE_PHONE);
        mHandler.removeMessages(CODE_TYPE_EMAIL);
    }
}
