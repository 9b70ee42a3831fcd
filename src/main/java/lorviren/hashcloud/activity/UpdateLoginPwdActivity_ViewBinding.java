/*
 * Binds the password-change screen's views to UpdateLoginPwdActivity's fields with ButterKnife and
 * sends clicks on the code button, submit layout, back icon and verification-style row to its
 * clickEvent switch. The other views are plain field lookups without listeners. unbind reverses
 * both steps and may be called once.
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

public class UpdateLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to reject a second call.
   */
  private UpdateLoginPwdActivity target;

  /**
   * Listener-bearing views are kept here because unbind clears the target's fields first, and
   * iv_back and verify_style_layout have no field on the target.
   */
  private View cutDownView;
  private View submitLayoutView;
  private View ivBackView;
  private View verifyStyleLayoutView;

  @UiThread
  public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target) {
    // Roots lookups at the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPwdActivity_ViewBinding(final UpdateLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    // One lookup serves both field and listener; castView throws IllegalStateException if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    cutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // findRequiredViewAsType throws IllegalStateException when the ID is missing or the view has
    // another type.
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    target.mVerifyStyleTxt = Utils.findRequiredViewAsType(source, R.id.tv_verify_style, "field 'mVerifyStyleTxt'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    target.mSubmitLayout = view;
    submitLayoutView = view;
    // Clicks reach submitClick only while the activity has this view enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_style_layout, "method 'clickEvent'");
    verifyStyleLayoutView = view;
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
    UpdateLoginPwdActivity target = this.target;
    // A second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mCutDownTxt = null;
    target.mEtPwd = null;
    target.mEtOldPwd = null;
    target.mEtPwdAgain = null;
    target.mVerifyStyleTxt = null;
    target.mIvArrow = null;
    target.mEtPhone = null;
    target.mEtAuthCode = null;
    target.mSubmitLayout = null;

    // Each listener captures the activity; removing it stops the view from holding the activity.
    cutDownView.setOnClickListener(null);
    cutDownView = null;
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    verifyStyleLayoutView.setOnClickListener(null);
    verifyStyleLayoutView = null;
  }
}
