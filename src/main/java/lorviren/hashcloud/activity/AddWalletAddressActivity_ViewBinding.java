/*
 * Connects AddWalletAddressActivity's annotated fields to views in its layout and routes clicks on
 * four views to clickEvent. The constructor looks up each id under the given root and stores the
 * views in the activity's fields. It also keeps the four click targets in its own fields so that
 * unbind can detach their listeners. unbind runs after construction and only once; it clears both
 * the activity's fields and those listeners.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWalletAddressActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private AddWalletAddressActivity target;

    /**
     * Click targets kept only so that unbind can remove their listeners.
     */
    private View view7f0801eb;
    private View view7f08027b;
    private View view7f08019c;
    private View view7f0800ec;

    @UiThread
    public AddWalletAddressActivity_ViewBinding(AddWalletAddressActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWalletAddressActivity_ViewBinding(final AddWalletAddressActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups throw when an id is missing or has the wrong view type,
        // so the layout and these fields must stay in step.
        target.mBarTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitleTxt'", TextView.class);
        // tv_cut_down is both a field and a click target: it is looked up once, cast for the field
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cut_down, "field 'mCutDownTxt' and method 'clickEvent'");
        target.mCutDownTxt = Utils.castView(view, R.id.tv_cut_down, "field 'mCutDownTxt'", TextView.class);
        view7f0801eb = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the re-enable task it posts, then forwards the click to clickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_style_layout, "field 'mVerifyStyleLayout' and method 'clickEvent'");
        target.mVerifyStyleLayout = Utils.castView(view, R.id.verify_style_layout, "field 'mVerifyStyleLayout'", RelativeLayout.class);
        view7f08027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.mEtBtcAddress = Utils.findRequiredViewAsType(source, R.id.et_btc_address, "field 'mEtBtcAddress'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
        target.mVerifyStyleTxt = Utils.findRequiredViewAsType(source, R.id.tv_verify_style, "field 'mVerifyStyleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_layout, "field 'mSubmitLayout' and method 'clickEvent'");
        // The submit field is typed as a plain View, so no cast is needed.
        target.mSubmitLayout = view;
        view7f08019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mUserNameTxt'", TextView.class);
        // The back icon has no field; only its listener is installed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
        view7f0800ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading and then clearing target before anything else makes a repeated call throw
        // instead of touching fields that are already null.
        AddWalletAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTitleTxt = null;
        target.mCutDownTxt = null;
        target.mVerifyStyleLayout = null;
        target.mEtBtcAddress = null;
        target.mEtPhone = null;
        target.mEtAuthCode = null;
        target.mVerifyStyleTxt = null;
        target.mSubmitLayout = null;
        target.mIvArrow = null;
        target.mUserNameTxt = null;

        // Detaching the listeners drops the views' references back to the activity through the
        // anonymous click handlers.
        view7f0801eb.setOnClickListener(null);
        view7f0801eb = null;
        view7f08027b.setOnClickListener(null);
        view7f08027b = null;
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f0800ec.setOnClickListener(null);
        view7f0800ec = null;
    }
}
