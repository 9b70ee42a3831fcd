/*
 * Copies the views of a ConsoleFragment layout into the fragment's fields and later clears them
 * again. The constructor looks up each required view by id inside the source view, casting where a
 * type is given. It also attaches a debounced click listener to the find-more layout that forwards
 * to the fragment's clickEvent. unbind reverses this: it drops the target first so a second call
 * throws, nulls every field, then detaches the click listener from the kept view. Both steps are
 * marked to run on the UI thread.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.LineChartView;

public class ConsoleFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null here is what marks the bindings as already
     * cleared.
     */
    private ConsoleFragment target;

    /**
     * Keeps the clickable view so unbind can still remove its listener after
     * target.mFindMoreLayout has been set to null.
     */
    private View view2131230887;

    @UiThread
    public ConsoleFragment_ViewBinding(final ConsoleFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws, and the message names the quoted
        // field, rather than leaving the field null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mLineChartView'", LineChartView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        // Looked up untyped because the field is a plain View; the description names both the
        // field and the method so a lookup failure points at each.
        view = Utils.findRequiredView(source, R.id.find_more_layout, "field 'mFindMoreLayout' and method 'clickEvent'");
        target.mFindMoreLayout = view;
        view2131230887 = view;
        // The debouncing listener lets rapid repeated taps reach clickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickEvent(clicked);
            }
        });
        target.mIncomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTxt'", TextView.class);
        target.mExpendTxt = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'mExpendTxt'", TextView.class);
        target.mComputeEnergyTxt = Utils.findRequiredViewAsType(source, R.id.tv_suanli, "field 'mComputeEnergyTxt'", TextView.class);
        target.mRunningTxt = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'mRunningTxt'", TextView.class);
        target.mMakeOverTxt = Utils.findRequiredViewAsType(source, R.id.tv_make_over, "field 'mMakeOverTxt'", TextView.class);
        target.mEndedTxt = Utils.findRequiredViewAsType(source, R.id.tv_ended, "field 'mEndedTxt'", TextView.class);
        target.mEarningsTxt = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mEarningsTxt'", TextView.class);
        target.mYesterdayEarningsTxt = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'mYesterdayEarningsTxt'", TextView.class);
        target.mTotalChargeTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_charge, "field 'mTotalChargeTxt'", TextView.class);
        target.mYesterdayFeeTxt = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_fee, "field 'mYesterdayFeeTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsoleFragment target = this.target;
        // A second unbind fails here instead of silently nulling fields of a fragment that has
        // since been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mLineChartView = null;
        target.mScrollView = null;
        target.mFindMoreLayout = null;
        target.mIncomeTxt = null;
        target.mExpendTxt = null;
        target.mComputeEnergyTxt = null;
        target.mRunningTxt = null;
        target.mMakeOverTxt = null;
        target.mEndedTxt = null;
        target.mEarningsTxt = null;
        target.mYesterdayEarningsTxt = null;
        target.mTotalChargeTxt = null;
        target.mYesterdayFeeTxt = null;

        // Cleared through the kept reference, because the fragment's own field was nulled a few
        // lines above.
        view2131230887.setOnClickListener(null);
        view2131230887 = null;
    }
}
