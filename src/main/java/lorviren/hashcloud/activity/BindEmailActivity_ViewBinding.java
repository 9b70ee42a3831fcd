/*
 * Connects BindEmailActivity's layout to its fields and its click handler. The constructor looks
 * up each required view and stores it in the activity's annotated fields. Clicks on the two code
 * buttons, the submit layout and the back icon all go to clickEvent. It keeps its own references
 * to those four clickable views so that unbind can detach their listeners after it clears the
 * activity's fields. Construct it first, and call unbind only once.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * Each of the four view fields holds one clickable view so unbind can remove its listener; the
   * back icon is held only here, not on the activity.
   */
  private View view2131231211;

  private View view2131296454;

  private View view2131231132;

  private View view2131230956;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, and castView checks that
    // the view really is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownEmailTxt' and method 'clickEvent'");
    target.mCutDownEmailTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownEmailTxt'", TextView.class);
    view2131231211 = view;
    // Clicks go through a debouncing listener, so rapid repeated taps on these views are filtered
    // before clickEvent sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cut_down_phone, "field 'mCutDownPhoneTxt' and method 'clickEvent'");
    target.mCutDownPhoneTxt = Utils.castView(view, R.id.tv_cut_down_phone, "field 'mCutDownPhoneTxt'", TextView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // These inputs are bound as plain fields with no listener, so unbind only has to null them.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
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
    BindEmailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCutDownEmailTxt = null;
    target.mCutDownPhoneTxt = null;
    target.mEtEmail = null;
    target.mEtPhoneCode = null;
    target.mEtAuthCode = null;
    target.mSubmitLayout = null;

    // Listeners are detached after the activity's fields are nulled, and each stored view
    // reference is then dropped.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
