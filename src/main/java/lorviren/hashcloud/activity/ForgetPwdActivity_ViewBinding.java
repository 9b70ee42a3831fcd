/*
 * Wires ForgetPwdActivity's layout into its view fields and sends clicks on four views to its
 * single clickEvent handler, so that handler has to tell them apart by view id. The constructor
 * looks up each view under a root and stores it in the activity. It also keeps the clickable views
 * in the view fields so unbind can detach their listeners later. unbind must run at most once
 * after construction; it clears the activity's fields and listeners so the views stop holding the
 * activity through them.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131231211;

  private View view2131231355;

  private View view2131231308;

  private View view2131230956;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing, so a layout without one of these views fails
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    view2131231211 = view;
    // The debouncing listener can drop a second click that comes while an earlier one is still
    // being handled, so a fast double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_style_layout, "field 'mVerifyStyleLayout' and method 'clickEvent'");
    target.mVerifyStyleLayout = Utils.castView(view, R.id.verify_style_layout, "field 'mVerifyStyleLayout'", RelativeLayout.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // These three views only fill fields and get no listener, so they need no entry in the view
    // fields kept for unbind.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mVerifyStyleTxt = Utils.findRequiredViewAsType(source, R.id.tv_verify_style, "field 'mVerifyStyleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTxt'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The back icon gets a listener but no activity field, so view2131230956 is its only
    // reference, kept for unbind.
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
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check above and throw instead of
    // running on cleared fields.
    this.target = null;

    target.mCutDownTxt = null;
    target.mVerifyStyleLayout = null;
    target.mEtPhone = null;
    target.mEtAuthCode = null;
    target.mVerifyStyleTxt = null;
    target.mSubmitTxt = null;

    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
