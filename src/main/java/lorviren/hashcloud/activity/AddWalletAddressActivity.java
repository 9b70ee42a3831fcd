/*
 * Lets a logged-in user add or replace a wallet address, confirmed by a code sent to the account's
 * phone number or email. The account field is filled from LoginManager and locked. Text watchers
 * on the address and code fields keep the submit button enabled only while all three fields hold
 * text. Requesting a code starts a countdown from 60, driven by Handler message 0. The
 * send-failure callback, the end of the countdown and onDestroy each cancel it. Submitting sends
 * the fields through BindPresenter, and on success the page posts "add_wallet_address_success" on
 * EventBus and closes; the "is_change_wallet" extra only picks the title.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.AddWalletAddressDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.presenter.BindPresenter;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加钱包地址、更新钱包地址共用页
 */
@Route(path = "/activity/add_wallet_address")
public class AddWalletAddressActivity extends BaseActivity implements SendCodeListener, BindListener {
    @BindView(R.id.tv_bar_title)
    TextView mBarTitleTxt;
    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;
    @BindView(R.id.verify_style_layout)
    RelativeLayout mVerifyStyleLayout;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_btc_address)
    EditText mEtBtcAddress;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_verify_style)
    TextView mVerifyStyleTxt;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_userName)
    TextView mUserNameTxt;


    /**
     * Created in initVariables; sendCode and recoverCodeBtn use it without a null check, so it
     * must exist before the code button can be clicked.
     */
    private BaseHandler mHandler;
    /**
     * Seconds left on the code button. handlerHandleMessage decrements it before showing it, so
     * the first value shown is 59; recoverCodeBtn puts it back to 60.
     */
    private int countDown = 60;
    private static final int STYLE_PHONE = 0;
    private static final int STYLE_EMAIL = 1;
    /**
     * Channel picked in the style dialog. The request type sent to the server is derived from the
     * account field's text, not from this value.
     */
    private int mVerifyStyle = STYLE_PHONE;
    private AddWalletAddressDialog mAddWalletAddressDialog;
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    /**
     * Opacity levels for the code button; initViews applies the full one.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1f;
    private BindPresenter mBindPresenter;
    /**
     * Read from the "is_change_wallet" extra, false when absent; it only chooses the bar title.
     */
    private Boolean isUpdate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_wallet_address;
    }

    @Override
    protected void initViews() {
        mCutDownTxt.setAlpha(ALPHA_100);
        mCutDownTxt.setEnabled(true);
        // The account field is locked and prefilled, and submit starts unselected and disabled
        // until verifyParam sees all three fields filled.
        mEtPhone.setEnabled(false);
        mEtPhone.setText(LoginManager.getInstance().getPhoneNo());
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);

        // The label switches only for a logged-in user: a stored phone number wins, otherwise the
        // email is shown. setUserNameTip overwrites the text set above. When not logged in, the
        // field keeps the phone value.
        if (LoginManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getPhoneNo())) {
                setUserNameTip(STYLE_PHONE);
            } else {
                setUserNameTip(STYLE_EMAIL);
            }
        }

        // Both watchers re-run verifyParam after every edit. The account field has no watcher
        // because it is disabled.
        mEtBtcAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyParam();
            }
        });
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyParam();
            }
        });
    }

    /**
     * Submit is enabled only when address, account and code are all non-empty, and selected
     * mirrors enabled so the button's look follows. Example: address "abc" with an empty code
     * leaves it disabled. Switching the channel changes the account text without calling this, so
     * the state updates on the next edit of the address or code.
     */
    private void verifyParam() {
        String address = mEtBtcAddress.getText().toString();
        String userName = mEtPhone.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(authCode)) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }
    }

    @Override
    protected void initVariables() {
        // getBooleanExtra falls back to false, so a launch without the extra shows the add title.
        isUpdate = getIntent().getBooleanExtra("is_change_wallet", false);
        if (isUpdate) {
            mBarTitleTxt.setText(R.string.update_wallet_address_title);
        } else {
            mBarTitleTxt.setText(R.string.add_wallet_address_title);
        }
        // The no-arg Handler binds to the Looper of the thread that creates it, so countdown ticks
        // run on that thread.
        mHandler = new BaseHandler();
        mIvArrow.setSelected(false);
        mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
        mBindPresenter = new BindPresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_cut_down, R.id.verify_style_layout, R.id.submit_layout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves through AppJumpManager rather than calling finish directly.
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_cut_down:
                sendCode();
                break;
            case R.id.verify_style_layout:
                changeVerifyStyle();
                break;
            case R.id.submit_layout:
                submitClick();
                break;
            default:
                break;
        }
    }

    /**
     * The same map is sent whether adding or updating. type comes from classifying the account
     * text with mobileOrEmail, and accountId is always the fixed string "2". Unlike sendCode, this
     * path does not stop on an empty type.
     */
    private void submitClick() {
        String btcAddress = mEtBtcAddress.getText().toString();
        String authCode = mEtAuthCode.getText().toString();

        String userName = mEtPhone.getText().toString();
        String type =  CommonUtils.mobileOrEmail(AddWalletAddressActivity.this, userName);

        Map<String, String> reqParam = new HashMap<>();
        reqParam.put("address", btcAddress);
        reqParam.put("userName", userName);
        reqParam.put("type", type);
        reqParam.put("accountId", "2");
        reqParam.put("code", authCode);
        mBindPresenter.updateWalletAddress(this, reqParam, this);
    }

    private void sendCode() {
        String userName = mEtPhone.getText().toString();
        String requestType = CommonUtils.mobileOrEmail(AddWalletAddressActivity.this, userName);
        // TextUtils.isEmpty covers both null and "", so an account text that mobileOrEmail does
        // not classify sends nothing and leaves the button enabled.
        if (TextUtils.isEmpty(requestType)){
            return;
        }

        // The countdown starts at once, before the request goes out, so the button is locked
        // during the call; onSendFailed undoes this.
        mHandler.sendEmptyMessage(0);
        String sendType = "6";
        mLoginAndRegisterPresenter.sendCode(this, userName, requestType, sendType, this);
    }

    @Override
    public void onSendFailed(String type, String message) {
        // Shows the server's message and restores the code button so the user can retry right
        // away.
        ToastCommon.createToastConfig().normalToast(this, message);
        recoverCodeBtn();
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    @Override
    public void onBindSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.bind_success);
        // Broadcasts the plain string event to any subscriber, then closes this screen.
        EventBus.getDefault().post("add_wallet_address_success");
        finish();
    }

    @Override
    public void onBindFailed(String msg) {
        // On failure the screen stays open and the input is kept.
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    /**
     * Resets the code button to its "get again" text, normal color and enabled state. Removing
     * pending message 0 breaks the chain of delayed ticks, and resetting countDown makes the next
     * send start from 60.
     */
    private void recoverCodeBtn() {
        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    /**
     * Switches the account field's label, hint and content between phone and email, filling it
     * from LoginManager. Any type other than STYLE_PHONE is treated as email.
     */
    private void setUserNameTip(int type) {
        if (type == STYLE_PHONE) {
            mUserNameTxt.setText(R.string.phone_number);
            mEtPhone.setHint(R.string.please_input_phone);
            mEtPhone.setText(LoginManager.getInstance().getPhoneNo());
            mVerifyStyleTxt.setText(R.string.phone);
        } else {
            mUserNameTxt.setText(R.string.email);
            mEtPhone.setHint(R.string.please_input_email);
            mEtPhone.setText(LoginManager.getInstance().getEmail());
            mVerifyStyleTxt.setText(R.string.email);
        }
    }

    /**
     * The dialog is built once and reused, but its click listener is set again on every open. The
     * arrow is selected while the dialog is open and cleared by an item click. A click with any
     * other id only clears the arrow.
     */
    private void changeVerifyStyle() {
        if (mAddWalletAddressDialog == null) {
            mAddWalletAddressDialog = new AddWalletAddressDialog(this, R.style.ListDialog);
        }
        mAddWalletAddressDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemId = view.getId();
                mIvArrow.setSelected(false);
                if (itemId == R.id.tv_item1) {
                    mVerifyStyle = STYLE_PHONE;
                    mVerifyStyleTxt.setText(R.string.phone);
                    setUserNameTip(STYLE_PHONE);
                } else if (itemId == R.id.tv_item2) {
                    mVerifyStyle = STYLE_EMAIL;
                    mVerifyStyleTxt.setText(R.string.email);
                    setUserNameTip(STYLE_EMAIL);
                }
            }
        });
        mAddWalletAddressDialog.show(Gravity.BOTTOM);
        mIvArrow.setSelected(true);
    }

    /**
     * Non-static inner handler that forwards to handlerHandleMessage. It holds a reference to the
     * activity, which is why onDestroy clears its queue.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    /**
     * One tick decrements the counter, then either locks the button, shows the seconds left and
     * re-posts in 1000 ms, or resets once the count reaches zero. Example: the first tick takes 60
     * to 59 and shows 59. The tick that takes 1 to 0 calls recoverCodeBtn, so the button stays
     * locked for about 59 seconds. Other message codes are ignored.
     */
    private void handlerHandleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 0:
                    countDown--;
                    if (countDown > 0) {
                        mCutDownTxt.setEnabled(false);
                        mCutDownTxt.setText(getString(R.string.left_second, String.valueOf(countDown)));
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                        mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
                    } else {
                        recoverCodeBtn();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so no delayed message touches the views after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }
}
