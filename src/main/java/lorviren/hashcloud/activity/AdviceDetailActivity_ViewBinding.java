/*
 * Wires AdviceDetailActivity to its layout. Six required views are looked up by id and stored in
 * the activity's fields, and taps on iv_back go to clickEvent through a debouncing listener.
 * unbind reverses this once, clearing the fields and the listener.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import lorviren.hashcloud.R;

public class AdviceDetailActivity_ViewBinding implements Unbinder {
  private AdviceDetailActivity target;

  private View viewIvBack;

  @UiThread
  public AdviceDetailActivity_ViewBinding(AdviceDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceDetailActivity_ViewBinding(final AdviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.mUnsolvedTxt = Utils.findRequiredViewAsType(source, R.id.tv_unsolved, "field 'mUnsolvedTxt'", TextView.class);
    target.mSolvedLayout = Utils.findRequiredViewAsType(source, R.id.solved_layout, "field 'mSolvedLayout'", View.class);
    target.mQuestionTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mQuestionTimeTxt'", TextView.class);
    target.mQuestionContentTxt = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mQuestionContentTxt'", TextView.class);
    target.mSolveTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_time_solve, "field 'mSolveTimeTxt'", TextView.class);
    target.mSolveContentTxt = Utils.findRequiredViewAsType(source, R.id.tv_content_solve, "field 'mSolveContentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    // Kept so that unbind can detach the listener later.
    viewIvBack = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to clickEvent.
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
    AdviceDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnsolvedTxt = null;
    target.mSolvedLayout = null;
    target.mQuestionTimeTxt = null;
    target.mQuestionContentTxt = null;
    target.mSolveTimeTxt = null;
    target.mSolveContentTxt = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
