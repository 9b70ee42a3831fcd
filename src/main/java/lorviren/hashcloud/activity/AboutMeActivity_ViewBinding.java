/*
 * Connects AboutMeActivity to its layout: it fills mVersionTxt and attaches the same click
 * callback, clickEvent, to four views. Each clickable view is kept in a field so that unbind can
 * detach its listener later. The single-argument constructor uses the activity's window decor view
 * as the root of the search. unbind may run only once, and a second call fails.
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

public class AboutMeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here also marks the bindings as already cleared.
   */
  private AboutMeActivity target;

  /**
   * These view fields exist only so that unbind can remove the listeners set in the constructor.
   */
  private View view2131230956;

  private View view2131230783;

  private View view2131231371;

  private View view2131230825;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the whole window's view tree as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_version is missing from the layout or is not a TextView, so a layout change
    // surfaces here at bind time.
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before clickEvent sees them. All four
    // listeners forward to the same activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appraise_layout, "method 'clickEvent'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_layout, "method 'clickEvent'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_layout, "method 'clickEvent'");
    view2131230825 = view;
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
    AboutMeActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listeners that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the view once the bindings are
    // released.
    target.mVersionTxt = null;

    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
