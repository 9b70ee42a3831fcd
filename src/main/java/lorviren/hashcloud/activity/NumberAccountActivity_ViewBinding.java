/*
 * Binds the account activity's view fields by id and sends clicks on six views to its clickEvent
 * method. The constructor looks up each id under a root view and assigns the typed field. For
 * clickable views it also installs a listener that forwards the tap to the activity. unbind undoes
 * this by clearing every field and listener, so the activity must not use its view fields
 * afterwards, and unbind may be called only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NumberAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private NumberAccountActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including back and
   * withdraw, which have no field on the activity.
   */
  private View ivQuestionView;
  private View changeAddressView;
  private View addAddressView;
  private View findMoreView;
  private View ivBackView;
  private View withdrawView;

  @UiThread
  public NumberAccountActivity_ViewBinding(NumberAccountActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberAccountActivity_ViewBinding(final NumberAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout must contain all of these views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTxt'", TextView.class);
    target.mFreezeMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mFreezeMoneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'clickEvent'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    ivQuestionView = view;
    // The debouncing listener drops repeated taps that arrive before the previous one is handled,
    // then passes the view to clickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mLeftMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'mLeftMoneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'mChangeAddressTxt' and method 'clickEvent'");
    target.mChangeAddressTxt = Utils.castView(view, R.id.tv_change_address, "field 'mChangeAddressTxt'", TextView.class);
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mShowAddressLayout = Utils.findRequiredView(source, R.id.show_address_layout, "field 'mShowAddressLayout'");
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'mAddAddressLayout' and method 'clickEvent'");
    target.mAddAddressLayout = view;
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_more_layout, "field 'mFindMoreLayout' and method 'clickEvent'");
    target.mFindMoreLayout = view;
    findMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mNoExchangeTxt = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoExchangeTxt'");
    target.mExchangeDetailLayout = Utils.findRequiredView(source, R.id.exchange_detail_layout, "field 'mExchangeDetailLayout'");
    target.mFreezeMoneyDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money_des, "field 'mFreezeMoneyDesTxt'", TextView.class);
    target.mWalletAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mWalletAddressTxt'", TextView.class);
    // Back and withdraw are bound only for clicks; no activity field receives these views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'clickEvent'");
    withdrawView = view;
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
    NumberAccountActivity target = this.target;
    // A second call throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mTotalMoneyTxt = null;
    target.mFreezeMoneyTxt = null;
    target.mIvQuestion = null;
    target.mLeftMoneyTxt = null;
    target.mChangeAddressTxt = null;
    target.mShowAddressLayout = null;
    target.mAddAddressLayout = null;
    target.mFindMoreLayout = null;
    target.mNoExchangeTxt = null;
    target.mExchangeDetailLayout = null;
    target.mFreezeMoneyDesTxt = null;
    target.mWalletAddressTxt = null;

    // Listeners are cleared through the saved views, because the activity fields were nulled above
    // and two of these views never had a field.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    findMoreView.setOnClickListener(null);
    findMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
