/*
 * Binds SetPwdActivity's two password EditTexts and its submit TextView to the activity's fields.
 * It also routes clicks on the submit view and the back button to clickEvent through debouncing
 * listeners. unbind nulls the activity's fields and detaches both listeners, and it may run only
 * once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view2131231308;

  private View view2131230956;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    // The submit view is both a field and a click source. It is looked up once as a plain View and
    // then cast, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTxt' and method 'clickEvent'");
    target.mSubmitTxt = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTxt'", TextView.class);
    view2131231308 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local so that this.target can be cleared at once while the
    // activity's own view fields are still nulled below.
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that it no longer references views from the unbound
    // layout.
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mSubmitTxt = null;

    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
