/*
 * Shows a trial-purchase order for a coupon and takes the user through payment-password
 * verification before handing off to a payment confirmation screen. Coupon ids arrive as intent
 * extras in initVariables; loadData asks OrderPresenter for the order, and onOrderConfirmSuccess
 * stores the result and fills the views through setData. The buy button stays disabled until the
 * protocol checkbox is selected; pressing it opens either a set-password prompt or the password
 * dialog, whose input is hashed and checked by AccountPresenter. A successful check routes onward
 * with the coupon ids, total and entered password, and a pay_success or pay_failed EventBus string
 * closes the screen.
 */
package lorviren.hashcloud.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.OrderConfirmListener;
import lorviren.hashcloud.Interface.VerifyListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.common.ARouterParameter;
import lorviren.hashcloud.dialog.InputPwdDialog;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.AccountPresenter;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认试用购买订单
 */

@Route(path = "/activity/verify_experience_order")
public class VerifyExperienceOrderActivity extends BaseActivity implements OrderConfirmListener, VerifyListener {
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tv_desc)
    TextView mDescTxt;
    @BindView(R.id.tv_cny_num)
    TextView mCnyNumTxt;
    @BindView(R.id.tv_num)
    TextView mNumTxt;
    @BindView(R.id.tv_t_num)
    TextView mTNumTxt;
    @BindView(R.id.tv_price)
    TextView mPriceTxt;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTxt;
    @BindView(R.id.tv_currency)
    TextView mCurrencyTxt;
    @BindView(R.id.tv_buy)
    TextView mSubmitTxt;
    @BindView(R.id.tv_total_money_pay)
    TextView mTotalMoneyPayTxt;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;

    /**
     * Half opacity marks the buy button as disabled and full opacity as enabled; each use is
     * paired with a matching setEnabled call in initViews and the protocol toggle.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1.0f;
    private OrderPresenter mOrderPresenter;
    private AccountPresenter mAccountPresenter;
    private InputPwdDialog mInputPwdDialog;
    private MakeSureDialog mSetPayPwdDialog;
    /**
     * Null until onOrderConfirmSuccess runs; setData and submitClick check it, so tapping buy does
     * nothing before the order loads.
     */
    private ProductRes.ProductInfo mProductInfo;
    private String mProductId;
    private int mCouponId;
    private int mUserCouponId;
    /**
     * Plain-text password from the last dialog input, kept so onVerifySuccess can pass it to the
     * next screen.
     */
    private String mPayPwd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_experience_order;
    }

    @Override
    protected void initVariables() {
        // Matched by unregister in onDestroy; lets onEventMainThread receive payment outcome
        // strings.
        EventBus.getDefault().register(this);
        // A missing extra gives -1; a missing coupon_id makes the activity ask AppJumpManager to
        // remove it.
        mCouponId = getIntent().getIntExtra("coupon_id", -1);
        mUserCouponId = getIntent().getIntExtra("user_coupon_id",-1);
        if (mCouponId == -1)
            AppJumpManager.getAppManager().removeActivity(this);
        mOrderPresenter = new OrderPresenter();
        mAccountPresenter = new AccountPresenter();
    }

    @Override
    protected void initViews() {
        // Starts with the protocol unchecked and the buy button dimmed and disabled, the same
        // state the protocol toggle restores on deselect.
        mIvProtocol.setSelected(false);
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
    }

    @Override
    protected void loadData() {
        // Passes this as the listener, so the result arrives in onOrderConfirmSuccess or
        // onOrderConfirmFailed.
        mOrderPresenter.experienceOrderConfirm(this, String.valueOf(mCouponId), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tagEvent) {
        // Both success and failure end this screen; any other string is ignored.
        if (tagEvent.equals("pay_success") || tagEvent.equals("pay_failed")) {
            AppJumpManager.getAppManager().removeActivity(this);
        }
    }

    private void setData() {
        // A null order closes the screen instead of rendering empty fields.
        if (mProductInfo == null) {
            finish();
            return;
        }

        mProductId = String.valueOf(mProductInfo.getPtId());
        // Appends the total compute power and a T, e.g. name "A" with total 10 shows "A 10T".
        mDescTxt.setText(mProductInfo.getProductName() + " " + mProductInfo.getComputePowerTotal() + "T");
        mCnyNumTxt.setText(String.valueOf(mProductInfo.getPrice()));
        mNumTxt.setText("X" + mProductInfo.getNum());
        mPriceTxt.setText("每" + mProductInfo.getComputePower() + mProductInfo.getUnit() + "价格");
        mTNumTxt.setText(String.valueOf(mProductInfo.getNum()));
        // The total is formatted to two decimals by FormatUtil for both the summary and the pay
        // line, which inserts it into the total_pay_money string resource.
        mTotalMoneyTxt.setText("¥" + FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal()));
        mTotalMoneyPayTxt.setText(String.format(getResources().getString(R.string.total_pay_money),
                FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal())));
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.iv_protocol, R.id.tv_protocol})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_protocol://协议选择
                // Toggles the checkbox and keeps the buy button's enabled state and opacity in
                // step with it, so buying requires accepting the agreement.
                if (mIvProtocol.isSelected()) {
                    mIvProtocol.setSelected(false);
                    mSubmitTxt.setAlpha(ALPHA_50);
                    mSubmitTxt.setEnabled(false);
                } else {
                    mIvProtocol.setSelected(true);
                    mSubmitTxt.setAlpha(ALPHA_100);
                    mSubmitTxt.setEnabled(true);
                }
                break;
            case R.id.tv_protocol:
                ARouter.getInstance().build("/activity/webView")
                        .withString("webview_url", "https://www.company.example/h5/#/agreement/buy")
                        .withString("webview_title", "购买服务协议")
                        .navigation();
                break;
            case R.id.tv_buy:
                submitClick();
                break;
            default:
                break;
        }
    }

    private void submitClick() {
        // Ignores taps until order details have loaded.
        if (mProductInfo == null)
            return;

        showPayPwdDialog();
    }

    /**
     * 输入支付密码
     */
    private void showPayPwdDialog() {
        // The dialog is created once and reused; its listeners and amount are set again on every
        // open.
        if (mInputPwdDialog == null)
            mInputPwdDialog = new InputPwdDialog(this, R.style.ListDialog);
        //是否设置了支付密码
        if (!LoginManager.getInstance().isSettingPayPwd()) {
            // Without a payment password the user is offered the set-password flow and the input
            // dialog is not shown.
            showSetPayPwdDialog();
            return;
        }

        mInputPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_forget_pwd:
                        ARouter.getInstance().build("/activity/forget_login_pwd")
                                .withInt("forget_pwd_type", ARouterParameter.VALUE_FORGET_PAY_PWD)
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
        // The dialog shows the same two-decimal total displayed on the page.
        mInputPwdDialog.setmMoneyStr(FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal()));

        mInputPwdDialog.setmOnPwdInputListener(new InputPwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                // Stored before verification because the verify callbacks do not carry the
                // password.
                mPayPwd = pwd;
                // The password plus a fixed suffix is MD5-hashed through FileMD5 before sending;
                // the result comes back in onVerifySuccess or onVerifyFailed.
                mAccountPresenter.verifyPayPwd(VerifyExperienceOrderActivity.this, FileMD5.getMD5(pwd + "SUNLi_CLOUD_PAY"),
                        VerifyExperienceOrderActivity.this);
                mInputPwdDialog.dismiss();
                // Both verify callbacks hide this loading dialog.
                showLoadingDialog();
            }
        });
        mInputPwdDialog.show(Gravity.CENTER);
    }

    /**
     * 去设置支付密码
     */
    private void showSetPayPwdDialog() {
        if (mSetPayPwdDialog == null)
            mSetPayPwdDialog = new MakeSureDialog(this, R.style.ListDialog);
        mSetPayPwdDialog.setContent("您还未设置支付密码,是否去设置？");
        mSetPayPwdDialog.setSureStr("去设置");
        mSetPayPwdDialog.show(Gravity.CENTER);
        // The click listener is attached after show; the sure button opens the password screen
        // with the set-pay-password type, while cancel does nothing here.
        mSetPayPwdDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        ARouter.getInstance().build("/activity/forget_login_pwd")
                                .withInt("forget_pwd_type", ARouterParameter.VALUE_SET_PAY_PWD)
                                .navigation();
                        break;
                    case R.id.tv_cancel:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestComplete(int code) {
    }

    @Override
    public void onOrderConfirmSuccess(ProductRes.ProductInfo productInfo) {
        // Copies the intent's coupon ids into the product so onVerifySuccess reads them from one
        // object.
        mProductInfo = productInfo;
        if (mProductInfo != null) {
            mProductInfo.setCouponId(mCouponId);
            mProductInfo.setUserCouponId(mUserCouponId);
        }
        // Runs even for a null result, in which case setData finishes the activity.
        setData();
    }

    @Override
    public void onOrderConfirmFailed(String errorMsg) {
    }

    @Override
    public void onVerifySuccess() {
        hideLoadingDialog();
        // mProductInfo is non-null here because verification only starts after submitClick's null
        // check; pay_type 2 and the order values go to the confirmation screen.
        ARouter.getInstance().build("/activity/withdraw_sure")
                .withInt("pay_type", 2)
                .withInt("coupon_id", mProductInfo.getCouponId())
                .withInt("user_coupon_id", mProductInfo.getUserCouponId())
                .withString("money_amount", String.valueOf(mProductInfo.getPriceTotal()))
                .withString("password", mPayPwd)
                .navigation();
    }

    @Override
    public void onVerifyFailed(String msg) {
        hideLoadingDialog();
        // Shows the returned message as a toast; the user can retry from the buy button.
        ToastCommon.createToastConfig().normalToast(this, msg);
    }
}
