/*
 * Binds ProductEarningsTrendDetailActivity to its layout. The constructor looks up the line chart
 * and eight text views by id, stores them in the activity's fields, and wires the back icon to the
 * activity's clickEvent. unbind undoes this once: it nulls those fields and removes the listener,
 * and a second call throws.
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

import lecho.lib.hellocharts.view.LineChartView;

public class ProductEarningsTrendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to spot a repeated
   * call.
   */
  private ProductEarningsTrendDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to the back icon.
   */
  private View view2131230956;

  @UiThread
  public ProductEarningsTrendDetailActivity_ViewBinding(ProductEarningsTrendDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductEarningsTrendDetailActivity_ViewBinding(final ProductEarningsTrendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time instead of later as a null field.
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mLineChartView'", LineChartView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mProductTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mProductTitleTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTxt'", TextView.class);
    target.mNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoTxt'", TextView.class);
    target.mComputerEnergyTxt = Utils.findRequiredViewAsType(source, R.id.tv_computer_energy, "field 'mComputerEnergyTxt'", TextView.class);
    target.mIncomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTxt'", TextView.class);
    target.mStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeTxt'", TextView.class);
    target.mStartIncomeTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_start_income_time, "field 'mStartIncomeTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // DebouncingOnClickListener suppresses further taps until the next frame, so a quick double
    // tap reaches clickEvent once.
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
    ProductEarningsTrendDetailActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartView = null;
    target.mTitleTxt = null;
    target.mProductTitleTxt = null;
    target.mStatusTxt = null;
    target.mNoTxt = null;
    target.mComputerEnergyTxt = null;
    target.mIncomeTxt = null;
    target.mStartTimeTxt = null;
    target.mStartIncomeTimeTxt = null;

    // Clearing the listener stops the view holding the activity through the anonymous handler.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
