/*
 * Lets the user top up their balance from a linked bank card. On load it shows the available
 * balance from the intent and fetches the card list, and it enables submit only while the typed
 * amount passes CommonUtils.isAmount. Submit checks real-name status, a bound card and a set pay
 * password, then runs a callback chain: pay password check, recharge info request, code request
 * for the returned id, and validation of the entered code against that id. Success posts
 * recharge_success on EventBus and finishes. Failures hide the loading dialog and toast the
 * message.
 */
package lorviren.hashcloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.Interface.GetRechargeInfoListener;
import lorviren.hashcloud.Interface.RechargeValidateListener;
import lorviren.hashcloud.Interface.VerifyListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.adapter.BankCardAdapter;
import lorviren.hashcloud.dialog.InputCodeDialog;
import lorviren.hashcloud.dialog.InputPwdDialog;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.RechargePayRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/recharge")
public class RechargeActivity extends BaseActivity implements GetBankCardListListener,
        GetRechargeInfoListener, BindListener, VerifyListener, RechargeValidateListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_recharge_money)
    EditText mEtRechargeMoney;

    @BindView(R.id.tv_available_fee)
    TextView mAvailableFeeTxt;

    @BindView(R.id.tv_submit)
    TextView mSubmitTxt;

    private BankCardPresenter mBankCardPresenter;
    private AccountPresenter mAccountPresenter;
    /**
     * Submit button opacity: half while disabled, full while enabled.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1;

    private BankCardAdapter mBankCardAdapter;

    /**
     * Only displayed; the typed amount is not compared against it in this class.
     */
    private double mAvailableFee;

    /**
     * Each dialog is created on first use and reused on later submits.
     */
    private MakeSureDialog mAddBankCardDialog;
    private InputPwdDialog mInputPwdDialog;
    private MakeSureDialog mSetPayPwdDialog;
    private MakeSureDialog mSetAuthenDialog;

    /**
     * Set from the recharge info response. Both the code request and the final validation read it,
     * so it must be set before the code dialog submits.
     */
    private String mChargeId;
    /**
     * Last code typed into the code dialog, passed to rechargeValidate.
     */
    private String mCode;
    private InputCodeDialog mInputCodeDialog;

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive
        // bind_bank_card_success while the screen exists.
        EventBus.getDefault().register(this);
        // Turns off nested scrolling so the list does not consume nested scroll gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mBankCardPresenter = new BankCardPresenter();
        mAccountPresenter = new AccountPresenter();
        // A missing extra gives 0.0, which is formatted for the balance label like any other
        // value.
        mAvailableFee = getIntent().getDoubleExtra("money_amount", 0.0);
        mAvailableFeeTxt.setText("¥" + FormatUtil.formatDecimalsTwo(mAvailableFee));
    }

    @Override
    protected void initViews() {
        // Starts disabled until verifyParam checks the field after its first edit.
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
        mEtRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions, so the button state always follows
                // the current text.
                verifyParam();
            }
        });
    }

    @Override
    protected void loadData() {
        // onEventMainThread also calls this, so binding a new card reloads the list.
        mBankCardPresenter.getBankCardList(this);
    }

    /**
     * Sets alpha and enabled together. A disabled button ignores taps, so submitClick only runs
     * while isAmount accepts the current text.
     */
    private void verifyParam() {
        String rechargeMoneyStr = mEtRechargeMoney.getText().toString();
        if (CommonUtils.isAmount(rechargeMoneyStr)) {
            mSubmitTxt.setAlpha(ALPHA_100);
            mSubmitTxt.setEnabled(true);
        } else {
            mSubmitTxt.setAlpha(ALPHA_50);
            mSubmitTxt.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add_bank_card, R.id.tv_submit})
    public void clickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_add_bank_card:
                ARouter.getInstance().build("/activity/add_bank_card").navigation();
                break;
            case R.id.tv_submit:
                submitClick();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        // Other string events on the bus are ignored, including this screen's own
        // recharge_success.
        if (str.equals("bind_bank_card_success")) {
            loadData();
        }
    }

    /**
     * The checks run in this order, and only the first failing one shows its prompt. For example,
     * a user without real-name authentication sees only that dialog even if no card is bound.
     */
    private void submitClick() {
        if (!LoginManager.getInstance().isRealNameAuthen()) {
            showAuthenDialog();
        } else if (!LoginManager.getInstance().isBindBankCard()) {
            showBindCardDialog();
        } else {
            showPayPwdDialog();
        }
    }

    private void showAuthenDialog() {
        if (mSetAuthenDialog == null) {
            mSetAuthenDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        // Content and confirm text are set again on every call before the dialog is shown.
        mSetAuthenDialog.setContent("\u60a8\u8fd8\u672a\u5b9e\u540d\u8ba4\u8bc1,\u662f\u5426\u53bb\u8ba4\u8bc1\uff1f");
        mSetAuthenDialog.setSureStr("\u53bb\u8ba4\u8bc1");
        mSetAuthenDialog.show(Gravity.CENTER);
        // tv_cancel takes no action in this handler. Confirm opens the certification screen.
        mSetAuthenDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/certification").navigation();
                        break;
                }
            }
        });
    }

    private void showBindCardDialog() {
        if (mAddBankCardDialog == null) {
            mAddBankCardDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        mAddBankCardDialog.setContent("\u60a8\u8fd8\u672a\u6dfb\u52a0\u94f6\u884c\u5361,\u662f\u5426\u53bb\u6dfb\u52a0\uff1f");
        mAddBankCardDialog.setSureStr("\u53bb\u6dfb\u52a0");
        mAddBankCardDialog.show(Gravity.CENTER);
        // Confirm opens the add-card screen; cancel does nothing here.
        mAddBankCardDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/add_bank_card").navigation();
                        break;
                }
            }
        });
    }

    /**
     * Reached from onVerifySuccess. If no card list has loaded, there is no adapter and the method
     * returns without a request, because the bank id comes from the adapter.
     */
    private void getRechargeInfo() {
        String price = mEtRechargeMoney.getText().toString();
        if (mBankCardAdapter == null) {
            return;
        }
        String bankId = mBankCardAdapter.getmCurrentNoId();
        // The price is sent as the raw typed text, not the formatted value shown in the password
        // dialog.
        mAccountPresenter.getRechargeInfo(this, price, bankId, this);
    }

    private void showCodeDialog() {
        if (mInputCodeDialog == null) {
            mInputCodeDialog = new InputCodeDialog(this, R.style.ListDialog);
        }
        // The listener is replaced on each call. It reads mChargeId when the code is entered, so
        // it uses the id from the latest recharge info response.
        mInputCodeDialog.setmOnPwdInputListener(new InputCodeDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String str) {
                mCode = str;
                mAccountPresenter.rechargeValidate(RechargeActivity.this, mChargeId, mCode, RechargeActivity.this);
                mInputCodeDialog.dismiss();
                // The loading dialog stays up until a validate callback or onRequestComplete hides
                // it.
                showLoadingDialog();
            }
        });
        mInputCodeDialog.show(Gravity.CENTER);
    }

    /**
     * The dialog is built lazily even when it is not shown. With no pay password set, the user is
     * sent to set one and the input dialog does not appear.
     */
    private void showPayPwdDialog() {
        if (mInputPwdDialog == null) {
            mInputPwdDialog = new InputPwdDialog(this, R.style.ListDialog);
        }
        if (!LoginManager.getInstance().isSettingPayPwd()) {
            showSetPayPwdDialog();
        } else {
            // Only tv_forget_pwd is handled; it opens the forget screen in pay password mode.
            mInputPwdDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    switch (id) {
                        case R.id.tv_forget_pwd:
                            ARouter.getInstance().build("/activity/forget_login_pwd")
                                    .withInt("forget_pwd_type", ARouterParameter.VALUE_FORGET_PAY_PWD).navigation();
                            break;
                    }
                }
            });
            String moneyAmountStr = mEtRechargeMoney.getText().toString();
            // Submit is enabled only while isAmount accepts this text, and this path starts from
            // submit. The parsed value is reformatted to two decimals for display in the dialog.
            double moneyAmount = Double.parseDouble(moneyAmountStr);
            mInputPwdDialog.setmMoneyStr(FormatUtil.formatDecimalsTwo(moneyAmount));
            mInputPwdDialog.setmOnPwdInputListener(new InputPwdDialog.OnPwdInputListener() {
                @Override
                public void onPwdInput(String str) {
                    // Dismisses first, then hands the presenter only an MD5 of the password with a
                    // fixed suffix appended, never the typed text itself.
                    mInputPwdDialog.dismiss();
                    String password = str;
                    String pro = "SUNLi_CLOUD_PAY";
                    String md5PassWord = FileMD5.getMD5(password + pro);
                    mAccountPresenter.verifyPayPwd(RechargeActivity.this, md5PassWord, RechargeActivity.this);
                    // The loading dialog stays up across the chain until a failure callback,
                    // onRequestComplete or final validation hides it.
                    showLoadingDialog();
                }
            });
            mInputPwdDialog.show(Gravity.CENTER);
        }
    }

    private void showSetPayPwdDialog() {
        if (mSetPayPwdDialog == null) {
            mSetPayPwdDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        mSetPayPwdDialog.setContent("\u60a8\u8fd8\u672a\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801,\u662f\u5426\u53bb\u8bbe\u7f6e\uff1f");
        mSetPayPwdDialog.setSureStr("\u53bb\u8bbe\u7f6e");
        mSetPayPwdDialog.show(Gravity.CENTER);
        mSetPayPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        // Reuses the forget password screen with VALUE_SET_PAY_PWD so a first pay
                        // password can be set.
                        ARouter.getInstance().build("/activity/forget_login_pwd")
                                .withInt("forget_pwd_type", ARouterParameter.VALUE_SET_PAY_PWD).navigation();
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> result) {
        // A null or empty result returns early and keeps any previous adapter (null on the first
        // load). While the adapter is null, getRechargeInfo skips its request.
        if (result == null || result.size() == 0) {
            return;
        }
        // Each load builds a new adapter and resets the layout manager rather than updating the
        // old list.
        mBankCardAdapter = new BankCardAdapter(this, result);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankCardAdapter);
        mBankCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestComplete(int code) {
        // Hides the loading dialog whenever a request reports completion, whatever the code.
        hideLoadingDialog();
    }

    @Override
    public void onGetRechargeInfo(RechargePayRes.RechargePayData result) {
        // Stores the id, then asks for a code for it. A null result makes no further request.
        if (result != null) {
            mChargeId = result.getId();
            mAccountPresenter.orderSendCode(this, mChargeId, this);
        }
    }

    @Override
    public void onGetRechargeInfoFailed(String message) {
        ToastCommon.createToastConfig().normalToast(this, message);
        hideLoadingDialog();
    }

    @Override
    public void onBindSuccess() {
        // The code dialog opens next, and the code entered there triggers rechargeValidate.
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
        showCodeDialog();
    }

    @Override
    public void onBindFailed(String message) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, message);
    }

    @Override
    public void onVerifySuccess() {
        // Continues the chain without hiding the loading dialog, which stays up for the next
        // requests.
        getRechargeInfo();
    }

    @Override
    public void onVerifyFailed(String message) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, message);
    }

    @Override
    public void onRechargeValidateSuccess() {
        // Hides the dialog, toasts, posts recharge_success for other subscribers, then closes this
        // screen.
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.recharge_success);
        EventBus.getDefault().post("recharge_success");
        finish();
    }

    @Override
    public void onRechargeValidateFailed(String message) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }
}
