/*
 * Connects LoginActivity's two input fields and its four clickable views (back, login, register
 * and forgotten password), routing every click to clickEvent. It keeps the clickable views so
 * unbind can detach their listeners after clearing the input fields. unbind may run only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields hold the clickable views solely so unbind can remove their listeners.
   */
  private View view2131230956;

  private View view2131296490;

  private View view2131296491;

  private View view2131296492;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The inputs fail binding with the field name in the message if missing or not EditText.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // Clickable views here are not stored on the activity; clickEvent tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickEvent'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickEvent'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickEvent'");
    view2131296492 = view;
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
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPwd = null;

    // Each listener is detached before its view reference is dropped.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
