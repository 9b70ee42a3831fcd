/*
 * Binds ForgetLoginPwdActivity's annotated fields to views found under a root view, and routes
 * clicks on four views to its clickEvent. It keeps references to those four views so unbind can
 * detach their listeners. unbind nulls the target's view fields and removes the listeners, and it
 * may be called only once.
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

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and also serves as the already-unbound flag.
   */
  private ForgetLoginPwdActivity target;

  /**
   * Holds the tv_cut_down view so unbind can remove its click listener; the next three fields do
   * the same for submit_layout, iv_back and verify_style_layout.
   */
  private View view2131231211;

  private View view2131231132;

  private View view2131230956;

  private View view2131231355;

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required binding: ButterKnife throws if the view is missing or has the wrong type, naming
    // the field in the message.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mPwdTxt = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mPwdTxt'", TextView.class);
    target.mPwdAgainTxt = Utils.findRequiredViewAsType(source, R.id.tv_pwd_again, "field 'mPwdAgainTxt'", TextView.class);
    // tv_cut_down is both a field and a click source, so it is looked up once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    view2131231211 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mUserNameTxt'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    target.mVerifyStyleTxt = Utils.findRequiredViewAsType(source, R.id.tv_verify_style, "field 'mVerifyStyleTxt'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    target.mSubmitLayout = view;
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_back and verify_style_layout have no field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_style_layout, "method 'clickEvent'");
    view2131231355 = view;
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
    ForgetLoginPwdActivity target = this.target;
    // A second unbind throws rather than doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mPwdTxt = null;
    target.mPwdAgainTxt = null;
    target.mCutDownTxt = null;
    target.mUserNameTxt = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mVerifyStyleTxt = null;
    target.mIvArrow = null;
    target.mEtPhone = null;
    target.mEtAuthCode = null;
    target.mSubmitLayout = null;

    // Listeners are detached so the views no longer reference the activity.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
  }
}
