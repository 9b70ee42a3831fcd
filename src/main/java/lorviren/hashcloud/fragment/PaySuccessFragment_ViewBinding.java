/*
 * Routes taps on a PaySuccessFragment's complete button to its clickEvent, and detaches that
 * listener in unbind, which may be called only once.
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
 * @FileName: lorviren.hashcloud.fragment.PaySuccessFragment_ViewBinding.java
 */

public class PaySuccessFragment_ViewBinding implements Unbinder {
    private PaySuccessFragment target;

    private View view2131231199;

    @UiThread
    public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'clickEvent'");
        view2131231199 = view;
        // The debouncing listener passes the tapped view on, so clickEvent can check its id.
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
        PaySuccessFragment target = this.target;
        // After this line target is null, so any later unbind throws the IllegalStateException
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the anonymous class's hold on the fragment it captured.
        view2131231199.setOnClickListener(null);
        view2131231199 = null;
    }
}
