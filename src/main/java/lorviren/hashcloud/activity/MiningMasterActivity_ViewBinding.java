/*
 * Generated ButterKnife binder for MiningMasterActivity. It finds the recycler view and refresh
 * layout under the root and hooks the back button to clickEvent. On unbind it clears those fields
 * and the click listener. The activity's initVariables dereferences both fields, so binding has to
 * happen before it runs.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MiningMasterActivity_ViewBinding implements Unbinder {
  private MiningMasterActivity target;

  private View view2131230956;

  @UiThread
  public MiningMasterActivity_ViewBinding(MiningMasterActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningMasterActivity_ViewBinding(final MiningMasterActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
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
    MiningMasterActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
