/*
 * Confirms a withdrawal, an order payment or a coupon order with a verification code sent to the
 * user's phone or email. The pay type read from the intent picks which extras are kept, which code
 * use-type is requested and which presenter call runs on submit. Text watchers enable the submit
 * and send-code buttons, and sending a code starts a countdown driven by a Handler that posts
 * message 0 once a second. The activity is its own listener for every request, and each result
 * hides the loading dialog, posts a string event on EventBus and either finishes or opens the pay
 * result screen.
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

import lorviren.hashcloud.Interface.OrderCheckPwdListener;
import lorviren.hashcloud.Interface.OrderSubmitListener;
import lorviren.hashcloud.Interface.RechargeValidateListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.AddWalletAddressDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/withdraw_sure")
public class WithdrawSureActivity extends BaseActivity implements SendCodeListener, RechargeValidateListener, OrderCheckPwdListener, OrderSubmitListener {

    /**
     * Styles for setUserNameTip: STYLE_PHONE fills in the phone number, and any other value fills
     * in the email.
     */
    private static final int STYLE_EMAIL = 0;
    private static final int STYLE_PHONE = 1;

    @BindView(R.id.tv_verify_style)
    TextView mVerifyStyleTxt;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;

    @BindView(R.id.tv_username)
    TextView mUserNameTxt;

    @BindView(R.id.tv_submit)
    TextView mSubmitTxt;

    @BindView(R.id.ed_userName)
    EditText mEtUserName;

    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;

    private AccountPresenter mAccountPresenter;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private OrderPresenter mOrderPresenter;
    /**
     * Runs the resend countdown; message what 0 is the only one it acts on.
     */
    private BaseHandler mHandler;
    private int mOrderId;
    /**
     * Seconds left on the resend button. The value 60 means no countdown is running, which
     * verifyParam checks before it changes the button.
     */
    private int countDown = 60;
    private AddWalletAddressDialog mAddWalletAddressDialog;
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    private String mPayPwd;
    private String mAccountTypeId;
    private String mAccountId;
    private String mBankCardId;
    private String mAmount;
    /**
     * 0 is withdrawal, 1 is order payment and 2 is coupon order. On submit, any value other than 1
     * or 2 goes to withdrawForward.
     */
    private int mPayType;
    private int mCouponId;
    private int mUserCouponId;

    @Override protected void initVariables() {
        // 支付方式 0:提现,1:订单支付,2:体验券订单
        mPayType = getIntent().getIntExtra("pay_type", 0);
        // Only the extras for the chosen pay type are read; fields for the other types keep their
        // defaults (0 or null).
        if (mPayType == 1) {
            mOrderId = getIntent().getIntExtra("order_id", 0);
        } else if (mPayType == 0) {
            mAccountTypeId = getIntent().getStringExtra("account_type_id");
            mAccountId = getIntent().getStringExtra("account_id");
            mBankCardId = getIntent().getStringExtra("bank_card_id");
            mAmount = getIntent().getStringExtra("money_amount");
        } else if (mPayType == 2) {
            mCouponId = getIntent().getIntExtra("coupon_id", 0);
            mUserCouponId = getIntent().getIntExtra("user_coupon_id", 0);
        }

        // Read for every pay type and hashed before it is sent.
        mPayPwd = getIntent().getStringExtra("password");
        // money_amount is read again whatever the pay type, so mAmount ends up set for all three
        // types.
        mAmount = getIntent().getStringExtra("money_amount");

        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mAccountPresenter = new AccountPresenter();
        mOrderPresenter = new OrderPresenter();
        mHandler = new BaseHandler();

        // The username comes from the logged-in account and cannot be typed; setUserNameTip sets
        // its text.
        mEtUserName.setEnabled(false);

        // A stored phone number takes precedence over email. When no one is logged in, the field
        // stays empty.
        if (LoginManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getPhoneNo())) {
                setUserNameTip(STYLE_PHONE);
            } else {
                setUserNameTip(STYLE_EMAIL);
            }
        }

        mCutDownTxt.setAlpha(ALPHA_100);
        mCutDownTxt.setEnabled(true);
    }

    @Override protected void initViews() {
        // Submit starts disabled; verifyParam enables it once both fields hold text.
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates both buttons whenever the username changes, including when
                // setUserNameTip changes it.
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
                // Typing a code can enable submit.
                verifyParam();
            }
        });
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_withdraw_sure;
    }

    @Override protected void loadData() {

    }

    /**
     * Submit shows full alpha and is enabled only when both the username and the code are
     * non-empty. The send-code button is changed only while countDown is 60, so a text change
     * during a countdown cannot re-enable it early.
     */
    private void verifyParam() {
        String userName = mEtUserName.getText().toString();
        String authCode = mEtAuthCode.getText().toString();

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(authCode)) {
            mSubmitTxt.setAlpha(ALPHA_50);
            mSubmitTxt.setEnabled(false);
        } else {
            mSubmitTxt.setAlpha(ALPHA_100);
            mSubmitTxt.setEnabled(true);
        }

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

    @OnClick({ R.id.iv_close, R.id.userName_type_layout, R.id.tv_cut_down, R.id.tv_submit })
    public void clickEvent(View view) {
        switch (view.getId()) {
        case R.id.tv_cut_down:
            sendCode();
            break;
        case R.id.tv_submit:
            // Each result callback hides this dialog. If the request never reports back, the
            // dialog stays open.
            showLoadingDialog();
            if (mPayType == 1) {
                orderCheckPwd();
            } else if (mPayType == 2) {
                experienceOrderCheckPwd();
            } else {
                withdrawForward();
            }
            break;

        case R.id.iv_close:
            // Closing goes through AppJumpManager rather than finish().
            AppJumpManager.getAppManager().removeActivity(this);
            break;
        case R.id.userName_type_layout:
            changeVerifyStyle();
            break;
        default:
            break;
        }
    }

    /**
     * One dialog is created lazily and reused. The arrow stays selected while the dialog is open
     * and is cleared by any item click: tv_item1 switches to phone and tv_item2 to email.
     */
    private void changeVerifyStyle() {
        if (null == mAddWalletAddressDialog) {
            mAddWalletAddressDialog = new AddWalletAddressDialog(this, R.style.ListDialog);
        }

        mAddWalletAddressDialog.show(Gravity.BOTTOM);
        mIvArrow.setSelected(true);

        mAddWalletAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                mIvArrow.setSelected(false);
                if (id == R.id.tv_item1) {
                    setUserNameTip(STYLE_PHONE);
                } else if (id == R.id.tv_item2) {
                    setUserNameTip(STYLE_EMAIL);
                }
            }
        });
    }

    /**
     * Switching style replaces the username with the account's stored phone or email. Through the
     * watcher, this re-runs verifyParam.
     */
    private void setUserNameTip(int style) {
        if (style == STYLE_PHONE) {
            mVerifyStyleTxt.setText(R.string.phone);
            mUserNameTxt.setText(R.string.phone_number);
            mEtUserName.setText(LoginManager.getInstance().getPhoneNo());
        } else {
            mVerifyStyleTxt.setText(R.string.email);
            mUserNameTxt.setText(R.string.email);
            mEtUserName.setHint(R.string.please_input_email);
            mUserNameTxt.setText(R.string.email);
            mEtUserName.setText(LoginManager.getInstance().getEmail());
        }
    }

    /**
     * CommonUtils.mobileOrEmail classifies the username, and an empty result stops here before any
     * countdown starts. The countdown starts at once, before the server replies; onSendFailed
     * resets it. Payments (types 1 and 2) request use-type "10" and withdrawal requests "9".
     */
    private void sendCode() {
        String userName = mEtUserName.getText().toString();
        String type = CommonUtils.mobileOrEmail(this, userName);

        if (TextUtils.isEmpty(type)) {
            return;
        }

        // An immediate first tick, so the button shows 59 straight away.
        mHandler.sendEmptyMessage(0);

        String useType = mPayType == 1 || mPayType == 2 ? "10" : "9";
        mLoginAndRegisterPresenter.sendCode(this, userName, type, useType, this);
    }

    /**
     * Same reset as the end of a countdown. Removing the pending message breaks the
     * self-rescheduling loop, and countDown returns to 60 so verifyParam manages the button again.
     */
    private void recoverCodeBtn() {
        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    /**
     * Withdrawal request; the result arrives through the RechargeValidateListener callbacks.
     */
    private void withdrawForward() {
        String userName = mEtUserName.getText().toString();
        String type = CommonUtils.mobileOrEmail(this, userName);

        String authCode = mEtAuthCode.getText().toString();
        Map<String, String> param = new HashMap<>();

        // The map puts mAccountId under "id" and mAccountTypeId under "accountId".
        param.put("id", mAccountId);
        param.put("accountId", mAccountTypeId);
        param.put("amount", mAmount);
        param.put("type", type);
        param.put("userName", userName);
        param.put("code", authCode);

        // bankCardId is sent only when the intent supplied one.
        if (!TextUtils.isEmpty(mBankCardId)) {
            param.put("bankCardId", mBankCardId);
        }

        // The password is sent as an MD5 of the plain password followed by a fixed suffix.
        // orderCheckPwd and experienceOrderCheckPwd use the same scheme, so change all three
        // together.
        param.put("password", FileMD5.getMD5(mPayPwd + "SUNLi_CLOUD_PAY"));
        mAccountPresenter.withdrawForward(this, param, this);
    }

    /**
     * Order payment; the result arrives in onOrderCheckPwdSuccess or onOrderCheckPwdFailed.
     */
    private void orderCheckPwd() {
        String userName = mEtUserName.getText().toString();
        String type = CommonUtils.mobileOrEmail(this, userName);

        String authCode = mEtAuthCode.getText().toString();
        Map<String, String> param = new HashMap<>();

        param.put("userName", userName);
        param.put("type", type);
        param.put("code", authCode);
        param.put("payPassword", FileMD5.getMD5(mPayPwd + "SUNLi_CLOUD_PAY"));
        param.put("orderId", String.valueOf(mOrderId));
        mAccountPresenter.orderCheckPwd(this, param, this);
    }

    /**
     * Coupon order, sent through OrderPresenter; the result arrives in onOrderSubmitSuccess or
     * onOrderSubmitFailed.
     */
    private void experienceOrderCheckPwd() {
        String userName = mEtUserName.getText().toString();
        String type = CommonUtils.mobileOrEmail(this, userName);

        String authCode = mEtAuthCode.getText().toString();
        Map<String, String> param = new HashMap<>();

        param.put("userName", userName);
        param.put("type", type);
        param.put("code", authCode);
        param.put("payPassword", FileMD5.getMD5(mPayPwd + "SUNLi_CLOUD_PAY"));
        param.put("couponId", String.valueOf(mCouponId));
        param.put("userCouponId", String.valueOf(mUserCouponId));
        mOrderPresenter.experienceOrderSubmit(this, param, this);
    }

    @Override public void onRequestStart() {

    }

    @Override public void onSendFailed(String type, String message) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, message);
        // Stops the countdown so the user can ask for a new code at once.
        recoverCodeBtn();
    }

    @Override public void onSendSuccess() {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    @Override public void onRequestComplete(int requestCode) {

    }

    /**
     * Shows a toast only for withdrawal, and the message depends on whether the account type id is
     * "1". Every pay type then finishes and posts "withdraw_success".
     */
    @Override public void onRechargeValidateSuccess() {
        hideLoadingDialog();

        if (mPayType == 0) {
            if (mAccountTypeId.equals("1")) {
                ToastCommon.createToastConfig().normalToast(this, R.string.withdraw_success);
            } else {
                ToastCommon.createToastConfig().normalToast(this, R.string.withdraw_number_success);
            }
        }

        finish();
        EventBus.getDefault().post("withdraw_success");
    }

    @Override public void onRechargeValidateFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    /**
     * Posts "pay_success" and opens the pay result screen with 1. The failure callbacks below post
     * "pay_failed", pass 0 and call finish() instead.
     */
    @Override public void onOrderCheckPwdSuccess() {
        hideLoadingDialog();

        EventBus.getDefault().post("pay_success");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 1).navigation();
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override public void onOrderCheckPwdFailed(String msg) {
        hideLoadingDialog();

        EventBus.getDefault().post("pay_failed");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 0).navigation();
        finish();
    }

    /**
     * Same flow as onOrderCheckPwdSuccess; the returned order is not used here.
     */
    @Override public void onOrderSubmitSuccess(OrderDetailRes.Order order) {
        hideLoadingDialog();

        EventBus.getDefault().post("pay_success");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 1).navigation();
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override public void onOrderSubmitFailed(String msg) {
        hideLoadingDialog();

        EventBus.getDefault().post("pay_failed");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 0).navigation();
        finish();
    }

    /**
     * Decrements first, so each tick shows the remaining seconds: the tick sent on click shows 59.
     * While the count is above 0, the tick disables the button and schedules the next one 1000 ms
     * later. The tick that reaches 0 restores the button and resets the count to 60, which is
     * about 59 seconds after sending.
     */
    private void handlerHandleMessage(Message msg) {
        if (msg != null) {
            if (msg.what == 0) {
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
                    mHandler.removeMessages(0);
                    countDown = 60;
                }
            }
        }
    }

    /**
     * Drops pending ticks so that none runs after the activity is destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Inner class, so each message reaches this activity's handlerHandleMessage.
     */
    class BaseHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }
}
