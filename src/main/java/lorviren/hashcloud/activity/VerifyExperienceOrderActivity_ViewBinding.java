/*
 * Binds VerifyExperienceOrderActivity's annotated view fields and click handler to views under a
 * root, and undoes that binding in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each view is looked up through Utils as required, so an absent or wrongly
 * typed view fails at bind time with a message naming the field. Four views forward clicks to
 * clickEvent through DebouncingOnClickListener and are kept in fields so unbind can detach them.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class VerifyExperienceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private VerifyExperienceOrderActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove them.
   */
  private View view2131230956;

  private View view2131231188;

  private View view2131230971;

  private View view2131231294;

  @UiThread
  public VerifyExperienceOrderActivity_ViewBinding(VerifyExperienceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyExperienceOrderActivity_ViewBinding(final VerifyExperienceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTxt'", TextView.class);
    target.mCnyNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_cny_num, "field 'mCnyNumTxt'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTxt'", TextView.class);
    target.mTNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_t_num, "field 'mTNumTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTxt'", TextView.class);
    target.mTotalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTxt'", TextView.class);
    target.mCurrencyTxt = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mCurrencyTxt'", TextView.class);
    // tv_buy is both a field and a click source, so it is found once, cast to TextView, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_buy, "field 'mSubmitTxt'", TextView.class);
    view2131231188 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to clickEvent, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mTotalMoneyPayTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_money_pay, "field 'mTotalMoneyPayTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'mIvProtocol' and method 'clickEvent'");
    target.mIvProtocol = Utils.castView(view, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_back and tv_protocol have no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'clickEvent'");
    view2131231294 = view;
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
    VerifyExperienceOrderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mIvIcon = null;
    target.mDescTxt = null;
    target.mCnyNumTxt = null;
    target.mNumTxt = null;
    target.mTNumTxt = null;
    target.mPriceTxt = null;
    target.mTotalMoneyTxt = null;
    target.mCurrencyTxt = null;
    target.mSubmitTxt = null;
    target.mTotalMoneyPayTxt = null;
    target.mIvProtocol = null;

    // Removing each listener releases the anonymous class that holds target.
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
  }
}
