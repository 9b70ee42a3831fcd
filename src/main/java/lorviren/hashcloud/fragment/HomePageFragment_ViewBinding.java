/*
 * Binds the home page fragment's views to its fields and routes two kinds of click to it. The
 * constructor looks up each view by id in the given root view, casts it and stores it in the
 * fragment. Two of those views also get listeners that pass the clicked view to the fragment's
 * clickEvent. unbind reverses all of this exactly once. It nulls the fragment's view fields and
 * detaches both listeners, so the fragment no longer holds the old view tree and is no longer
 * called from it.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.view.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private HomePageFragment target;

  /**
   * The message icon view, kept so that unbind can remove its click listener.
   */
  private View view7f090094;

  /**
   * The product layout view, kept for the same reason; it has a click listener but no matching
   * field in the fragment.
   */
  private View view7f090057;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent from source or
    // the view has a different type. A layout change therefore shows up here rather than as a
    // later null.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'mSimpleMarqueeView'", MarqueeView.class);
    // The view is looked up without a cast first, so the same view can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageIv' and method 'clickEvent'");
    target.mMessageIv = Utils.castView(view, R.id.iv_message, "field 'mMessageIv'", ImageView.class);
    view7f090094 = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mProductTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mProductTitleTxt'", TextView.class);
    target.mProductLabelTxt = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mProductLabelTxt'", TextView.class);
    target.mProductTimeLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mProductTimeLeftTxt'", TextView.class);
    target.mProductDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mProductDescTxt'", TextView.class);
    target.mProductBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mProductBuyBtn'", TextView.class);
    target.mProductMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mProductMoneyTxt'", TextView.class);
    target.mProductSpeedTxt = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mProductSpeedTxt'", TextView.class);
    target.mProductLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mProductLeftTxt'", TextView.class);
    target.mLockedTxt = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mLockedTxt'", TextView.class);
    target.mProductProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProductProgressBar'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Only a click is bound here. clickEvent must tell this source apart from the message icon by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.product_layout, "method 'clickEvent'");
    view7f090057 = view;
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
    HomePageFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mAppBarLayout = null;
    target.mSimpleMarqueeView = null;
    target.mMessageIv = null;
    target.mProductTitleTxt = null;
    target.mProductLabelTxt = null;
    target.mProductTimeLeftTxt = null;
    target.mProductDescTxt = null;
    target.mProductBuyBtn = null;
    target.mProductMoneyTxt = null;
    target.mProductSpeedTxt = null;
    target.mProductLeftTxt = null;
    target.mLockedTxt = null;
    target.mProductProgressBar = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;

    // Listeners are detached so these views no longer call back into the released fragment.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
