/*
 * Binds PwdActivity's three text views and routes taps on its back icon and on both row layouts to
 * clickEvent, which tells them apart by view id. Each clickable view is kept in its own field so
 * unbind can detach exactly those listeners. unbind then nulls the activity's fields and may run
 * only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null afterwards marks the binding as released.
   */
  private PwdActivity target;

  private View view2131230956;

  private View view2131231352;

  private View view2131230900;

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target) {
    // Uses the decor view so ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mUpdatePwdTxt = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd, "field 'mUpdatePwdTxt'", TextView.class);
    target.mForgetPwdTxt = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mForgetPwdTxt'", TextView.class);
    // All three clickable views share one handler; clickEvent switches on the id of the view it is
    // passed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // Debounced, so repeated taps before the next frame trigger one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd_layout, "method 'clickEvent'");
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_layout, "method 'clickEvent'");
    view2131230900 = view;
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
    PwdActivity target = this.target;
    // Throws on a second unbind rather than silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mUpdatePwdTxt = null;
    target.mForgetPwdTxt = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // handler.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
