/*
 * Links BankManagerActivity to its layout. The ListView is stored in mListView, and iv_back and
 * tv_add_bank_card both send debounced taps to clickEvent. unbind works once, clearing the field
 * and both listeners.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  private View view2131230956;

  private View view2131231174;

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    // Uses the decor view as the root, which requires the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankManagerActivity_ViewBinding(final BankManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if listView is absent or is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "method 'clickEvent'");
    // view2131231174 holds tv_add_bank_card for unbind.
    view2131231174 = view;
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
    BankManagerActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
