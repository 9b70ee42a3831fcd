/*
 * Binds the message list fragment's refresh layout, list and empty-state view into its fields by
 * id. unbind clears those fields again exactly once and throws if it is called a second time.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class MessageChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private MessageChildFragment target;

  @UiThread
  public MessageChildFragment_ViewBinding(MessageChildFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuListView.class);
    // A plain lookup with no cast, since the field is declared as View.
    target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.mNoDataLayout = null;
  }
}
