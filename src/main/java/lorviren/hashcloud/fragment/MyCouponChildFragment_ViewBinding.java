/*
 * Binds a MyCouponChildFragment to its inflated layout. The constructor looks up the refresh
 * layout, the list, the switch text and the no-data view inside source and stores them in the
 * fragment's fields. It also attaches a listener that forwards taps on the switch text to
 * clickEvent. unbind reverses all of this once; a second call throws because target is already
 * null.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 *
 * @FileName:
 *          lorviren.hashcloud.fragment.MyCouponChildFragment_ViewBinding.java
 */

public class MyCouponChildFragment_ViewBinding implements Unbinder {
    private MyCouponChildFragment target;

    private View view2131231314;

    @UiThread
    public MyCouponChildFragment_ViewBinding(final MyCouponChildFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Found once as a plain View and then cast, so the same instance fills mSwitchTxt and also
        // receives the click listener; Utils throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mSwitchTxt' and method 'clickEvent'");
        target.mSwitchTxt = Utils.castView(view, R.id.tv_switch, "field 'mSwitchTxt'", TextView.class);
        view2131231314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mSwitchTxt = null;
        target.mNoDataLayout = null;

        // The listener is removed through the kept view2131231314 reference because mSwitchTxt on
        // the fragment was already nulled above.
        view2131231314.setOnClickListener(null);
        view2131231314 = null;
    }
}
