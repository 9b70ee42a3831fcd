/*
 * Connects MineFragment to its inflated layout: the constructor looks up each view by id, stores
 * it in the fragment's fields, and attaches a click listener that forwards to clickEvent for each
 * of the twelve tappable views. It keeps its own references to those twelve views so unbind can
 * later detach the listeners and clear every field. The constructor must run before any fragment
 * code reads the bound fields, and unbind may run only once.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind finds it null and throws.
   */
  private MineFragment target;

  /**
   * Kept solely so unbind can remove the click listeners. The fragment itself has no field for
   * most of these views.
   */
  private View viewIvMessage;
  private View viewIconLayout;
  private View viewOrderCenterLayout;
  private View viewMiningLayout;
  private View viewIvSetting;
  private View viewServiceCenterLayout;
  private View viewCouponLayout;
  private View viewLegalTenderAccountLayout;
  private View viewNumberAccountLayout;
  private View viewTvCnyRecharge;
  private View viewTvCnyWithdraw;
  private View viewTvBtcWithdraw;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The casting lookup also fails if the view has a different type than the field, for example
    // if layout_refresh were not a SwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mUserNameTxt'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mIvIdCard = Utils.findRequiredViewAsType(source, R.id.iv_idCard, "field 'mIvIdCard'", ImageView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mIvGoogle = Utils.findRequiredViewAsType(source, R.id.iv_google, "field 'mIvGoogle'", ImageView.class);
    target.mLastLoginTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'mLastLoginTimeTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTxt'", TextView.class);
    target.mCnyNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_cny_num, "field 'mCnyNumTxt'", TextView.class);
    target.mBtcNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_btc_num, "field 'mBtcNumTxt'", TextView.class);
    target.mCouponNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mCouponNumTxt'", TextView.class);
    // iv_message is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'clickEvent'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    viewIvMessage = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // This and the views that follow are click sources only, with no matching field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.icon_layout, "method 'clickEvent'");
    viewIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_center_layout, "method 'clickEvent'");
    viewOrderCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mining_layout, "method 'clickEvent'");
    viewMiningLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickEvent'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_center_layout, "method 'clickEvent'");
    viewServiceCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'clickEvent'");
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_tender_account_layout, "method 'clickEvent'");
    viewLegalTenderAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_account_layout, "method 'clickEvent'");
    viewNumberAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cny_recharge, "method 'clickEvent'");
    viewTvCnyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cny_withdraw, "method 'clickEvent'");
    viewTvCnyWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btc_withdraw, "method 'clickEvent'");
    viewTvBtcWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Annotated so that overriding subclasses must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the guard above.
    this.target = null;

    // After this point the fragment's bound fields are null, which is why MineFragment's scroll
    // callback checks mRefreshLayout before use.
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mAppBarLayout = null;
    target.mIvAvatar = null;
    target.mUserNameTxt = null;
    target.mIvPhone = null;
    target.mIvIdCard = null;
    target.mIvBank = null;
    target.mIvGoogle = null;
    target.mLastLoginTimeTxt = null;
    target.mLocationTxt = null;
    target.mCnyNumTxt = null;
    target.mBtcNumTxt = null;
    target.mCouponNumTxt = null;
    target.mIvMessage = null;

    // Removing each listener drops its reference back to the fragment, so the views cannot keep it
    // alive.
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIconLayout.setOnClickListener(null);
    viewIconLayout = null;
    viewOrderCenterLayout.setOnClickListener(null);
    viewOrderCenterLayout = null;
    viewMiningLayout.setOnClickListener(null);
    viewMiningLayout = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewServiceCenterLayout.setOnClickListener(null);
    viewServiceCenterLayout = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewLegalTenderAccountLayout.setOnClickListener(null);
    viewLegalTenderAccountLayout = null;
    viewNumberAccountLayout.setOnClickListener(null);
    viewNumberAccountLayout = null;
    viewTvCnyRecharge.setOnClickListener(null);
    viewTvCnyRecharge = null;
    viewTvCnyWithdraw.setOnClickListener(null);
    viewTvCnyWithdraw = null;
    viewTvBtcWithdraw.setOnClickListener(null);
    viewTvBtcWithdraw = null;
  }
}
