/*
 * Binds RegisterActivity's views and clicks. The constructor looks up each view by id, assigns the
 * activity's eight view fields, and attaches debouncing click listeners to six views, all
 * forwarding to clickEvent. Each of those six views is also kept in a field here so that unbind
 * can detach its listener. unbind may run once: it clears the activity's fields and listeners, and
 * a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231132;

  private View view2131230960;

  private View view2131231294;

  private View view2131230956;

  private View view2131230971;

  private View view2131231211;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's layout are found;
   * findRequiredView fails if a view is absent.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    view2131231211 = view;
    // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier one, so
    // a rapid double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_userName, "field 'mCloseUserNameIv' and method 'clickEvent'");
    target.mCloseUserNameIv = Utils.castView(view, R.id.iv_close_userName, "field 'mCloseUserNameIv'", ImageView.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'mIvProtocol' and method 'clickEvent'");
    target.mIvProtocol = Utils.castView(view, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    // Assigned without a cast because the field's type is plain View.
    target.mSubmitLayout = view;
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_back and tv_protocol need only a click listener; the activity has no field for either.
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
    // target is cleared right after the check, so a second call meets the null check and throws
    // instead of touching cleared views.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mEtAuthCode = null;
    target.mCutDownTxt = null;
    target.mCloseUserNameIv = null;
    target.mIvProtocol = null;
    target.mSubmitLayout = null;

    // Removing the listeners ends their references to the activity through target.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
  }
}
