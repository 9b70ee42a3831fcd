/*
 * Shows one order's details. initVariables reads the order id from the launching intent and
 * creates the presenter and a countdown handler. loadData asks OrderPresenter for the detail, and
 * onGetOrderDetail stores the response in mData and fills the views through setData. For an unpaid
 * order, setData starts a once-per-second Handler countdown that closes the screen when the
 * payment window runs out. The cancel button asks for confirmation through MakeSureDialog before
 * the presenter cancels the order, and the confirm button moves on to the online payment route
 * with the order.
 */
package lorviren.hashcloud.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetOrderDetailListener;
import lorviren.hashcloud.Interface.OrderCancelListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.dialog.MakeSureDialog;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:订单详情页
 */
@Route(path = "/activity/order_detail")
public class OrderDetailActivity extends BaseActivity implements GetOrderDetailListener,OrderCancelListener {


    @BindView(R.id.tv_status)
    TextView mStatusTxt;

    @BindView(R.id.tv_cny)
    TextView mCnyTxt;

    @BindView(R.id.left_time_layout)
    View mLeftTimeLayout;

    @BindView(R.id.pay_time_layout)
    View mPayTimeLayout;

    @BindView(R.id.remark_layout)
    View mRemarkLayout;

    @BindView(R.id.tv_pay_remark)
    TextView mPayRemarkTxt;

    @BindView(R.id.tv_left_time)
    TextView mLeftTimeTxt;

    @BindView(R.id.tv_title_order)
    TextView mNameTxt;

    @BindView(R.id.tv_desc_order)
    TextView mProductDescTxt;

    @BindView(R.id.tv_cny_num)
    TextView mMoneyTxt;

    @BindView(R.id.tv_product_time)
    TextView mProductTimeTxt;

    @BindView(R.id.tv_price)
    TextView mPriceTxt;

    @BindView(R.id.tv_num)
    TextView mNumTxt;

    @BindView(R.id.tv_original_price)
    TextView mOriginalPriceTxt;

    @BindView(R.id.tv_coupon_reduce)
    TextView mCouponReduceTxt;

    @BindView(R.id.tv_need_pay)
    TextView mNeedPayTxt;

    @BindView(R.id.tv_order_no)
    TextView mOrderNoTxt;

    @BindView(R.id.tv_create_time)
    TextView mCreateTimeTxt;

    @BindView(R.id.tv_product_type)
    TextView mProductTypeTxt;

    @BindView(R.id.tv_product_status)
    TextView mProductStatusTxt;

    @BindView(R.id.tv_pay_time)
    TextView mPayTimeTxt;

    @BindView(R.id.btn_layout)
    View mBtnLayout;


    /**
     * Order id from the "order_id" intent extra; -1 means the extra was absent.
     */
    private int mOrderId;

    private OrderPresenter mOrderPresenter;
    /**
     * Drives the payment countdown with what=0 messages; onDestroy removes any that are still
     * pending.
     */
    private BaseHandler mHandler;

    /**
     * Seconds left to pay. It starts at 900 (15*60), but setData replaces it using the order's
     * creation time, and each handler tick takes one off.
     */
    private long mOrderLeftTime = 15*60;

    /**
     * Created the first time the cancel button is clicked, then reused.
     */
    private MakeSureDialog mMakeSureDialog;

    /**
     * Latest detail response; null until onGetOrderDetail runs, which is why both button paths
     * check it before use.
     */
    private OrderDetailRes.OrderDetailData mData;

    @Override
    protected void initVariables() {
        // A missing extra yields the -1 default, and the activity is then handed to AppJumpManager
        // for removal; the handler and presenter are still created below.
        mOrderId = getIntent().getIntExtra("order_id",-1);
        if(mOrderId == -1){
            AppJumpManager.getAppManager().removeActivity(this);
        }
        mHandler = new BaseHandler();
        mOrderPresenter = new OrderPresenter();
    }

