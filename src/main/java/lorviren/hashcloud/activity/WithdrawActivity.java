/*
 * Withdrawal screen for two account kinds chosen by the account_type_id extra: type 1 shows a bank
 * card list, type 2 shows a single wallet address, and any other value sets up neither. Intent
 * extras and presenter callbacks fill mData and the lists, which then drive the page texts and the
 * checks in submitClick, while the amount field enables submit only while it holds an accepted
 * amount. Submitting runs a chain of guards, then asks for the pay password, has it verified
 * remotely, and on success hands the amount, ids and password to the confirmation route. The
 * activity stays registered on EventBus from initVariables until onDestroy, so bind, address and
 * withdrawal events can reload or close it.
 */
package lorviren.hashcloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.Interface.GetWalletAddressListListener;
import lorviren.hashcloud.Interface.GetWithdrawInfoListener;
import lorviren.hashcloud.Interface.VerifyListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.adapter.BankCardAdapter;
import lorviren.hashcloud.dialog.InputPwdDialog;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.WalletAddressListRes;
import lorviren.hashcloud.net.data.response.WithdrawInfoRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.presenter.WalletAddressPresenter;
import lorviren.hashcloud.utils.CommonUtils;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页面
 */

@Route(path = "/activity/withdraw")
public class WithdrawActivity extends BaseActivity implements GetWithdrawInfoListener, GetBankCardListListener, GetWalletAddressListListener, VerifyListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_withdraw_money)
    EditText mEtWithdrawMoney;
    @BindView(R.id.tv_bar_title)
    TextView mBarTitle; //提现或BTC提现
    @BindView(R.id.tv_poundage)
    TextView mPoundageTxt;
    @BindView(R.id.tv_withdraw_str)
    TextView mWithdrawStr; //提现金额或提现个数
    @BindView(R.id.tv_balance)
    TextView mBalanceTxt;
    @BindView(R.id.tv_add_bank_card)
    TextView mAddCardTxt;
    @BindView(R.id.tv_submit)
    TextView mSubmitTxt;

    //钱包地址
    @BindView(R.id.show_address_layout)
    View mShowAddressLayout;
    @BindView(R.id.tv_wallet_address)
    TextView mWalletAddressTxt;

    private BankCardPresenter mBankCardPresenter;
    private WalletAddressPresenter mWalletAddressPresenter;
    /**
     * Each dialog is created lazily on first use and then reused, and every show sets a fresh
     * click listener on it.
     */
    private MakeSureDialog mAddBankCardDialog,mSetAuthenDialog,mSetPayPwdDialog;   //设置支付密码dialog
    private InputPwdDialog mInputPwdDialog;     //输入密码dialog
    private AccountPresenter mAccountPresenter;  //钱包余额 presenter
    /**
     * Limits and balance from getWithdrawInfo; it is null until that callback arrives, and while
     * it is null submitClick does nothing.
     */
    private WithdrawInfoRes.WithdrawInfoData mData;
    /**
     * Raw text of the amount field, refreshed on every edit by verifyParam and later parsed with
     * Double.parseDouble.
     */
    private String mMoneyAmount;  //提现金额
    /**
     * Holds the unhashed password from the dialog so onVerifySuccess can pass it on; only the
     * hashed form is sent for verification.
     */
    private String mPayPwd;       //支付密码
    /**
     * Both ids are -1 when the intent lacks the extra; mAccountTypeId selects the bank card (1) or
     * wallet address (2) flow throughout.
     */
    private int mAccountId;
    private int mAccountTypeId;
    /**
     * Set only when a non-empty bank card list arrives; onVerifySuccess reads the selected card id
     * from it.
     */
    private BankCardAdapter mBankCardAdapter;

    private float ALPHA_50 = 0.5f;  //提交按钮非选中状态
    private float ALPHA_100 = 1.0f;  //提交按钮选中状态

    @Override
    protected void initVariables() {
        // Registration here pairs with the unregister in onDestroy, so onEventMainThread only
        // receives events between the two.
        EventBus.getDefault().register(this);
        mAccountPresenter = new AccountPresenter();
        mWalletAddressPresenter = new WalletAddressPresenter();
        // A missing extra falls back to -1, which matches neither branch below, so none of the
        // type-specific texts or visibilities are set.
        mAccountId = getIntent().getIntExtra("account_id", -1);
        mAccountTypeId = getIntent().getIntExtra("account_type_id", -1);
        mBankCardPresenter = new BankCardPresenter();
        // Touches bound views, so it must run after the views are bound.
        mRecyclerView.setNestedScrollingEnabled(false);
        //人民币提现和BTC提现需要处理不同的界面和不同的标题
        if (mAccountTypeId == 1){
            mAddCardTxt.setText(getString(R.string.add_bank_card));
            mShowAddressLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mBarTitle.setText(R.string.withdraw_money);
            mWithdrawStr.setText(R.string.withdraw_money_str);
        }else if (mAccountTypeId == 2){
            // Type 2 starts with the update label; onGetWalletAddressListSuccess later switches it
            // to the add label when no address exists.
            mAddCardTxt.setText(R.string.update_wallet_address);
            mShowAddressLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mBarTitle.setText(R.string.withdraw_btc);
            mWithdrawStr.setText(R.string.withdraw_btc_str);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        // Submit starts disabled and half transparent; only verifyParam turns it on.
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
        mEtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so clearing the amount or making it invalid
                // disables submit again.
                verifyParam();
            }
        });
    }

    @Override
    protected void loadData() {
        // One loading dialog covers both the info request and the list request; onRequestComplete
        // hides it.
        showLoadingDialog();
        // The ids are sent as strings, so a missing extra goes out as "-1".
        mAccountPresenter.getWithdrawInfo(String.valueOf(mAccountId), String.valueOf(mAccountTypeId), this);
        if (mAccountTypeId == 1) {
            mBankCardPresenter.getBankCardList(this);
        } else if (mAccountTypeId == 2) {
            mWalletAddressPresenter.getWalletAddressList(this);
        }
    }

    //判断参数是否都符合
    private void verifyParam() {
        // The text is stored even when invalid; submitClick parses it only after this check has
        // enabled the button.
        mMoneyAmount = mEtWithdrawMoney.getText().toString();
        if (CommonUtils.isAmount(mMoneyAmount)) {
            mSubmitTxt.setAlpha(ALPHA_100);
            mSubmitTxt.setEnabled(true);
        } else {
            mSubmitTxt.setAlpha(ALPHA_50);
            mSubmitTxt.setEnabled(false);
        }
    }

    //订阅方法，当接收到事件的时候，会回调该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // The checks are independent ifs: a successful withdrawal hands this activity to
        // AppJumpManager for removal, and both the card and the address events reload info and
        // lists so the new entry shows.
        if (event.equals("withdraw_success")) {
            AppJumpManager.getAppManager().removeActivity(this);
        }
        if (event.equals("bind_bank_card_success")) {
            loadData();
        }
        if (event.equals("add_wallet_address_success")) {
            loadData();
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_add_bank_card})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_add_bank_card: {
                // For type 2 the button label doubles as state: the update label opens the address
                // route in change mode, and any other label opens it in add mode.
                if (mAccountTypeId == 1) {
                    //跳转添加银行卡页面
                    ARouter.getInstance().build("/activity/add_bank_card").navigation();
                } else if (mAccountTypeId == 2) {
                    //跳转BTC添加/更换钱包地址页面
                    if (mAddCardTxt.getText().toString().equals(getString(R.string.update_wallet_address))) {
                        ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet", true).navigation();
                    } else {
                        ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet", false).navigation();
                    }
                }
                break;
            }
            case R.id.tv_submit: {
                submitClick();//提交
                break;
            }
        }
    }


    /**
     * Guards run in a fixed order, and each failure returns after its own prompt: minimum amount,
     * available balance, identity verification, then a bound card (type 1) or wallet address (type
     * 2). Only when all of them pass does the password step open.
     */
    private void submitClick() {
        //判断输入的提现金额是否超过账户余额
        if (mData != null) {
            // Example: an amount of 50 against a minimum of 100 stops here and shows the minimum;
            // 500 against an available 300 passes this check and stops at the next one.
            if (Double.parseDouble(mMoneyAmount) < mData.getPutForwardAmountLeast()) {
                // Going through BigDecimal of the string form keeps small minimums out of exponent
                // notation, so "1.0E-4" is shown as "0.00010".
                BigDecimal bMoneyLeast = new BigDecimal(String.valueOf(mData.getPutForwardAmountLeast()));
                ToastCommon.createToastConfig().normalToast(this, "最小金额为" + bMoneyLeast.toString());
                return;
            }
            if (Double.parseDouble(mMoneyAmount) > mData.getAvailableFee()) {
                ToastCommon.createToastConfig().normalToast(this, "您的账户里没有那么多钱了~~~");
                return;
            }

            //提现必须要进行实名认证
            if (!LoginManager.getInstance().isRealNameAuthen()) {
                //跳转实名认证界面
                showAuthenDialog();
                return;
            }

            //提现必须设置银行卡或钱包地址
            if (mAccountTypeId == 1) {
                if (!LoginManager.getInstance().isBindBankCard()) {
                    //跳转添加银行卡界面
                    showBindCardDialog(mAccountTypeId);
                    return;
                }
            } else if (mAccountTypeId == 2) {
                if (!LoginManager.getInstance().isBindWalletAddress()) {
                    //跳转添加钱包地址界面
                    showBindCardDialog(mAccountTypeId);
                    return;
                }
            }

            showPayPwdDialog();
        }
    }

    /**
     * Called from onGetWithdrawInfo; any type other than 1 gets the BTC formatter and suffix here.
     */
    private void setPageData() {
        if (mData == null) return;
        //设置提现页面各种数据
        if (mData.getFreePutForwardCount() == 0) {
            if (mAccountTypeId == 1) {
                mPoundageTxt.setText("手续费:¥" + FormatUtil.formatDecimalsTwo(mData.getFreePutForwardFee()));
            } else {
                mPoundageTxt.setText("手续费:" + FormatUtil.formatDecimalsEight(mData.getFreePutForwardFee()) + "BTC");
            }
        } else {
            mPoundageTxt.setText(R.string.without_poundage);
        }

        if (mAccountTypeId == 1) {
            mBalanceTxt.setText("¥" + FormatUtil.formatDecimalsTwo(mData.getAvailableFee()));
            // The hint puts the remaining free-withdrawal count into a format string resource.
            mEtWithdrawMoney.setHint(String.format(getString(R.string.left_withdraw_times), String.valueOf(mData.getFreePutForwardCount())));
        } else {
            mBalanceTxt.setText(FormatUtil.formatDecimalsEight(mData.getAvailableFee()) + " BTC");
            mEtWithdrawMoney.setHint(String.format(getString(R.string.left_btc_times), String.valueOf(mData.getFreePutForwardCount())));
        }
    }


    private void showPayPwdDialog() {
        // The dialog is created even on calls where the set-password prompt below is shown in its
        // place.
        if (mInputPwdDialog == null) {
            mInputPwdDialog = new InputPwdDialog(this, R.style.ListDialog);
        }

        //没有设置过支付密码,跳转设置支付密码页面
        if (!LoginManager.getInstance().isSettingPayPwd()) {
            showSetPayPwdDialog();
            return;
        }


        // Only the forget-password view is handled; it opens the password route in pay-password
        // recovery mode.
        mInputPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_forget_pwd: {   //找回支付密码

                        ARouter.getInstance().build("/activity/forget_login_pwd")
                                .withInt("forget_pwd_type", ARouterParameter.VALUE_FORGET_PAY_PWD)
                                .navigation();
                        break;
                    }
                }
            }
        });
        // Shows the amount with the BTC formatter for type 2 and the two-decimal one otherwise;
        // the text has already passed verifyParam.
        mInputPwdDialog.setmMoneyStr(mAccountTypeId == 2 ? FormatUtil.formatDecimalsEight(Double.parseDouble(mMoneyAmount))
                : FormatUtil.formatDecimalsTwo(Double.parseDouble(mMoneyAmount)));
        mInputPwdDialog.setmOnPwdInputListener(new InputPwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                //接口校验支付密码
                mPayPwd = pwd;
                // The password plus a fixed suffix is MD5-hashed before verification. The result
                // comes back through onVerifySuccess or onVerifyFailed, and both hide the loading
                // dialog shown here.
                mAccountPresenter.verifyPayPwd(WithdrawActivity.this, FileMD5.getMD5(pwd + "SUNLi_CLOUD_PAY"), WithdrawActivity.this);
                mInputPwdDialog.dismiss();
                showLoadingDialog();
            }
        });
        mInputPwdDialog.show(Gravity.CENTER);
    }

    /**
     * Prompts for identity verification; confirming opens the certification route, and cancel
     * takes no action in the listener.
     */
    private void showAuthenDialog() {
        if (mSetAuthenDialog == null) {
            mSetAuthenDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        mSetAuthenDialog.setContent("您还未实名认证,是否去认证？");
        mSetAuthenDialog.setSureStr("去认证");
        mSetAuthenDialog.show(Gravity.CENTER);
        mSetAuthenDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel: {   //取消
                        break;
                    }
                    case R.id.tv_sure: {   //确定
                        //跳转实名认证界面
                        ARouter.getInstance().build("/activity/certification").navigation();
                        break;
                    }
                }
            }
        });
    }

    /**
     * accountType picks the prompt text while the confirm action reads mAccountTypeId; submitClick
     * passes that same field, so the two agree.
     */
    private void showBindCardDialog(int accountType) {
        if (mAddBankCardDialog == null) {
            mAddBankCardDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        if (accountType == 1) {
            mAddBankCardDialog.setContent("您还未添加银行卡,是否去添加？");
            mAddBankCardDialog.setSureStr("去添加");
        } else if (accountType == 2) {
            mAddBankCardDialog.setContent("您还未添加钱包地址,是否去添加？");
            mAddBankCardDialog.setSureStr("去添加");
        }
        mAddBankCardDialog.show(Gravity.CENTER);
        mAddBankCardDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel: {   //取消
                        break;
                    }
                    case R.id.tv_sure: {   //确定
                        if (mAccountTypeId == 1) {
                            //跳转添加银行卡界面
                            ARouter.getInstance().build("/activity/add_bank_card").navigation();
                        } else if (mAccountTypeId == 2) {
                            //跳转添加钱包地址界面
                            ARouter.getInstance().build("/activity/add_wallet_address").withBoolean("is_change_wallet",false).navigation();
                        }
                        break;
                    }
                }
            }
        });
    }

    //弹出设置支付密码对话框
    private void showSetPayPwdDialog() {
        // Reached from showPayPwdDialog when no pay password exists; confirming opens the password
        // route in set-pay-password mode.
        if (mSetPayPwdDialog == null) {
            mSetPayPwdDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        mSetPayPwdDialog.setContent("您还未设置支付密码,是否去设置？");
        mSetPayPwdDialog.setSureStr("去设置");
        mSetPayPwdDialog.show(Gravity.CENTER);
        mSetPayPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel: {   //取消
                        break;
                    }
                    case R.id.tv_sure: {   //确定
                        //跳转设置交易密码界面
                        ARouter.getInstance().build("/activity/forget_login_pwd")
                                .withInt("forget_pwd_type", ARouterParameter.VALUE_SET_PAY_PWD)
                                .navigation();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onGetWithdrawInfo(WithdrawInfoRes.WithdrawInfoData data) {
        // Stores the info before rendering it, since setPageData and submitClick both read mData.
        mData = data;
        //初始化数据
        setPageData();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Hides the loading dialog each time a request finishes, whichever presenter made it.
        hideLoadingDialog();
    }

    @Override
    public void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> list) {
        // A null or empty list returns early and leaves mBankCardAdapter as it was, which is null
        // if no list has loaded yet.
        if (list == null || list.size() == 0) return;
        // Each non-empty load builds a fresh adapter and layout manager, so onVerifySuccess reads
        // the card choice from the newest list.
        mBankCardAdapter = new BankCardAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankCardAdapter);
        mBankCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetWalletAddressListSuccess(List<WalletAddressListRes.WalletAddressListData> list) {
        // Only the first address is used. A null entry, an empty address or an empty list hides
        // the address row and switches the button to the add label, which clickEvent reads to
        // choose add mode.
        if (list != null && list.size() > 0) {
            WalletAddressListRes.WalletAddressListData data = list.get(0);
            if (data != null && !TextUtils.isEmpty(data.getAddress())) {
                mShowAddressLayout.setVisibility(View.VISIBLE);
                mWalletAddressTxt.setText(data.getAddress());
                mAddCardTxt.setText(R.string.update_wallet_address);
            } else {
                mShowAddressLayout.setVisibility(View.GONE);
                mAddCardTxt.setText(R.string.add_wallet_address);
            }
        } else {
            mShowAddressLayout.setVisibility(View.GONE);
            mAddCardTxt.setText(R.string.add_wallet_address);
        }
    }

    @Override
    public void onGetWalletAddressListFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initVariables so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);  //解除订阅
    }

    @Override
    public void onVerifySuccess() {
        hideLoadingDialog();
        // Stays empty for wallet withdrawals or when no bank list has loaded, and String.valueOf
        // leaves it unchanged.
        String bankCardId = "";
        if (mBankCardAdapter != null) {
            bankCardId = mBankCardAdapter.getmCurrentNoId();
        }
        // Every value the confirmation route receives is a string, including the raw amount text
        // and the unhashed password kept in mPayPwd.
        ARouter.getInstance().build("/activity/withdraw_sure")
                .withString("money_amount", mMoneyAmount)
                .withString("account_id", String.valueOf(mAccountId))
                .withString("account_type_id", String.valueOf(mAccountTypeId))
                .withString("bank_card_id", String.valueOf(bankCardId))
                .withString("password", mPayPwd)
                .navigation();
    }

    @Override
    public void onVerifyFailed(String message) {
        // The message from the verification request is shown as it is.
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, message);
    }



}
