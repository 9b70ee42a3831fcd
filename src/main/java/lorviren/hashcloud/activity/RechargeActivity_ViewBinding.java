/*
 * Binds RechargeActivity's card list, amount field, balance label and submit button, and sends
 * taps on submit, back and add-card to clickEvent. The submit view is looked up once and used both
 * as the mSubmitTxt field and as a click target. unbind nulls the four fields, detaches the three
 * listeners, and throws if called a second time.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which checks it to reject a repeated call.
   */
  private RechargeActivity target;

  private View view2131231308;

  private View view2131230956;

  private View view2131231174;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the whole window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, so layout mismatches
    // surface at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'mEtRechargeMoney'", EditText.class);
    target.mAvailableFeeTxt = Utils.findRequiredViewAsType(source, R.id.tv_available_fee, "field 'mAvailableFeeTxt'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks the view is a
    // TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTxt'", TextView.class);
    // Kept only so unbind can detach the submit listener.
    view2131231308 = view;
    // Debounced, so a double tap on submit starts the submit flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "method 'clickEvent'");
    view2131231174 = view;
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
    RechargeActivity target = this.target;
    // Throws instead of ignoring a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtRechargeMoney = null;
    target.mAvailableFeeTxt = null;
    target.mSubmitTxt = null;

    // Detaching each listener stops the views holding the activity through the anonymous handlers.
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