    @Override
    protected void loadData() {
        // Uses mOrderId and mOrderPresenter from initVariables, so that method must have run
        // first; the result arrives in onGetOrderDetail.
        mOrderPresenter.getOrderDetail(mOrderId,this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The three ids share one handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_sure})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                showMakeSureDialog();
                break;
            case R.id.tv_sure:
                if(mData != null){
                    // Passes the order part of the response as a Serializable extra to the payment
                    // screen, then removes this screen through AppJumpManager.
                    ARouter.getInstance().build("/activity/pay_online")
                            .withSerializable("order_data", mData.getOrder())
                            .navigation();
                    AppJumpManager.getAppManager().removeActivity(this);
                }
                break;
        }
    }

    private void showMakeSureDialog() {
        if (mMakeSureDialog == null) {
            mMakeSureDialog = new MakeSureDialog(this, R.style.ListDialog);
        }
        // The listener is set again on every show; it reads mData at click time, so it sees the
        // latest response.
        mMakeSureDialog.show(Gravity.CENTER);
        mMakeSureDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Declining the prompt does nothing in this listener.
                    case R.id.tv_cancel:

                        break;
                    case R.id.tv_sure:
                        if(mData != null){
                            // The order id goes to the presenter as a string, and the loading
                            // dialog stays up until onOrderCancelSuccess or onOrderCancelFailed
                            // hides it.
                            mOrderPresenter.orderCancel(OrderDetailActivity.this,String.valueOf(mData.getOrder().getId()),OrderDetailActivity.this);
                            showLoadingDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fills the views in two stages: a status switch sets the status text, the icon, and which of
     * the countdown, pay-time and button rows are visible, and then the shared product, price and
     * order fields are filled. A missing order or product leaves the views untouched.
     */
    private void setData() {
        if(mData == null){
            return;
        }
        OrderDetailRes.Order order = mData.getOrder();
        ProductRes.ProductInfo product = mData.getProduct();

        if(order == null || product == null){
            return;
        }
        // Status 0 is pending, 1 and 3–5 are paid, and 2 is cancelled; any other value skips this
        // visibility setup, and only the shared fields below change.
        switch (order.getStatus()){
            case 0:
                // Creation time is epoch milliseconds held in a string, and remaining seconds =
                // (created + 15 min − now) / 1000. Example: an order created 5 minutes ago gives
                // (900000 − 300000) / 1000 = 600 seconds. A deadline already past gives zero or a
                // negative value, which the first tick turns into an expiry.
                mOrderLeftTime = (Long.parseLong(order.getCreateTime()) + 1000 * 60 * 15 - System.currentTimeMillis()) / 1000;
                mLeftTimeTxt.setText(FormatUtil.secondsToLeftTime(mOrderLeftTime));
                // First tick comes after one second; handlerHandleMessage keeps re-posting it.
                mHandler.sendEmptyMessageDelayed(0,1000);

                Drawable drawableGray = getResources().getDrawable(R.mipmap.form_icon_waitl);
                // setCompoundDrawables needs explicit bounds, so the icon's minimum width and
                // height are used.
                drawableGray.setBounds(0, 0, drawableGray.getMinimumWidth(), drawableGray.getMinimumHeight());
                mStatusTxt.setText("待支付");
                mProductStatusTxt.setText("待支付");
                mPayTimeTxt.setVisibility(View.GONE);
                mStatusTxt.setCompoundDrawables(drawableGray, null,null, null);
                mLeftTimeLayout.setVisibility(View.VISIBLE);
                mBtnLayout.setVisibility(View.VISIBLE);
                mPayTimeLayout.setVisibility(View.GONE);
                break;
            case 1:
                Drawable drawableBlack = getResources().getDrawable(R.mipmap.form_icon_ok);
                drawableBlack.setBounds(0, 0, drawableBlack.getMinimumWidth(), drawableBlack.getMinimumHeight());
                mStatusTxt.setText("已支付");
                mProductStatusTxt.setText("已支付");
                mPayTimeTxt.setVisibility(View.VISIBLE);
                // Pay time is also epoch milliseconds in a string; an empty value hides the whole
                // pay-time row instead of being parsed.
                if(!TextUtils.isEmpty(order.getPayTime())){
                    mPayTimeTxt.setText(FormatUtil.formatToOffice(Long.parseLong(order.getPayTime())));
                    mPayTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    mPayTimeLayout.setVisibility(View.GONE);
                }
                mStatusTxt.setCompoundDrawables(drawableBlack, null,null, null);
                mLeftTimeLayout.setVisibility(View.GONE);
                mBtnLayout.setVisibility(View.GONE);
                break;
            case 2:
                Drawable drawableGrayRed = getResources().getDrawable(R.mipmap.form_icon_cancel);
                drawableGrayRed.setBounds(0, 0, drawableGrayRed.getMinimumWidth(), drawableGrayRed.getMinimumHeight());
                mStatusTxt.setText("已取消");
                mProductStatusTxt.setText("已取消");
                mPayTimeTxt.setVisibility(View.GONE);
                mStatusTxt.setCompoundDrawables(drawableGrayRed, null,null, null);
                mLeftTimeLayout.setVisibility(View.GONE);
                mBtnLayout.setVisibility(View.GONE);
                mPayTimeLayout.setVisibility(View.GONE);
                break;
            // Statuses 3, 4 and 5 render exactly like status 1.
            case 3:
            case 4:
            case 5:
                Drawable drawableBlack3 = getResources().getDrawable(R.mipmap.form_icon_ok);
                drawableBlack3.setBounds(0, 0, drawableBlack3.getMinimumWidth(), drawableBlack3.getMinimumHeight());
                mStatusTxt.setText("已支付");
                mProductStatusTxt.setText("已支付");
                mPayTimeTxt.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(order.getPayTime())){
                    mPayTimeTxt.setText(FormatUtil.formatToOffice(Long.parseLong(order.getPayTime())));
                    mPayTimeLayout.setVisibility(View.VISIBLE);
                }else{
                    mPayTimeLayout.setVisibility(View.GONE);
                }
                mStatusTxt.setCompoundDrawables(drawableBlack3, null,null, null);
                mLeftTimeLayout.setVisibility(View.GONE);
                mBtnLayout.setVisibility(View.GONE);
                break;
        }

        mNameTxt.setText(product.getName());

        // Fills the describe template with compute power, work unit and daily output, the last
        // passed through formatDecimalsTwo.
        String desc = String.format(getResources().getString(R.string.order_detail_describe),String.valueOf(product.getComputePower()),product.getUnitWork(),String.valueOf(FormatUtil.formatDecimalsTwo(product.getPowerDay())));
        mProductDescTxt.setText(desc);
        mMoneyTxt.setText(FormatUtil.formatDecimalsTwo(product.getSalePriceUnit()));
        // A product time of 0 is shown as permanent; any other value is shown as a lease.
        if(product.getTime() == 0){
            mProductTimeTxt.setText("永久");
        }else{
            mProductTimeTxt.setText("租赁");
        }

        mPriceTxt.setText("每"+product.getComputePower()+product.getUnit()+"价格");
        mNumTxt.setText("X"+order.getNum());

        // The original price is rebuilt as amount due plus discount. For example, a priceTotal of
        // 90 and a discountPrice of 10 put 100 here, 10 as the reduction and 90 as the amount due.
        mOriginalPriceTxt.setText("¥"+FormatUtil.formatDecimalsTwo(order.getPriceTotal()+order.getDiscountPrice()));
        mCouponReduceTxt.setText("-¥"+FormatUtil.formatDecimalsTwo(order.getDiscountPrice()));
        mNeedPayTxt.setText("¥"+FormatUtil.formatDecimalsTwo(order.getPriceTotal()));

        mOrderNoTxt.setText(order.getCode());
        mCreateTimeTxt.setText(FormatUtil.formatToOffice(Long.parseLong(order.getCreateTime())));
        // Type 0 is a consumption order and 1 a sale order; every other type is treated as a trial
        // order, whose price-related views are made INVISIBLE so they keep their space in the
        // layout.
        if(order.getType() == 0){
            mProductTypeTxt.setText("消费订单");
        }else if(order.getType() == 1){
            mProductTypeTxt.setText("出售订单");
        }else{
            mProductTypeTxt.setText("体验订单");
            mMoneyTxt.setVisibility(View.INVISIBLE);
            mCnyTxt.setVisibility(View.INVISIBLE);
            mProductTimeTxt.setVisibility(View.INVISIBLE);
            mPriceTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int requestCode) {

    }

    @Override
    public void onGetOrderDetail(OrderDetailRes.OrderDetailData data) {
        this.mData = data;
        setData();
    }

    @Override
    public void onOrderCancelSuccess() {
        hideLoadingDialog();
        // Broadcasts a plain string event on the default EventBus so subscribers elsewhere can
        // react to the cancellation.
        EventBus.getDefault().post("cancel_order_success");
        ToastCommon.createToastConfig().normalToast(this,R.string.order_cancel_success);
        finish();
    }

    @Override
    public void onOrderCancelFailed(String msg) {
        hideLoadingDialog();
        ToastCommon.createToastConfig().normalToast(this, msg);
        // On failure the screen is removed through AppJumpManager after the message toast.
        AppJumpManager.getAppManager().removeActivity(this);
    }

    /**
     * Each message first takes one second off. For what 0 it then either closes the screen with an
     * expiry toast once the count reaches zero, or shows the new value and schedules the next
     * tick. Example: with 2 seconds left, one tick shows 1, and the next reaches 0 and finishes.
     */
    private void handlerHandleMessage(Message msg){
        if(msg != null){
            mOrderLeftTime = mOrderLeftTime - 1;
            switch (msg.what){
                case 0:
                    if(mOrderLeftTime <= 0){
                        ToastCommon.createToastConfig().normalToast(this,"订单已过期,请重新下单");
                        finish();
                    }else{
                        mLeftTimeTxt.setText(FormatUtil.secondsToLeftTime(mOrderLeftTime));
                        mHandler.sendEmptyMessageDelayed(0,1000);
                    }
                    break;
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created it in initVariables; it forwards messages to handlerHandleMessage so the countdown
     * can use the activity's fields.
     */
    class BaseHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            handlerHandleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown does not fire after the activity is gone.
        mHandler.removeMessages(0);
    }
}
