/*
 * Connects four views of ServiceCenterActivity to its clickEvent method: the back button and the
 * customer service, common question and advice layouts. Each view gets a debouncing click
 * listener, and the binding keeps each view in a field so that unbind can detach the listener
 * later. The one-argument constructor binds against the activity window's decor view. unbind works
 * once only: it clears target, so a second call throws IllegalStateException.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives every click. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private ServiceCenterActivity target;

  private View view2131230956;

  private View view2131230837;

  private View view2131230824;

  private View view2131230777;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its error message uses the
    // quoted text. A layout that lacks any of these four views therefore fails when it is bound,
    // not when it is clicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "method 'clickEvent'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_question_layout, "method 'clickEvent'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_layout, "method 'clickEvent'");
    view2131230777 = view;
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
    // target is cleared straight after this check, so any later call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is set to null so that the anonymous listener, and through it the activity it
    // captured, is no longer held by the view.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
