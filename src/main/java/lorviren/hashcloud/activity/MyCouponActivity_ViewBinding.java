/*
 * Generated ButterKnife binder for MyCouponActivity, which binds no fields. Only the back button
 * is looked up, and its clicks go to clickEvent through a debouncing listener. unbind removes that
 * listener.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View view2131230956;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no iv_back.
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
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
