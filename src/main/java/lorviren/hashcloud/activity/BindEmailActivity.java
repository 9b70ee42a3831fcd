/*
 * Binds an e-mail to an account registered by phone, the mirror of BindPhoneActivity: one code to
 * the new e-mail, one to the bound phone (extra phone), then BindPresenter with type "0".
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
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

@Route(path = "/activity/bind_email")
public class BindEmailActivity extends BaseActivity implements SendCodeListener, BindListener {

    /**
     * A value of 60 means no email countdown is running. verifyParam only enables or dims the
     * email code button at 60, so typing during a countdown cannot re-enable the button.
     */
    private int countDownEmail = 60;
    private int countDownPhone = 60;
    /**
     * The two code types serve three roles: the Handler message "what" that picks a countdown, the
     * type string sent with the code request, and the type parsed back in onSendFailed. They must
     * stay distinct integers.
     */
    private static int CODE_TYPE_EMAIL = 0;
    private static int CODE_TYPE_PHONE = 1;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownEmailTxt;
    @BindView(R.id.tv_cut_down_phone)
    TextView mCutDownPhoneTxt;
    @BindView(R.id.et_email)
    EditText mEtEmail; // 邮箱
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode; // 手机验证码
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode; // 邮箱验证码

    @BindView(R.id.submit_layout)
    View mSubmitLayout;

    private float ALPHA_50 = 0.5F;
    private float ALPHA_100 = 1;

    private BindPresenter mBindPresenter;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private BaseHandler mHandler;
    private String mPhone = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initVariables() {
        mHandler = new BaseHandler();
        mBindPresenter = new BindPresenter();
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        // getStringExtra returns null when the "phone" extra is absent, which replaces the ""
        // default.
        mPhone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initViews() {
        // The email code button starts dimmed and disabled until verifyParam sees a valid address.
        // The phone button is enabled at once because its number comes from the intent, not from a
        // field.
        mCutDownEmailTxt.setAlpha(ALPHA_50);
        mCutDownEmailTxt.setEnabled(false);
        mCutDownPhoneTxt.setEnabled(true);
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        // One watcher is shared by the email field and both code fields, so any edit in any of
        // them re-runs verifyParam.
        TextWatcher watcher = new TextWatcher() {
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
        };
        mEtEmail.addTextChangedListener(watcher);
        mEtAuthCode.addTextChangedListener(watcher);
        mEtPhoneCode.addTextChangedListener(watcher);
    }

    @Override
    protected void loadData() {

    }

    private void verifyParam() {
        boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(mEtEmail.getText().toString()).matches();
        boolean filled = isEmail && !TextUtils.isEmpty(mEtAuthCode.getText()) && !TextUtils.isEmpty(mEtPhoneCode.getText());
        mSubmitLayout.setSelected(filled);
        mSubmitLayout.setEnabled(filled);
        if (countDownEmail == 60) {
            mCutDownEmailTxt.setAlpha(isEmail ? ALPHA_100 : ALPHA_50);
            mCutDownEmailTxt.setEnabled(isEmail);
        }
    }

    @OnClick({R.id.iv_back, R.id.submit_layout, R.id.tv_cut_down, R.id.tv_cut_down_phone})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // removeActivity both drops the screen from the stack and finishes it.
                AppJumpManager.getAppManager().removeActivity(this);
                break;

            case R.id.submit_layout:
                // The arguments are the new email, "0", the phone code and then the email code, in
                // that order.
                mBindPresenter.bindingMobileOrEmail(this, mEtEmail.getText().toString(), "0",
                        mEtPhoneCode.getText().toString(), mEtAuthCode.getText().toString(), this);
                break;

            case R.id.tv_cut_down:
                sendCode(CODE_TYPE_EMAIL);
                break;

            case R.id.tv_cut_down_phone:
                sendCode(CODE_TYPE_PHONE);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(int codeType) {
        String account = codeType == CODE_TYPE_EMAIL ? mEtEmail.getText().toString() : mPhone;
        // The first message is sent before the request, so the countdown starts at once. If the
        // request fails, onSendFailed removes the pending ticks for that type and resets its
        // button.
        mHandler.sendEmptyMessage(codeType);
        // The code type goes as its decimal string, which is what onSendFailed turns back into an
        // int to find the button.
        mLoginAndRegisterPresenter.sendCode(this, account, String.valueOf(codeType), "2", this);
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
        // Integer.parseInt throws NumberFormatException if the returned type is not a decimal
        // number.
        int codeType = Integer.parseInt(type);
        mHandler.removeMessages(codeType);
        resetCodeBtn(codeType);
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    @Override
    public void onBindSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.bind_success);
        EventBus.getDefault().post("update_personal_info_success");
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onBindFailed(String msg) {
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    /**
     * The handler is created in initVariables on the main thread, so each tick runs there and may
     * touch views directly.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    private void handlerHandleMessage(Message msg) {
        // 进行UI操作
        if (msg == null) {
            return;
        }
        TextView codeTxt = msg.what == CODE_TYPE_EMAIL ? mCutDownEmailTxt : mCutDownPhoneTxt;
        // Each tick pre-decrements the counter for its type. A tick above zero shows the remaining
        // seconds, keeps the button disabled and re-posts itself after 1000 ms. Starting from 60,
        // the first tick shows 59, and the 60th reaches 0 and resets the button about 59 seconds
        // after the first.
        int left = msg.what == CODE_TYPE_EMAIL ? --countDownEmail : --countDownPhone;
        if (left > 0) {
            codeTxt.setEnabled(false);
            codeTxt.setText(getString(R.string.left_second, String.valueOf(left)));
            codeTxt.setTextColor(getResources().getColor(R.color.color6));
            mHandler.sendEmptyMessageDelayed(msg.what, 1000);
        } else {
            resetCodeBtn(msg.what);
        }
    }

    private void resetCodeBtn(int codeType) {
        TextView codeTxt = codeType == CODE_TYPE_EMAIL ? mCutDownEmailTxt : mCutDownPhoneTxt;
        // The reset restores the "get again" text, the colour, the enabled state and the counter
        // of 60. The 60 also hands the email button back to verifyParam.
        codeTxt.setText(R.string.get_auth_code_again);
        codeTxt.setTextColor(getResources().getColor(R.color.color7));
        codeTxt.setEnabled(true);
        if (codeType == CODE_TYPE_EMAIL) {
            countDownEmail = 60;
        } else {
            countDownPhone = 60;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy has unbound the views. Removing both message types stops
        // later ticks from reaching views that are no longer bound.
        mHandler.removeMessages(CODE_TYPE_PHONE);
        mHandler.removeMessages(CODE_TYPE_EMAIL);
    }
}
