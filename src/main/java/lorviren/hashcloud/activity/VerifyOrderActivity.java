/*
 * Shows an order confirmation screen for one product passed in through the intent, lets the user
 * pick a coupon, and submits the order. initVariables reads the "product_info" and "product_id"
 * extras and fills the price labels. loadData then asks CouponPresenter for usable coupons, and
 * onGetProductCouponList preselects the one with the highest value. The applied coupon is held in
 * mCouponData and mUserCouponId; the coupon picker, onActivityResult and submitClick all read or
 * replace these two fields. The buy button stays disabled until the agreement checkbox is ticked,
 * and a "pay_success" or "pay_failed" string posted on EventBus closes the screen.
 */
package lorviren.hashcloud.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetProductCouponListListener;
import lorviren.hashcloud.Interface.OrderSubmitListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.OrderDetailRes;
import lorviren.hashcloud.net.data.response.ProductCouponListRes;
import lorviren.hashcloud.net.data.response.ProductRes;
import lorviren.hashcloud.presenter.CouponPresenter;
import lorviren.hashcloud.presenter.OrderPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ToastCommon;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/verify_order")
public class VerifyOrderActivity extends BaseActivity implements GetProductCouponListListener, OrderSubmitListener {

    /**
     * Request code for the coupon picker; onActivityResult checks it to tell that picker's answer
     * apart from other results.
     */
    public static int REQUEST_CODE_CHOOSE_COUPON = 100;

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
    @BindView(R.id.tv_coupon_num)
    TextView mCouponNumTxt;
    @BindView(R.id.tv_coupon_des)
    TextView mCouponDesTxt;
    @BindView(R.id.tv_buy)
    TextView mSubmitTxt;
    @BindView(R.id.tv_total_money_pay)
    TextView mTotalMoneyPayTxt;
    @BindView(R.id.iv_protocol)
    ImageView mIvProtocol;
    @BindView(R.id.coupon_layout)
    View mCouponLayout;

    private ProductRes.ProductInfo mProductInfo;
    private String mProductId;

    /**
     * Coupon currently applied, or null when none is applied; submitClick sends its ids and value,
     * and the amount-to-pay label is computed from it.
     */
    private ProductCouponListRes.CouponVO mCouponData;

    /**
     * User-coupon id of the applied coupon, or 0 when none is applied; it is passed to the picker
     * along with the price total.
     */
    private int mUserCouponId;

    private CouponPresenter mCouponPresenter;
    private OrderPresenter mOrderPresenter;

