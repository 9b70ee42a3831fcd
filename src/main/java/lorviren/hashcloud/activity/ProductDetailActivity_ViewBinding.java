/*
 * Connects ProductDetailActivity's @BindView fields and @OnClick handler to views in its layout
 * and detaches them again in unbind. Each field is looked up by id; Butterknife's findRequiredView
 * and findRequiredViewAsType throw when a view is missing or of the wrong type. The six clickable
 * views get a DebouncingOnClickListener that forwards to clickEvent, and each is kept in a field
 * so unbind can remove its listener.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * These six fields hold the clicked views only so unbind can clear their listeners; their names
   * are used as they stand.
   */
  private View view2131230975;

  private View view2131230949;

  private View view2131231188;

  private View view2131230956;

  private View view2131230898;

  private View view2131230978;

  /**
   * Uses the window's decor view as the root, so ids are searched in the activity's whole view
   * tree.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up without a type check because the field is declared as a plain View.
    target.mInformLayout2 = Utils.findRequiredView(source, R.id.inform_layout2, "field 'mInformLayout2'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", SimpleDraweeView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTxt'", TextView.class);
    target.mLabelTxt = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabelTxt'", TextView.class);
    target.mCnyNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_cny_num, "field 'mCnyNumTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTxt'", TextView.class);
    target.mCalculateTxt = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'mCalculateTxt'", TextView.class);
    target.mEarningsTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mEarningsTxt'", TextView.class);
    target.mUseTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mUseTimeTxt'", TextView.class);
    target.mPowerDissipationTxt = Utils.findRequiredViewAsType(source, R.id.tv_power_dissipation, "field 'mPowerDissipationTxt'", TextView.class);
    target.mLockedTxt = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mLockedTxt'", TextView.class);
    target.mEnergyChargeTxt = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge, "field 'mEnergyChargeTxt'", TextView.class);
    target.mEarningsRateTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rate, "field 'mEarningsRateTxt'", TextView.class);
    target.mEtCalculate = Utils.findRequiredViewAsType(source, R.id.et_calculate, "field 'mEtCalculate'", EditText.class);
    target.mDescDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_desc_detail, "field 'mDescDetailTxt'", TextView.class);
    target.mTotalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTxt'", TextView.class);
    // Views that are both a field and a click target are found once, cast to the field type,
    // stored for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_reduce_calculate, "field 'mIvReduce' and method 'clickEvent'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce_calculate, "field 'mIvReduce'", ImageView.class);
    view2131230975 = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks, then passes the view to
    // clickEvent, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_calculate, "field 'mIvAdd' and method 'clickEvent'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add_calculate, "field 'mIvAdd'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mSubmitBtn' and method 'clickEvent'");
    target.mSubmitBtn = Utils.castView(view, R.id.tv_buy, "field 'mSubmitBtn'", TextView.class);
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The back, fold and service views have no field in the activity, so they are only looked up
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fold_layout, "method 'clickEvent'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'clickEvent'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Clears target before any field, so a second unbind finds it null and throws instead of
   * touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.mInformLayout2 = null;
    target.mIvArrow = null;
    target.mIvProduct = null;
    target.mTitleTxt = null;
    target.mLeftTxt = null;
    target.mLabelTxt = null;
    target.mCnyNumTxt = null;
    target.mPriceTxt = null;
    target.mCalculateTxt = null;
    target.mEarningsTxt = null;
    target.mUseTimeTxt = null;
    target.mPowerDissipationTxt = null;
    target.mLockedTxt = null;
    target.mEnergyChargeTxt = null;
    target.mEarningsRateTxt = null;
    target.mEtCalculate = null;
    target.mDescDetailTxt = null;
    target.mTotalMoneyTxt = null;
    target.mIvReduce = null;
    target.mIvAdd = null;
    target.mSubmitBtn = null;
    target.mWebView = null;

    // The anonymous listeners capture target, so detaching them stops the views from referencing
    // the activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
  }
}
