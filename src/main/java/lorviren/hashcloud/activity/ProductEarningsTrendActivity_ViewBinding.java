/*
 * Connects ProductEarningsTrendActivity to its layout: it looks up each annotated view by id,
 * stores it in the activity's field and sends clicks on the two range labels and the back icon to
 * clickEvent. The click listeners are DebouncingOnClickListener instances. unbind clears the
 * fields and detaches the listeners, and it may run only once per binding.
 */
package lorviren.hashcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class ProductEarningsTrendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as already cleared.
     */
    private ProductEarningsTrendActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View view2131231268;

    private View view2131231269;

    private View view2131230956;

    @UiThread
    public ProductEarningsTrendActivity_ViewBinding(ProductEarningsTrendActivity target) {
        // Binds against the activity window's decor view, so every id is searched in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductEarningsTrendActivity_ViewBinding(final ProductEarningsTrendActivity target,
                                                View source) {
        this.target = target;

        View view;
        // A required lookup: Butter Knife fails with an exception naming the field if the id is
        // absent or the view is of the wrong type.
        target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mLineChartView'", LineChartView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field binding and the click binding for the same view.
        view = Utils.findRequiredView(source, R.id.tv_near_seven, "field 'mNearSevenTxt' and method 'clickEvent'");
        target.mNearSevenTxt = Utils.castView(view, R.id.tv_near_seven, "field 'mNearSevenTxt'", TextView.class);
        view2131231268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_near_thirty, "field 'mNearThirtyTxt' and method 'clickEvent'");
        target.mNearThirtyTxt = Utils.castView(view, R.id.tv_near_thirty, "field 'mNearThirtyTxt'", TextView.class);
        view2131231269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // Only the click is bound here; no field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
        view2131230956 = view;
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
        ProductEarningsTrendActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineChartView = null;
        target.mAppBarLayout = null;
        target.mRefreshLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mNearSevenTxt = null;
        target.mNearThirtyTxt = null;

        // Removing the listeners stops these views from holding the activity through the click
        // callbacks.
        view2131231268.setOnClickListener(null);
        view2131231268 = null;
        view2131231269.setOnClickListener(null);
        view2131231269 = null;
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
    }
}
