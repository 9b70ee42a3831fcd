/*
 * Binds SettingActivity's cache and version TextViews to its fields and connects eight clickable
 * views to its clickEvent method through debouncing listeners. Each clickable view is kept in its
 * own field so that unbind can remove its listener. unbind nulls the activity's fields and clears
 * every listener, and it may run only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and clicks. unbind nulls it, and the null marks the
   * binding as cleared.
   */
  private SettingActivity target;

  private View view2131230956;

  private View view2131231017;

  private View view2131231060;

  private View view2131230820;

  private View view2131230783;

  private View view2131230753;

  private View view2131230816;

  private View view2131231259;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a wrong
    // layout fails during binding.
    target.mCacheTxt = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCacheTxt'", TextView.class);
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTxt'", TextView.class);
    // The eight click views all lead to the same clickEvent, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_layout, "method 'clickEvent'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd_layout, "method 'clickEvent'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache_layout, "method 'clickEvent'");
    view2131230820 = view;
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
    view = Utils.findRequiredView(source, R.id.about_me_layout, "method 'clickEvent'");
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_layout, "method 'clickEvent'");
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickEvent'");
    view2131231259 = view;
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
    // The activity is copied to a local so that this.target can be cleared at once while the
    // activity's fields are still reachable for nulling.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheTxt = null;
    target.mVersionTxt = null;

    // Clearing each listener drops the activity reference that the anonymous listeners capture.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
  }
}
