/*
 * Binds DealDetailActivity's seven view fields from its layout. It routes the back button and both
 * filter rows to the activity's clickEvent, whose switch on the view id gets the clicked row
 * itself. The clickable views are kept in fields so unbind can detach their listeners later.
 * unbind then nulls every field and works only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DealDetailActivity_ViewBinding implements Unbinder {
  private DealDetailActivity target;

  private View view2131230956;

  private View view2131231052;

  private View view2131231051;

  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
    this.target = target;

    View view;
    // mOrderMenuLayout and mNoDataLayout only need the View type, so no cast is done for them.
    target.mOrderMenuLayout = Utils.findRequiredView(source, R.id.order_menu_layout, "field 'mOrderMenuLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mOrderType'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // Clicks arrive debounced, so a rapid double tap on a row does not call clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_layout, "method 'clickEvent'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_time_layout, "method 'clickEvent'");
    view2131231051 = view;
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
    DealDetailActivity target = this.target;
    // Nulling target before anything else makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields leaves no references to views from a layout that is being
    // torn down.
    target.mOrderMenuLayout = null;
    target.mRecyclerView = null;
    target.mOrderType = null;
    target.mIvStatus = null;
    target.mOrderTime = null;
    target.mIvTime = null;
    target.mNoDataLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
