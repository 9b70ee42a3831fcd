/*
 * Binds BankLimitActivity's RecyclerView field and routes debounced iv_back taps to clickEvent.
 * unbind, valid once, clears the field and the listener.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankLimitActivity_ViewBinding implements Unbinder {
  private BankLimitActivity target;

  private View view2131230956;

  @UiThread
  public BankLimitActivity_ViewBinding(BankLimitActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankLimitActivity_ViewBinding(final BankLimitActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    BankLimitActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener ends its reference to the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
