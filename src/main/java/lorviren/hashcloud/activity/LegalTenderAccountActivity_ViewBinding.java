/*
 * Connects LegalTenderAccountActivity's layout to its fields and its click handler. The
 * constructor fills the text, layout, list, scroll, app bar and refresh fields from the source
 * view. It sends clicks on eight views, including back, recharge, withdraw and the question icon,
 * to the single clickEvent method. It keeps those eight views in its own fields so that unbind can
 * clear the activity's references and then detach every listener. Construct it first, and unbind
 * it only once.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import lorviren.hashcloud.R;

public class LegalTenderAccountActivity_ViewBinding implements Unbinder {
  private LegalTenderAccountActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener; back, recharge and
   * withdraw are not stored on the activity at all.
   */
  private View viewIvBack;

  private View viewTvRecharge;

  private View viewTvWithdraw;

  private View viewIvQuestion;

  private View viewFindMoreLayout;

  private View viewAddAddressLayout;

  private View viewTvAddBankCard;

  private View viewIvArrowLayout;

  @UiThread
  public LegalTenderAccountActivity_ViewBinding(LegalTenderAccountActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalTenderAccountActivity_ViewBinding(final LegalTenderAccountActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and type-checked in one call; a missing id or wrong view type
    // stops binding with the field name in the message.
    target.mTotalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTxt'", TextView.class);
    target.mLeftMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'mLeftMoneyTxt'", TextView.class);
    target.mFreezeMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mFreezeMoneyTxt'", TextView.class);
    target.mFreezeMoneyDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money_des, "field 'mFreezeMoneyDesTxt'", TextView.class);
    target.mBankCardLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'mBankCardLayout'", LinearLayout.class);
    // add_address_layout is stored as mAddBankCardLayout and also handled by clickEvent, so that
    // method must tell views apart by id.
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'mAddBankCardLayout' and method 'clickEvent'");
    target.mAddBankCardLayout = view;
    viewAddAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Bound as a plain View with no listener, so any layout type works here.
    target.mShowBankCardLayout = Utils.findRequiredViewAsType(source, R.id.show_bank_card_layout, "field 'mShowBankCardLayout'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "field 'mAddBankCardTxt' and method 'clickEvent'");
    target.mAddBankCardTxt = Utils.castView(view, R.id.tv_add_bank_card, "field 'mAddBankCardTxt'", TextView.class);
    viewTvAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_arrow_layout must be an ImageView, since castView checks its type before assigning
    // mIvArrow.
    view = Utils.findRequiredView(source, R.id.iv_arrow_layout, "field 'mIvArrow' and method 'clickEvent'");
    target.mIvArrow = Utils.castView(view, R.id.iv_arrow_layout, "field 'mIvArrow'", ImageView.class);
    viewIvArrowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_more_layout, "field 'mFindMoreLayout' and method 'clickEvent'");
    target.mFindMoreLayout = view;
    viewFindMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The list, the no-data view, the scroll view, the app bar and the refresh layout have no
    // click listener here; they are only assigned.
    target.mRecyclerViewDeal = Utils.findRequiredViewAsType(source, R.id.recyclerView_deal_detail, "field 'mRecyclerViewDeal'", RecyclerView.class);
    target.mExchangeDetailLayout = Utils.findRequiredViewAsType(source, R.id.exchange_detail_layout, "field 'mExchangeDetailLayout'", View.class);
    target.mNoExchangeTxt = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoExchangeTxt'", View.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The question icon is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'clickEvent'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // These three views only send clicks to clickEvent and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'clickEvent'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'clickEvent'");
    viewTvWithdraw = view;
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
    LegalTenderAccountActivity target = this.target;
    // Clearing target first makes any repeat call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalMoneyTxt = null;
    target.mLeftMoneyTxt = null;
    target.mFreezeMoneyTxt = null;
    target.mFreezeMoneyDesTxt = null;
    target.mBankCardLayout = null;
    target.mAddBankCardLayout = null;
    target.mShowBankCardLayout = null;
    target.mAddBankCardTxt = null;
    target.mIvArrow = null;
    target.mFindMoreLayout = null;
    target.mRecyclerViewDeal = null;
    target.mExchangeDetailLayout = null;
    target.mNoExchangeTxt = null;
    target.mScrollView = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mIvQuestion = null;

    // Each stored view loses its listener and then its reference, so the activity can be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
    viewFindMoreLayout.setOnClickListener(null);
    viewFindMoreLayout = null;
    viewAddAddressLayout.setOnClickListener(null);
    viewAddAddressLayout = null;
    viewTvAddBankCard.setOnClickListener(null);
    viewTvAddBankCard = null;
    viewIvArrowLayout.setOnClickListener(null);
    viewIvArrowLayout = null;
  }
}
