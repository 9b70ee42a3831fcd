/*
 * Connects AvatarDetailActivity to its layout. iv_avatar is stored as a SimpleDraweeView field,
 * and taps on iv_back and tv_change both go to clickEvent, which tells them apart by id. unbind
 * runs once and detaches both listeners.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarDetailActivity_ViewBinding implements Unbinder {
  private AvatarDetailActivity target;

  private View view2131230956;

  private View view2131296449;

  @UiThread
  public AvatarDetailActivity_ViewBinding(AvatarDetailActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarDetailActivity_ViewBinding(final AvatarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_avatar is missing or is not a SimpleDraweeView.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'clickEvent'");
    // view2131296449 holds tv_change so that its listener can be removed later.
    view2131296449 = view;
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
    AvatarDetailActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
