/*
 * Binds the question-submit screen's views to SubmitQuestionActivity's fields with ButterKnife and
 * sends clicks on the submit layout, back icon and type chooser to its clickEvent method. The
 * constructor looks up each view under a root and installs listeners, and unbind later clears the
 * same fields and listeners; unbind may run only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubmitQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks that bindings are already gone.
   */
  private SubmitQuestionActivity target;

  /**
   * The views are kept here because unbind nulls the target's fields before it detaches the
   * listeners.
   */
  private View submitLayoutView;
  private View ivBackView;
  private View chooseTypeLayoutView;

  @UiThread
  public SubmitQuestionActivity_ViewBinding(SubmitQuestionActivity target) {
    // Uses the window's decor view as root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitQuestionActivity_ViewBinding(final SubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted member when the ID is
    // absent.
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    target.mSubmitLayout = view;
    submitLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mFeedbackTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'mFeedbackTypeTxt'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type_layout, "method 'clickEvent'");
    chooseTypeLayoutView = view;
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
    SubmitQuestionActivity target = this.target;
    // A second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitLayout = null;
    target.mEtContent = null;
    target.mFeedbackTypeTxt = null;
    target.mIvArrow = null;

    // Each listener captures the activity, so removing it stops the view from holding the
    // activity.
    submitLayoutView.setOnClickListener(null);
    submitLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    chooseTypeLayoutView.setOnClickListener(null);
    chooseTypeLayoutView = null;
  }
}
