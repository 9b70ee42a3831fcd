/*
 * Connects PayOnLineActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view, stores it in the matching field, and routes clicks on tv_buy,
 * iv_back and tv_add_bank_card to clickEvent. unbind clears those fields and detaches the
 * listeners, so it may run only once per binding.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayOnLineActivity_ViewBinding implements Unbinder {
  private PayOnLineActivity target;

  /**
   * Kept so unbind can detach the click listener of tv_buy.
   */
  private View view2131231188;

  /**
   * Kept so unbind can detach the click listener of iv_back.
   */
  private View view2131230956;

  /**
   * Kept so unbind can detach the click listener of tv_add_bank_card.
   */
  private View view2131231174;

  @UiThread
  public PayOnLineActivity_ViewBinding(PayOnLineActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOnLineActivity_ViewBinding(final PayOnLineActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_buy, "field 'mSubmitTxt'", TextView.class);
    view2131231188 = view;
    // Clicks are debounced before reaching clickEvent, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mTimeLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTimeLeftTxt'", TextView.class);
    target.mOrderNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNoTxt'", TextView.class);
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
    PayOnLineActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitTxt = null;
    target.mTimeLeftTxt = null;
    target.mOrderNoTxt = null;

    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
