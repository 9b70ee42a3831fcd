/*
 * Wires WithdrawSureActivity's annotated fields to views found under a root view. It also routes
 * clicks on its four clickable views to clickEvent, and unbind undoes all of it. Every lookup is
 * required, so a missing id or the wrong view type fails while the binding is being constructed.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawSureActivity_ViewBinding implements Unbinder {
  private WithdrawSureActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231211;

  private View view2131231308;

  private View view2131230959;

  private View view2131231354;

  @UiThread
  public WithdrawSureActivity_ViewBinding(WithdrawSureActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSureActivity_ViewBinding(final WithdrawSureActivity target, View source) {
    this.target = target;

    View view;
    target.mVerifyStyleTxt = Utils.findRequiredViewAsType(source, R.id.tv_verify_style, "field 'mVerifyStyleTxt'", TextView.class);
    // tv_cut_down is both a bound field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    view2131231211 = view;
    // The debouncing listener ignores a repeated click that arrives straight after one already
    // being handled.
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
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameTxt'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.ed_userName, "field 'mEtUserName'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    // iv_close and userName_type_layout have no field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickEvent'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userName_type_layout, "method 'clickEvent'");
    view2131231354 = view;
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
    WithdrawSureActivity target = this.target;
    // unbind may run only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mVerifyStyleTxt = null;
    target.mCutDownTxt = null;
    target.mSubmitTxt = null;
    target.mUserNameTxt = null;
    target.mIvArrow = null;
    target.mEtUserName = null;
    target.mEtAuthCode = null;

    // Clears each listener so the views no longer hold the activity.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
