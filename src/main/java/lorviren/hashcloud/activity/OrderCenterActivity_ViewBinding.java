/*
 * Fills the activity's annotated view fields by resource id and wires four clickable views to its
 * clickEvent method. The clicked views are kept in fields so that unbind can detach their
 * listeners later. unbind nulls every field it set and drops the target reference. It may run only
 * once per binding.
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

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  private View view2131230956;

  private View view2131231050;

  private View view2131231052;

  private View view2131231051;

  @UiThread
  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field or method for that error message.
    target.mOrderMenuLayout = Utils.findRequiredView(source, R.id.order_menu_layout, "field 'mOrderMenuLayout'");
    target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOrderStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTxt'", TextView.class);
    target.mOrderTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mOrderTypeTxt'", TextView.class);
    target.mOrderTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTxt'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens a menu or
    // leaves the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_status_layout, "method 'clickEvent'");
    view2131231050 = view;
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
    OrderCenterActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderMenuLayout = null;
    target.mNoDataLayout = null;
    target.mRecyclerView = null;
    target.mOrderStatusTxt = null;
    target.mOrderTypeTxt = null;
    target.mOrderTimeTxt = null;
    target.mIvStatus = null;
    target.mIvType = null;
    target.mIvTime = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
