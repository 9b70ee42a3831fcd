/*
 * Copies the recycler view and the empty-state view of an EarningsTrendChildFragment into its
 * fields, failing when either id is missing from the source view. unbind drops the target first,
 * so a second call throws, then nulls both fields.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EarningsTrendChildFragment_ViewBinding implements Unbinder {
    private EarningsTrendChildFragment target;

    @UiThread
    public EarningsTrendChildFragment_ViewBinding(EarningsTrendChildFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EarningsTrendChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoDataLayout = null;
    }
}
