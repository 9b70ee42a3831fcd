/*
 * Collects a phone number, a card number and an SMS code, and enables the submit button and the
 * send-code button only when their inputs allow. Submitting runs a two-step chain: getBankCardInfo
 * first, then onGetBankCardInfoSuccess sends bindBankCard, and the bind callbacks close the
 * loading dialog. The send-code button starts a countdown that handler message 0 drives once per
 * second, and the shared countDown field holds the countdown state. Users without real-name
 * authentication are shown a dialog instead. On that path the presenters and the handler are never
 * created.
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
import android.widget.TextView;

import lorviren.hashcloud.Interface.BindBankCardListener;
import lorviren.hashcloud.Interface.GetBankCardInfoListener;
import lorviren.hashcloud.Interface.SendCodeListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.data.response.BankCardInfoRes;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.presenter.LoginAndRegisterPresenter;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述: 添加银行卡
 */
@Route(path = "/activity/add_bank_card")
public class AddBankCardActivity extends BaseActivity implements SendCodeListener,
        GetBankCardInfoListener, BindBankCardListener {


    @BindView(R.id.tv_cut_down)
    TextView mCutDownTxt;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.submit_layout)
    View mSubmitLayout;
    private BaseHandler mHandler;
    /**
     * A value of 60 means no countdown is running. Any lower value means a countdown is in
     * progress, and verifyParam uses this to decide whether it may change the send-code button.
     */
    private int countDown = 60;//获取验证码倒计时
    private LoginAndRegisterPresenter mLoginAndRegisterPresenter;
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    /**
     * Kept from the lookup step; its id and cardType become bind parameters.
     */
    private BankCardInfoRes.BankCardInfoData mBankCardInfoData;
    private BankCardPresenter mBankCardPresenter;

    @Override
    protected void initVariables() {
        // Only authenticated users get the handler and presenters; the other path just prompts and
        // leaves the screen.
        if (!LoginManager.getInstance().isRealNameAuthen()) {
            showAuthenDialog();
        } else {
            mHandler = new BaseHandler();
            mLoginAndRegisterPresenter = new LoginAndRegisterPresenter();
            mBankCardPresenter = new BankCardPresenter();
        }
    }

    @Override
    protected void initViews() {
        // Both buttons start disabled until verifyParam finds enough input.
        mCutDownTxt.setAlpha(ALPHA_50);
        mCutDownTxt.setEnabled(false);
        mSubmitLayout.setSelected(false);
        mSubmitLayout.setEnabled(false);
        // All three watchers call verifyParam after each edit, so the button states always follow
        // the current text of every field.
        mEtBankNum.addTextChangedListener(new TextWatcher() {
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
        mEtPhone.addTextChangedListener(new TextWatcher() {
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

    //显示实名认证dialog
    private MakeSureDialog mSetAuthenDialog;

    /**
     * Both dialog choices remove this activity. Confirming also opens the certification route
     * before this screen is removed.
     */
    private void showAuthenDialog() {
        if (mSetAuthenDialog == null)
            mSetAuthenDialog = new MakeSureDialog(this, R.style.ListDialog);
        mSetAuthenDialog.setContent("您还未实名认证,是否去认证？");
        mSetAuthenDialog.setSureStr("去认证");
        mSetAuthenDialog.show(Gravity.CENTER);
        mSetAuthenDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        AppJumpManager.getAppManager().removeActivity(AddBankCardActivity.this);
                        break;
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/certification").navigation();
                        AppJumpManager.getAppManager().removeActivity(AddBankCardActivity.this);
                        break;
                }
            }
        });
    }

    //验证各个EditText中的字符！
    private void verifyParam() {
        String bankNum = mEtBankNum.getText().toString();
        String phone = mEtPhone.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        // Submit is enabled only when the phone has exactly 11 characters and neither the card
        // number nor the code is empty. For example, a 10-character phone keeps submit disabled.
        // Only the length is checked, not the characters.
        if (phone.length() == 11 && !TextUtils.isEmpty(bankNum) && !TextUtils.isEmpty(authCode)) {
            mSubmitLayout.setSelected(true);
            mSubmitLayout.setEnabled(true);
        } else {
            mSubmitLayout.setSelected(false);
            mSubmitLayout.setEnabled(false);
        }
        // The send-code button changes here only while countDown is 60. This means typing during a
        // countdown cannot re-enable it.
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

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.submit_layout, R.id.tv_cut_down, R.id.question_of_bank})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮点击事件
                finish();
                break;
            case R.id.tv_cut_down:
                sendCode();
                break;
            case R.id.submit_layout:
                submitClick();
                break;
            case R.id.question_of_bank:
                ARouter.getInstance().build("/activity/bank_limit").navigation();
                break;
        }
    }

    //提交按钮点击事件
    private void submitClick() {
        String bankNum = mEtBankNum.getText().toString();
        // The loading dialog shown here is hidden by whichever callback ends the lookup-and-bind
        // chain.
        showLoadingDialog();
        mBankCardPresenter.getBankCardInfo(bankNum, this);
    }

    //获取验证码按钮点击事件
    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        // The countdown starts at once, without waiting for the server. The first tick takes
        // countDown from 60 to 59.
        mHandler.sendEmptyMessage(0);
        mLoginAndRegisterPresenter.sendCode(this, phone, "1", "11", this);
    }

    //恢复验证码button的状态
    private void recoverCodeBtn() {
        // Puts the button back in its idle state and cancels any pending tick. Resetting countDown
        // to 60 lets verifyParam control the button again.
        mCutDownTxt.setText(R.string.get_auth_code_again);
        mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
        mCutDownTxt.setEnabled(true);
        mHandler.removeMessages(0);
        countDown = 60;
    }

    @Override
    public void onSendFailed(String type, String errorMessage) {
        ToastCommon.createToastConfig().normalToast(this, errorMessage);
        // A send failure stops the countdown, so the user can request a code again at once.
        recoverCodeBtn();
    }

    @Override
    public void onSendSuccess() {
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
    }

    @Override
    public void onGetBankCardInfoSuccess(BankCardInfoRes.BankCardInfoData bankCardInfoData) {
        mBankCardInfoData = bankCardInfoData;
        // The bind request mixes the bankId and cardType from the lookup with the phone, card
        // number and code, all read from the fields at this moment.
        Map<String, String> paramMap = new HashMap<>();
        int cardType = mBankCardInfoData.getCardType();
        paramMap.put("bankId", String.valueOf(mBankCardInfoData.getId()));
        paramMap.put("cardType", String.valueOf(cardType));
        paramMap.put("bindMobile", mEtPhone.getText().toString());
        paramMap.put("cardNo", mEtBankNum.getText().toString());
        paramMap.put("code", mEtAuthCode.getText().toString());
        mBankCardPresenter.bindBankCard(this, paramMap, this);
    }

    @Override
    public void onGetBankCardInfoFailed() {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.bind_failed);
    }

    @Override
    public void onBindBankCardSuccess() {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.bind_success);
        // Updates the shared login state and posts a plain String event that other screens can
        // subscribe to, then closes this screen.
        LoginManager.getInstance().addBankCard();
        EventBus.getDefault().post("bind_bank_card_success");
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onBindBankCardFailed(String errorMessage) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, errorMessage);
    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onRequestStart() {

    }

    /**
     * An inner, non-static class, so each message it receives runs the activity's own countdown
     * logic.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            handlerHandleMessage(message);
        }
    }

    /**
     * Trace: the immediate tick shows 59, and each later tick arrives 1000 ms after the previous
     * one, showing 58 down to 1. The tick that reaches 0 takes the else branch, which restores the
     * button and sets countDown back to 60.
     */
    private void handlerHandleMessage(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case 0://发送验证码按钮状态
                countDown--;
                if (countDown > 0) {
                    mCutDownTxt.setEnabled(false);
                    mCutDownTxt.setText(getString(R.string.left_second, String
                            .valueOf(countDown)));
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    mCutDownTxt.setTextColor(getResources().getColor(R.color.color6));
                } else {
                    mCutDownTxt.setText(R.string.get_auth_code_again);
                    mCutDownTxt.setTextColor(getResources().getColor(R.color.color7));
                    mCutDownTxt.setEnabled(true);
                    mHandler.removeMessages(0);
                    countDown = 60;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the handler stops updating the views after destruction.
        // mHandler is null on the unauthenticated path, hence the check.
        if (mHandler != null)
            mHandler.removeMessages(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_card;
    }
}
