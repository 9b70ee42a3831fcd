/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field, and attaches debouncing click listeners that forward to clickEvent.
 * Views given listeners are also kept here so unbind can detach them. unbind may run only once; it
 * nulls the activity's view fields and removes every listener added.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private PersonalCenterActivity target;

    /**
     * Each holds one view that got a click listener, kept only so unbind can remove it. The three
     * layout rows are also activity fields; the other four views are not.
     */
    private View view2131230784;
    private View view2131230788;
    private View view2131230856;
    private View view2131230932;
    private View view2131230956;
    private View view2131231063;
    private View view2131231369;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
        target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTxt'", TextView.class);
        target.mIvArrowPhone = Utils.findRequiredViewAsType(source, R.id.iv_arrow_phone, "field 'mIvArrowPhone'", ImageView.class);
        target.mEmailTxt = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTxt'", TextView.class);
        target.mIvArrowEmail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_email, "field 'mIvArrowEmail'", ImageView.class);
        target.mIvArrowApprove = Utils.findRequiredViewAsType(source, R.id.iv_arrow_approve, "field 'mIvArrowApprove'", ImageView.class);
        target.mApproveTxt = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mApproveTxt'", TextView.class);
        target.mBankTxt = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTxt'", TextView.class);
        target.mWalletTxt = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mWalletTxt'", TextView.class);
        // This row is both an activity field and a click target, hence the message names both
        // field and method.
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'clickEvent'");
        target.mPhoneLayout = view;
        view2131231063 = view;
        // Debouncing drops rapid repeated taps before they reach clickEvent, which could otherwise
        // open the same route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout' and method 'clickEvent'");
        target.mEmailLayout = view;
        view2131230856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.approve_layout, "field 'mApproveLayout' and method 'clickEvent'");
        target.mApproveLayout = view;
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // Back, avatar, bank and wallet views only take clicks, so no activity field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_layout, "method 'clickEvent'");
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_layout, "method 'clickEvent'");
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_layout, "method 'clickEvent'");
        view2131231369 = view;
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
        PersonalCenterActivity target = this.target;
        // A second call fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released even if a later step throws.
        this.target = null;

        // Dropping the view references lets the views be collected; setData must not run after
        // this.
        target.mIvAvatar = null;
        target.mPhoneTxt = null;
        target.mIvArrowPhone = null;
        target.mEmailTxt = null;
        target.mIvArrowEmail = null;
        target.mIvArrowApprove = null;
        target.mApproveTxt = null;
        target.mBankTxt = null;
        target.mWalletTxt = null;
        target.mPhoneLayout = null;
        target.mEmailLayout = null;
        target.mApproveLayout = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the old target.
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131230856.setOnClickListener(null);
        view2131230856 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
    }
}
