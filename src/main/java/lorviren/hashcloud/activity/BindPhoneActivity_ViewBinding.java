/*
 * Connects BindPhoneActivity's annotated fields and its clickEvent method to views in the layout.
 * The constructor looks up each id under a source view, stores the view in the activity's field,
 * and attaches a debouncing click listener that forwards to clickEvent. The four view7f… fields
 * keep the clickable views so unbind can detach their listeners. unbind also nulls every bound
 * field and may run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private BindPhoneActivity target;

  private View view7f080069;

  private View view7f0800fb;

  private View view7f0800dc;

  private View view7f080070;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist.
    view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownPhoneTxt' and method 'clickEvent'");
    target.mCutDownPhoneTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownPhoneTxt'", TextView.class);
    view7f0800fb = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cut_down_email, "field 'mCutDownEmailTxt' and method 'clickEvent'");
    target.mCutDownEmailTxt = Utils.castView(view, R.id.tv_cut_down_email, "field 'mCutDownEmailTxt'", TextView.class);
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'mEtEmailCode'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    target.mSubmitLayout = view;
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_back is only clickable and is not stored on the activity, so only the listener holder
    // keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view7f080069 = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCutDownPhoneTxt = null;
    target.mCutDownEmailTxt = null;
    target.mEtPhone = null;
    target.mEtEmailCode = null;
    target.mEtAuthCode = null;
    target.mSubmitLayout = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes.
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
