/*
 * Runs the online payment screen for one order passed in the intent. It shows a countdown and
 * lists a CNY balance entry followed by the user's bank cards, and the order is paid either from
 * the balance or by card. The balance path checks funds, asks for the pay password, verifies it
 * and hands off to the withdraw_sure route. The card path creates a charge first, then verifies
 * the password, sends an SMS code and validates it, and ends on the pay_result route. Presenter
 * callbacks drive each step, with bankNo and mChargeId carrying state between them, while a
 * Handler ticks the countdown once per second.
 */
package lorviren.hashcloud.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.BindListener;
import lorviren.hashcloud.Interface.GetBankCardListListener;
import lorviren.hashcloud.Interface.GetCurrencyDataListener;
import lorviren.hashcloud.Interface.OrderPayListener;
import lorviren.hashcloud.Interface.RechargeValidateListener;
import lorviren.hashcloud.Interface.VerifyListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.adapter.BankCardAndCnyAdapter;
import lorviren.hashcloud.dialog.InputCodeDialog;
import lorviren.hashcloud.dialog.InputPwdDialog;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.BankCardListRes;
import lorviren.hashcloud.net.data.response.CurrencyRes;
import lorviren.hashcloud.net.data.response.LaKaLaOrderPayRes;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.BankCardPresenter;
import lorviren.hashcloud.presenter.MinePresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: PayOnLineActivity
 * @Description: 在线支付页面
 */
