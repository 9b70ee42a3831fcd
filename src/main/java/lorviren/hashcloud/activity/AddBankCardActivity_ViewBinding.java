/*
 * Connects AddBankCardActivity to its layout. It fills five view fields and attaches clickEvent to
 * four views: tv_cut_down, submit_layout, iv_back and question_of_bank. tv_cut_down and
 * submit_layout are each both a field and a click target, so each is looked up once and the same
 * view is reused for both jobs. Every clickable view is kept so that unbind can detach its
 * listener. unbind clears the fields first and the listeners second, and may run only once.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private AddBankCardActivity target;

  /**
   * Kept only so that unbind can remove the listener attached in the constructor.
   */
  private View view2131231211;

  private View view2131231132;

  private View view2131230956;

  private View view2131231073;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the activity's whole window tree as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A single required lookup serves both the field and the click binding. castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
    target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The three EditText views are bound as fields only. Their text watchers are added by the
    // activity in initViews.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    // The submit view is stored as a plain View, so no cast is needed.
    target.mSubmitLayout = view;
    view2131231132 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each listener forwards to the same
    // clickEvent, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_of_bank, "method 'clickEvent'");
    view2131231073 = view;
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
    AddBankCardActivity target = this.target;
    // A second unbind throws here instead of dereferencing listeners that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views before the listeners are detached.
    target.mCutDownTxt = null;
    target.mEtPhone = null;
    target.mEtBankNum = null;
    target.mEtAuthCode = null;
    target.mSubmitLayout = null;

    // Detaching each listener ends the listener's hold on the activity through its captured
    // target.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
