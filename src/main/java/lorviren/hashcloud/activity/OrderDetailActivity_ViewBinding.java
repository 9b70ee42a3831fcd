/*
 * Connects OrderDetailActivity to its layout. The constructor looks up each bound field by id
 * under a root view and installs click listeners on the back, cancel and confirm views, all of
 * which route to clickEvent; unbind reverses this. Binding must happen before the activity touches
 * its view fields, and unbind may be called only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;
  private View tvCancelView;
  private View tvSureView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, and the AsType variant also checks that the view is a TextView.
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTxt'", TextView.class);
    target.mCnyTxt = Utils.findRequiredViewAsType(source, R.id.tv_cny, "field 'mCnyTxt'", TextView.class);
    target.mLeftTimeLayout = Utils.findRequiredView(source, R.id.left_time_layout, "field 'mLeftTimeLayout'");
    target.mPayTimeLayout = Utils.findRequiredView(source, R.id.pay_time_layout, "field 'mPayTimeLayout'");
    target.mRemarkLayout = Utils.findRequiredView(source, R.id.remark_layout, "field 'mRemarkLayout'");
    target.mPayRemarkTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_remark, "field 'mPayRemarkTxt'", TextView.class);
    target.mLeftTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mLeftTimeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_title_order, "field 'mNameTxt'", TextView.class);
    target.mProductDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_desc_order, "field 'mProductDescTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_cny_num, "field 'mMoneyTxt'", TextView.class);
    target.mProductTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'mProductTimeTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTxt'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTxt'", TextView.class);
    target.mOriginalPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mOriginalPriceTxt'", TextView.class);
    target.mCouponReduceTxt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_reduce, "field 'mCouponReduceTxt'", TextView.class);
    target.mNeedPayTxt = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mNeedPayTxt'", TextView.class);
    target.mOrderNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNoTxt'", TextView.class);
    target.mCreateTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTimeTxt'", TextView.class);
    target.mProductTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mProductTypeTxt'", TextView.class);
    target.mProductStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'mProductStatusTxt'", TextView.class);
    target.mPayTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTxt'", TextView.class);
    target.mBtnLayout = Utils.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'");
    // The description string names the method, so a missing view is reported against clickEvent
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a fast double tap does not run clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickEvent'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickEvent'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the layout's views.
    target.mStatusTxt = null;
    target.mCnyTxt = null;
    target.mLeftTimeLayout = null;
    target.mPayTimeLayout = null;
    target.mRemarkLayout = null;
    target.mPayRemarkTxt = null;
    target.mLeftTimeTxt = null;
    target.mNameTxt = null;
    target.mProductDescTxt = null;
    target.mMoneyTxt = null;
    target.mProductTimeTxt = null;
    target.mPriceTxt = null;
    target.mNumTxt = null;
    target.mOriginalPriceTxt = null;
    target.mCouponReduceTxt = null;
    target.mNeedPayTxt = null;
    target.mOrderNoTxt = null;
    target.mCreateTimeTxt = null;
    target.mProductTypeTxt = null;
    target.mProductStatusTxt = null;
    target.mPayTimeTxt = null;
    target.mBtnLayout = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
