/*
 * Connects MainActivity's four tab TextViews to the views in its window. The constructor finds
 * each required view by id, casts it into the activity's field and sets a debouncing click
 * listener that calls onClickEvent. Each view is also kept here so unbind can detach its listener
 * and clear the activity's fields; unbind can run only once.
 */
package lorviren.hashcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHomePage;

  private View viewProduct;

  private View viewConsole;

  private View viewMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, naming
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_homepage, "field 'mHomePageTxt' and method 'onClickEvent'");
    target.mHomePageTxt = Utils.castView(view, R.id.tv_homepage, "field 'mHomePageTxt'", TextView.class);
    viewHomePage = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClickEvent
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'mProductTxt' and method 'onClickEvent'");
    target.mProductTxt = Utils.castView(view, R.id.tv_product, "field 'mProductTxt'", TextView.class);
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_console, "field 'mConsoleTxt' and method 'onClickEvent'");
    target.mConsoleTxt = Utils.castView(view, R.id.tv_console, "field 'mConsoleTxt'", TextView.class);
    viewConsole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mMineTxt' and method 'onClickEvent'");
    target.mMineTxt = Utils.castView(view, R.id.tv_mine, "field 'mMineTxt'", TextView.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomePageTxt = null;
    target.mProductTxt = null;
    target.mConsoleTxt = null;
    target.mMineTxt = null;

    // Listeners are removed before the references are dropped, so the views keep no link to the
    // activity.
    viewHomePage.setOnClickListener(null);
    viewHomePage = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewConsole.setOnClickListener(null);
    viewConsole = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
