/*
 * Connects AdviceActivity's refresh layout and list fields to its layout and forwards clicks on
 * the back icon and the submit-question button to clickEvent. The constructor throws if a required
 * id is missing. unbind reverses all of this and throws if called a second time.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdviceActivity_ViewBinding implements Unbinder {
    private AdviceActivity target;

    /**
     * The two click targets have no fields in the activity; they are kept here only so unbind can
     * detach their listeners.
     */
    private View view7f0800ec;
    private View view7f08024d;

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
        view7f0800ec = view;
        // Each debounced listener forwards to the same clickEvent, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_question, "method 'clickEvent'");
        view7f08024d = view;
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
        AdviceActivity target = this.target;
        // Clearing target first is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view7f0800ec.setOnClickListener(null);
        view7f0800ec = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
    }
}
