/*
 * Generated ButterKnife binder for MessageDetailActivity. The constructor looks up the three text
 * views and the back button under a root view and writes them into the activity's fields. It
 * routes back-button clicks to clickEvent, and unbind undoes all of it exactly once.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View view2131230956;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // The debouncing listener drops a repeat click that lands before it re-enables, so a quick
    // double tap reaches clickEvent once.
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
    MessageDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;

    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
