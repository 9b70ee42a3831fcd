/*
 * Connects the two buttons of a PayFailedFragment layout to its clickEvent through debouncing
 * click listeners, and removes those listeners again in unbind. No view fields are assigned on the
 * fragment, so only the two button references are kept here.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 *
 * @FileName: lorviren.hashcloud.fragment.PayFailedFragment_ViewBinding.java
 */

public class PayFailedFragment_ViewBinding implements Unbinder {
    private PayFailedFragment target;

    /**
     * Kept so unbind can detach the listeners; both are set by the constructor, which must run
     * before unbind.
     */
    private View view2131231288;
    private View view2131231178;

    @UiThread
    public PayFailedFragment_ViewBinding(final PayFailedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'clickEvent'");
        view2131231178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_list, "method 'clickEvent'");
        view2131231288 = view;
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
        PayFailedFragment target = this.target;
        // Marks the binding as released before anything else, so a repeated unbind fails fast
        // instead of touching the already cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131231178.setOnClickListener(null);
        view2131231178 = null;
        view2131231288.setOnClickListener(null);
        view2131231288 = null;
    }
}
