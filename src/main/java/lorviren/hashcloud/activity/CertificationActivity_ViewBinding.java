/*
 * Wires CertificationActivity's two text fields and submit view from the layout, and routes clicks
 * on submit_layout and iv_back to clickEvent through debouncing listeners. unbind undoes this once
 * by nulling the fields and detaching both listeners; a second call throws IllegalStateException.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View view7f0800dc;

  private View view7f080069;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
    target.mSubmitLayout = view;
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // iv_back gets only a listener; its view is kept in view7f080069 solely so unbind can detach
    // it.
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
    CertificationActivity target = this.target;
    // target doubles as the once-only flag for unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdCard = null;
    target.mSubmitLayout = null;

    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
