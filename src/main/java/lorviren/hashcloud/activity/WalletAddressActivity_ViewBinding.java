/*
 * Binds WalletAddressActivity's address text view and routes clicks on its back and submit views
 * to clickEvent. unbind undoes both and throws if it is called again.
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

public class WalletAddressActivity_ViewBinding implements Unbinder {
  private WalletAddressActivity target;

  private View view2131230956;

  private View view2131231132;

  @UiThread
  public WalletAddressActivity_ViewBinding(WalletAddressActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletAddressActivity_ViewBinding(final WalletAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_wallet_address is missing or is not a TextView.
    target.mWalletAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mWalletAddressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    // Debounced listener that forwards the view to clickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_layout, "method 'clickEvent'");
    view2131231132 = view;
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
    WalletAddressActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletAddressTxt = null;

    // Detaches the listeners and drops the saved views so clicks no longer reach the released
    // activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
  }
}