    /**
     * Buy button alpha values: half transparent while disabled, opaque while enabled.
     */
    private float ALPHA_50 = 0.5f;
    private float ALPHA_100 = 1f;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_order;
    }

    @Override
    protected void initVariables() {

        // 注册EventBus
        EventBus.getDefault().register(this);

        // If this extra is missing, mProductInfo stays null and setData closes the screen;
        // loadData and submitClick then return at their null checks.
        mProductInfo = (ProductRes.ProductInfo) getIntent().getSerializableExtra("product_info");
        mProductId = getIntent().getStringExtra("product_id");
        // Runs before any coupon data exists, so the labels first show the plain totals with no
        // discount.
        setData();

        mCouponPresenter = new CouponPresenter();
        mOrderPresenter = new OrderPresenter();
    }

    @Override
    protected void initViews() {

        // Starts unticked with the button disabled, so no order can be sent before the agreement
        // is accepted; the iv_protocol click always changes these three together.
        mIvProtocol.setSelected(false);
        mSubmitTxt.setAlpha(ALPHA_50);
        mSubmitTxt.setEnabled(false);
    }

    @Override
    protected void loadData() {

        if (mProductInfo == null) {

            return;
        }
        // Results come back to this activity through onGetProductCouponList. String.valueOf turns
        // the double total into text, e.g. 300.0 becomes "300.0".
        mCouponPresenter.getProductCouponList(String.valueOf(mProductId), String.valueOf(mProductInfo.getPriceTotal()), true, this);
    }

    private void setData() {

        if (mProductInfo == null) {

            // Without product data there is nothing to show or order, so the screen is removed
            // through AppJumpManager.
            AppJumpManager.getAppManager().removeActivity(this);
            return;
        }

        mDescTxt.setText(mProductInfo.getProductName());
        mCnyNumTxt.setText(FormatUtil.formatDecimalsTwo(mProductInfo.getPrice()));
        // Quantity label, e.g. a num of 3 shows as "X3"; mTNumTxt shows the same number without
        // the prefix.
        mNumTxt.setText("X" + mProductInfo.getNum());
        mPriceTxt.setText("每" + mProductInfo.getComputePower() + mProductInfo.getUnit() + "价格");
        mTNumTxt.setText(String.valueOf(mProductInfo.getNum()));
        mTotalMoneyTxt.setText("¥" + FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal()));

        // R.string.total_pay_money must contain one format slot, which receives the two-decimal
        // total.
        mTotalMoneyPayTxt.setText(String.format(getResources().getString(R.string.total_pay_money), FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal()))); // 默认不使用优惠券
    }

    // 接收EventBus 发送过来的events
    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread(String msg) {

        // 支付成功或失败后，关闭此页面
        if (msg.equals("pay_success") || msg.equals("pay_failed")) {

            // Any other string event is ignored.
            finish();
        }
    }

    @OnClick({R.id.coupon_layout, R.id.iv_back, R.id.tv_protocol,  R.id.iv_protocol, R.id.tv_buy})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.coupon_layout:

                // 跳转到选择优惠券页面
                if (mProductInfo != null) {

                    // Opens the picker for a result, passing the product id, the price total and
                    // the currently applied user coupon id; the answer arrives in onActivityResult
                    // under REQUEST_CODE_CHOOSE_COUPON.
                    ARouter.getInstance().build("/activity/choose_coupon")
                            .withString("product_id", mProductId)
                            .withDouble("money_amount", mProductInfo.getPriceTotal())
                            .withInt("user_coupon_id", mUserCouponId)
                            .navigation(VerifyOrderActivity.this, REQUEST_CODE_CHOOSE_COUPON);
                }
                break;
            case R.id.iv_back:  // 返回

                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_protocol: // 跳转到协议H5页面

                ARouter.getInstance().build("/activity/webView")
                        .withString("webview_url", "https://www.shop-portal.example/h5/#/agreement/buy")
                        .withString("webview_title", "购买服务协议")
                        .navigation();
                break;
            case R.id.iv_protocol: // 勾选不勾选协议

                // The checkbox state lives in the ImageView's selected flag; each tap flips it and
                // sets the button's enabled state and alpha to match.
                if (mIvProtocol.isSelected()) { // 如果已经选中，则不选中

                    mIvProtocol.setSelected(false);
                    mSubmitTxt.setAlpha(ALPHA_50);
                    mSubmitTxt.setEnabled(false);
                } else { // 反之，如果未选中，则选中，并且激活按钮

                    mIvProtocol.setSelected(true);
                    mSubmitTxt.setAlpha(ALPHA_100);
                    mSubmitTxt.setEnabled(true);
                }
                break;
            case R.id.tv_buy: // 提交订单

                // Reachable only while the checkbox has the button enabled.
                submitClick();
                break;
            default:
                break;
        }
    }

    // 提交订单
    private void submitClick() {

        if (mProductInfo == null) {

            return;
        }

        // 封装请求参数
        Map<String, String> params = new HashMap<>();
        // "time" is always sent as "0".
        params.put("id", mProductId);
        params.put("num", String.valueOf(mProductInfo.getNum()));
        params.put("time", "0");
        // Coupon fields are added only when a coupon is applied; otherwise the request carries
        // just id, num and time.
        if (mCouponData != null) {  // 如果已经选择使用了优惠券

            params.put("couponId", String.valueOf(mCouponData.getId()));
            params.put("userCouponId", String.valueOf(mCouponData.getUserCouponId()));
            params.put("discountPrice", mCouponData.getValue());
        }

        // The outcome comes back through onOrderSubmitSuccess or onOrderSubmitFailed.
        mOrderPresenter.orderSubmit(this, params, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the current coupon and labels unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_COUPON && resultCode == ChooseCouponActivity.RESULTCODE_COUPON_SELECTED) {  // 如果是选择优惠券页面跳回来，且resultCode是到选择了优惠券的result

            // A null intent under the selected result code is read as "no coupon", handled in the
            // else branch.
            if (data != null) {  // 如果有返回数据data

                // 接收选择到的优惠券数据，然后显示
                mCouponData = (ProductCouponListRes.CouponVO) data.getSerializableExtra("coupon_data");

                // If the intent has no "coupon_data" extra, mCouponData becomes null while the
                // labels keep the previous coupon's text.
                if (mCouponData != null) {

                    mUserCouponId = mCouponData.getUserCouponId();
                    mCouponDesTxt.setTextColor(getResources().getColor(R.color.color11));
                    mCouponDesTxt.setVisibility(View.VISIBLE);
                    mCouponDesTxt.setText("-¥" + mCouponData.getValue());
                    // 设置实付的金额
                    mTotalMoneyPayTxt.setText("实付: ¥" + FormatUtil.formatDecimalsTwo((mProductInfo.getPriceTotal() - Double.parseDouble(mCouponData.getValue()))));
                }
            } else {  // data为null，默认是用户选择了“不使用优惠券”

                // Both the id and the object are cleared, so submitClick sends no coupon and the
                // next picker launch gets 0.
                mUserCouponId = 0;
                mCouponData = null;

                mCouponDesTxt.setVisibility(View.GONE);
                mTotalMoneyPayTxt.setText("实付: ¥" + FormatUtil.formatDecimalsTwo(mProductInfo.getPriceTotal())); // 默认为商品的总金额
            }
        }
    }

    @Override
    public void onOrderSubmitSuccess(OrderDetailRes.Order order) {

        // A null order opens nothing and shows no message.
        if (order != null) { // 成功

            // 跳转到支付页面
            ARouter.getInstance().build("/activity/pay_online")
                    .withSerializable("order_data", order)
                    .navigation();
        }
    }

    @Override
    public void onOrderSubmitFailed(String err) {

        // The presenter's error text is shown as a toast and the screen stays open, so the user
        // can try again.
        ToastCommon.createToastConfig().normalToast(this, err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request lifecycle hooks of the listener interfaces; this screen takes no action on them.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int code) {

    }

    @Override
    public void onGetProductCouponList(List<ProductCouponListRes.CouponVO> couponVOList, int count) {

        // The branch is chosen by count rather than by list size; with 0, the coupon layout is
        // disabled so the picker cannot be opened.
        if (count == 0) { // 如果没有优惠券数据

            mCouponDesTxt.setText("暂无可用优惠券");
            mCouponLayout.setEnabled(false); // 优惠券的布局也不能被点击
            mCouponNumTxt.setVisibility(View.GONE);
        } else { // 有优惠券数据，默认选中金额最大的优惠券

            mCouponLayout.setEnabled(true); // 优惠券的布局可以被点击

            // A positive count with an empty or null list leaves the layout enabled but applies no
            // coupon.
            if (couponVOList == null || couponVOList.size() == 0) {

                return;
            }

            // 先找出最大金额优惠券
            ProductCouponListRes.CouponVO couponVO = new ProductCouponListRes.CouponVO();
            // Linear scan for the highest value: the first item seeds the choice and later items
            // replace it only when strictly greater, so ties keep the earlier one; e.g. values
            // "5", "20", "20" select the second coupon.
            for (int i = 0; i < couponVOList.size(); i++) {

                ProductCouponListRes.CouponVO candidate = couponVOList.get(i);
                if (i > 0) {

                    if (Double.parseDouble(candidate.getValue()) > Double.parseDouble(couponVO.getValue())) {

                        couponVO = candidate;
                    }
                } else {

                    couponVO = candidate;
                }
            }

            // The preselected coupon becomes the applied one, the same state a pick in the picker
            // would set.
            mCouponData = couponVO;
            mUserCouponId = couponVO.getUserCouponId();

            // 然后显示
            mCouponDesTxt.setTextColor(getResources().getColor(R.color.color11));
            mCouponDesTxt.setVisibility(View.VISIBLE);
            mCouponNumTxt.setVisibility(View.VISIBLE);
            // The badge shows the server count, which need not equal the list size.
            mCouponNumTxt.setText(String.valueOf(count)); // 共多少张可用优惠券

            mCouponDesTxt.setText("-¥" + mCouponData.getValue());
            // 设置实付的金额
            mTotalMoneyPayTxt.setText("实付: ¥" + FormatUtil.formatDecimalsTwo((mProductInfo.getPriceTotal() - Double.parseDouble(mCouponData.getValue()))));
        }
    }
}
