/*
 * Binds WithdrawActivity's ten view fields and routes clicks on the add-card, submit and back
 * views to clickEvent, then clears all of it in unbind. Each view is looked up by id under the
 * source view, and a missing or wrongly typed view fails the binding. The single-argument
 * constructor uses the window's decor view as the source. The three clickable views are held in
 * fields only so unbind can remove their listeners.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These three fields hold the add-card, back and submit views so unbind can detach their
   * listeners.
   */
  private View view2131231174;

  private View view2131230956;

  private View view2131231308;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mEtWithdrawMoney'", EditText.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mPoundageTxt = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mPoundageTxt'", TextView.class);
    target.mWithdrawStr = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_str, "field 'mWithdrawStr'", TextView.class);
    target.mBalanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTxt'", TextView.class);
    // Add-card and submit are both a field and a click target, so each view is found once and then
    // cast for its field.
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "field 'mAddCardTxt' and method 'clickEvent'");
    target.mAddCardTxt = Utils.castView(view, R.id.tv_add_bank_card, "field 'mAddCardTxt'", TextView.class);
    view2131231174 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // one to clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTxt'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mShowAddressLayout = Utils.findRequiredView(source, R.id.show_address_layout, "field 'mShowAddressLayout'");
    target.mWalletAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mWalletAddressTxt'", TextView.class);
    // Back is only a click target, so no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtWithdrawMoney = null;
    target.mBarTitle = null;
    target.mPoundageTxt = null;
    target.mWithdrawStr = null;
    target.mBalanceTxt = null;
    target.mAddCardTxt = null;
    target.mSubmitTxt = null;
    target.mShowAddressLayout = null;
    target.mWalletAddressTxt = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
