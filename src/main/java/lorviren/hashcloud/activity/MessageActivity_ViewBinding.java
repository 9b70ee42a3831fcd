/*
 * Connects MessageActivity's two tab labels, two unread dots and ViewPager. It sends clicks on
 * both tabs and on the back icon to clickEvent. The three clickable views are kept here so unbind
 * can detach their listeners after it nulls the activity's five fields. Construct it before use,
 * and unbind it only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners; the
   * back icon exists only here.
   */
  private View view2131296501;

  private View view2131296503;

  private View view2131230956;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each tab label is both a stored field and a click source; castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_system_message, "field 'mSystemTxt' and method 'clickEvent'");
    target.mSystemTxt = Utils.castView(view, R.id.tv_system_message, "field 'mSystemTxt'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_message, "field 'mActivityTxt' and method 'clickEvent'");
    target.mActivityTxt = Utils.castView(view, R.id.tv_activity_message, "field 'mActivityTxt'", TextView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The dots are plain Views with no listener, shown and hidden by the activity.
    target.mSystemDot = Utils.findRequiredView(source, R.id.view_dot_system, "field 'mSystemDot'");
    target.mActivityDot = Utils.findRequiredView(source, R.id.view_dot_activity, "field 'mActivityDot'");
    // The pager must be a ViewPager, or binding stops with the field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
    MessageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemTxt = null;
    target.mActivityTxt = null;
    target.mSystemDot = null;
    target.mActivityDot = null;
    target.mViewPager = null;

    // Listeners are detached and references dropped for each clickable view, after the activity's
    // fields are nulled.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