@Route(path = "/activity/pay_online")
public class PayOnLineActivity extends BaseActivity implements GetBankCardListListener, GetCurrencyDataListener, VerifyListener, OrderPayListener, BindListener, RechargeValidateListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_buy)
    TextView mSubmitTxt;
    @BindView(R.id.tv_time_left)
    TextView mTimeLeftTxt;
    @BindView(R.id.tv_order_no)
    TextView mOrderNoTxt;
    private BankCardAndCnyAdapter mBankCardAndCnyAdapter;
    private List<BankCardListRes.BankCardListData> mList;
    private BankCardPresenter mBankCardPresenter;
    private MinePresenter mMinePresenter;
    private CurrencyRes.CurrencyData mCurrencyData;
    private AccountPresenter mAccountPresenter;
    private InputPwdDialog mInputPwdDialog;
    private MakeSureDialog mSetPayPwdDialog;
    private OrderDetailRes.Order mOrderData;
    /**
     * Seconds left to pay. The initial 900 is replaced in setPageData with the time actually
     * remaining since the order was created.
     */
    private long mOrderLeftTime = 15 * 60;//订单剩余支付时间,15分钟
    /**
     * Delivers the once-per-second countdown messages, all with what 0, which onDestroy removes.
     */
    private BaseHandler mHandler;
    /**
     * Charge id returned by orderPay on the card path, later passed to orderSendCode and
     * validateCode.
     */
    private String mChargeId;
    /**
     * Id selected in the adapter at submit time. "-1" marks the CNY balance entry, and
     * onVerifySuccess reads it again to choose the path.
     */
    private String bankNo;
    private InputCodeDialog mInputCodeDialog;
    /**
     * Raw password kept from the dialog so the balance path can forward it to the withdraw_sure
     * route.
     */
    private String mPayPwd;//支付密码

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_online;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy, so pay_success or pay_failed events close
        // this screen while it exists.
        EventBus.getDefault().register(this);
        // The caller must pass the order as a serializable "order_data" extra, because setPageData
        // dereferences it without a null check.
        mOrderData = (OrderDetailRes.Order) getIntent().getSerializableExtra("order_data");
        mBankCardPresenter = new BankCardPresenter();
        mMinePresenter = new MinePresenter();
        mAccountPresenter = new AccountPresenter();
        mHandler = new BaseHandler();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankCardAndCnyAdapter);
        // The list is shared with the adapter, so later addAll and add calls followed by
        // notifyDataSetChanged show up in the RecyclerView.
        mList = new ArrayList<>();
        mBankCardAndCnyAdapter = new BankCardAndCnyAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankCardAndCnyAdapter);
        setPageData();
    }

    @Override
    protected void loadData() {
        // The balance is fetched first. onGetLegalTenderSuccess then adds the CNY entry and only
        // afterwards requests the card list, so the CNY entry always comes before any card.
        showLoadingDialog();
        mMinePresenter.getlegalTender(this);
    }

    /**
     * 设置页面数据
     */
    private void setPageData() {
        // createTime is read as epoch milliseconds, and the deadline is 15 minutes after it. For
        // an order created 300000 ms ago, (900000 - 300000) / 1000 gives 600 seconds as the first
        // value shown.
        mOrderLeftTime = (Long.parseLong(mOrderData.getCreateTime()) + 15 * 60 * 1000L - System.currentTimeMillis()) / 1000;
        // Starts the countdown loop that handlerHandleMessage keeps rescheduling.
        mHandler.sendEmptyMessageDelayed(0, 1000);
        mTimeLeftTxt.setText(FormatUtil.secondsToLeftTime(mOrderLeftTime));
        mOrderNoTxt.setText("订单号: " + mOrderData.getCode());
        mSubmitTxt.setText(String.format(getResources().getString(R.string.pay_now_and_money), FormatUtil.formatDecimalsTwo(mOrderData.getPriceTotal())));
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_add_bank_card})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(PayOnLineActivity.this);
                break;
            case R.id.tv_add_bank_card:
                ARouter.getInstance().build("/activity/add_bank_card").navigation();
                break;
            case R.id.tv_buy:
                submitClick();
                break;
        }
    }

    /**
     * 提交点击
     */
    private void submitClick() {
        if (mBankCardAndCnyAdapter != null) {
            bankNo = mBankCardAndCnyAdapter.getmCurrentNoId();
            // Balance payments are checked locally against the available fee before any request is
            // made. Card payments go straight to orderPay, and its onOrderPayData result opens the
            // password dialog.
            if (bankNo.equals("-1") && mCurrencyData != null) {//CNY账户，验证支付密码
                if (mCurrencyData.getAvailableFee() < mOrderData.getPriceTotal()) {//余额不足
                    ToastCommon.createToastConfig().normalToast(this, R.string.account_money_insufficient);
                    return;
                }
                showPayPwdDialog();//显示支付密码弹窗
            } else {//银行卡，发送短信验证码
                showLoadingDialog();
                mAccountPresenter.orderPay(this, String.valueOf(mOrderData.getId()), bankNo, this);
            }
        }
    }

    /**
     * 显示支付密码弹窗
     */
    private void showPayPwdDialog() {
        // The dialog is created once and reused, and its listeners are set again on every call.
        if (mInputPwdDialog == null) {
            mInputPwdDialog = new InputPwdDialog(this, R.style.ListDialog);
        }
        // Without a pay password set, a prompt to set one is shown instead and nothing is
        // submitted.
        if (!LoginManager.getInstance().isSettingPayPwd()) {//未设置支付密码，向用户弹窗提示
            showSetPayPwdDialog();
            return;
        }
        mInputPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_forget_pwd) {//忘记密码页面
                    ARouter.getInstance().build("/activity/forget_login_pwd").withInt("forget_pwd_type", ARouterParameter.VALUE_FORGET_PAY_PWD).navigation();
                }
            }
        });
        mInputPwdDialog.setmMoneyStr(FormatUtil.formatDecimalsTwo(mOrderData.getPriceTotal()));
        mInputPwdDialog.setmOnPwdInputListener(new InputPwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                mPayPwd = pwd;
                showLoadingDialog();
                // The password is hashed with MD5 after a fixed suffix is appended, while the raw
                // value stays in mPayPwd. The result arrives in onVerifySuccess or onVerifyFailed.
                mAccountPresenter.verifyPayPwd(PayOnLineActivity.this, FileMD5.getMD5(pwd + "SUNLi_CLOUD_PAY"), PayOnLineActivity.this);
                mInputPwdDialog.dismiss();
            }
        });
        mInputPwdDialog.show(Gravity.CENTER);
    }


    /**
     * 显示设置支付密码弹窗提示
     */
    private void showSetPayPwdDialog() {
        // Created once and reused. Choosing sure opens the set-pay-password flow, and cancel takes
        // no action here.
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
                    case R.id.tv_cancel:
                        break;
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/forget_login_pwd").withInt("forget_pwd_type", ARouterParameter.VALUE_SET_PAY_PWD).navigation();
                        break;

                }
            }
        });
    }


    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {
        // Hides the loading dialog after each presenter request, in addition to the explicit hides
        // in the success and failure callbacks.
        hideLoadingDialog();
    }

    @Override
    public void onGetBankCardListSuccess(List<BankCardListRes.BankCardListData> dataList) {
        // A null or empty card list leaves only the CNY entry in the list.
        if (dataList == null || dataList.size() == 0 || mList == null) return;
        mList.addAll(dataList);
        mBankCardAndCnyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLegalTenderSuccess(CurrencyRes.CurrencyData currencyData) {
        hideLoadingDialog();
        if (currencyData != null) {
            mCurrencyData = currencyData;
            // The balance is shown as a pseudo card. Its id "-1" lets submitClick recognise it,
            // and cardNo holds the available balance as text.
            BankCardListRes.BankCardListData bankCardListData = new BankCardListRes.BankCardListData();
            bankCardListData.setId("-1");
            bankCardListData.setBankName("CNY账户");
            bankCardListData.setCardNo(String.valueOf(currencyData.getAvailableFee()));
            mList.add(bankCardListData);
            mBankCardAndCnyAdapter.notifyDataSetChanged();
            // Only requested once balance data has arrived, so a null currency result leaves the
            // list empty.
            mBankCardPresenter.getBankCardList(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Any other string is ignored. This activity also receives the events that it posts itself
        // in the validate callbacks.
        if (msg.equals("pay_success") || msg.equals("pay_failed")) {
            finish();
        }
    }

    @Override
    public void onGetDigitalSuccess(CurrencyRes.CurrencyData currencyData) {
        hideLoadingDialog();
    }

    @Override
    public void onVerifySuccess() {
        hideLoadingDialog();
        // bankNo still holds the id chosen at submit time. The balance path forwards pay type 1,
        // the order id, the amount and the raw password, while the card path requests an SMS code
        // for the charge created earlier.
        if (bankNo.equals("-1")) {//CNY账户支付
            ARouter.getInstance().build("/activity/withdraw_sure")
                    .withInt("pay_type", 1)
                    .withInt("order_id", mOrderData.getId())
                    .withString("money_amount", String.valueOf(mOrderData.getPriceTotal()))
                    .withString("password", mPayPwd)
                    .navigation();
        } else {//拉卡拉支付
            mAccountPresenter.orderSendCode(this, mChargeId, this);
        }
    }

    @Override
    public void onVerifyFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    @Override
    public void onOrderPayData(LaKaLaOrderPayRes.LaKaLaOrderPayData orderPayData) {
        hideLoadingDialog();
        if (orderPayData != null) {
            // Stored for orderSendCode and validateCode. The password has to be verified before
            // the code is sent.
            mChargeId = orderPayData.getId();
            showPayPwdDialog();
        }
    }

    @Override
    public void onOrderPayFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    @Override
    public void onBindSuccess() {
        // Toasts the code-sent message and opens the code dialog for the charge held in mChargeId.
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, R.string.send_code_success);
        showCodeDialog();
    }

    @Override
    public void onBindFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
    }

    private void showCodeDialog() {
        if (mInputCodeDialog == null)
            mInputCodeDialog = new InputCodeDialog(this, R.style.ListDialog);
        mInputCodeDialog.setmOnPwdInputListener(new InputCodeDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String code) {
                // Input of any length other than 6 is ignored, and the dialog stays open.
                if (code.length() != 6) {
                    return;
                }
                showLoadingDialog();
                mAccountPresenter.validateCode(PayOnLineActivity.this, mChargeId, code, PayOnLineActivity.this);
                mInputCodeDialog.dismiss();
            }
        });
        mInputCodeDialog.show(Gravity.CENTER);
    }

    @Override
    public void onRechargeValidateSuccess() {
        hideLoadingDialog();
        // Posting pay_success also reaches this activity's own subscriber, which calls finish().
        EventBus.getDefault().post("pay_success");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 1).navigation();
        AppJumpManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onRechargeValidateFailed(String msg) {
        hideLoadingDialog();
        // Result 0 makes PayResultActivity show the failure fragment, and the posted pay_failed
        // event reaches other subscribers as well as this one.
        EventBus.getDefault().post("pay_failed");
        ARouter.getInstance().build("/activity/pay_result").withInt("pay_result", 0).navigation();
        finish();
    }


    /**
     * Forwards each message to the activity. As an inner class it holds a reference to the
     * activity, which is why onDestroy removes pending messages.
     */
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            PayOnLineActivity.this.handlerHandleMessage(msg);
        }
    }

    private void handlerHandleMessage(Message msg) {
        if (msg != null) {
            // The count is decremented before the check, so the first tick one second after
            // setPageData shows one second less. A starting value of 1 or below closes the screen
            // on the first tick.
            mOrderLeftTime--;
            switch (msg.what) {
                case 0:
                    if (mOrderLeftTime <= 0) {
                        ToastCommon.createToastConfig().normalToast(this, "订单已过期,请重新下单");
                        // Expiry ends the loop, because no further message is sent.
                        AppJumpManager.getAppManager().removeActivity(this);
                    } else {
                        mTimeLeftTxt.setText(FormatUtil.secondsToLeftTime(mOrderLeftTime));
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Keeps a pending tick from running after the screen is destroyed.
        mHandler.removeMessages(0);
    }
}
