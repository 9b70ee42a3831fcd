/*
 * Fills a ProductFragment's view fields from the inflated layout and clears them in unbind. The
 * constructor looks up the list, the app bar, eight header text views and the refresh layout by id
 * inside source. Every lookup is required, so a missing id or a view of the wrong type makes Utils
 * throw and the constructor stops partway. No listeners are attached, so unbind only has to
 * release the fragment reference and null each field.
 */
package lorviren.hashcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 *
 * @FileName: lorviren.hashcloud.fragment.ProductFragment_ViewBinding.java
 */

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;

    @UiThread
    public ProductFragment_ViewBinding(ProductFragment target, View source) {
        this.target = target;

        // Each field is assigned in turn, so if one lookup throws, the fields set before it stay
        // set on the fragment.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCalculateTxt = Utils.findRequiredViewAsType(source, R.id.tv_calculate, "field 'mCalculateTxt'", TextView.class);
        target.mHashUnitTxt = Utils.findRequiredViewAsType(source, R.id.tv_hash_unit, "field 'mHashUnitTxt'", TextView.class);
        target.mDayTxt = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mDayTxt'", TextView.class);
        target.mHourTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mHourTxt'", TextView.class);
        target.mDifficultyTxt = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'mDifficultyTxt'", TextView.class);
        target.mDifficultyUnitTxt = Utils.findRequiredViewAsType(source, R.id.tv_difficulty_unit, "field 'mDifficultyUnitTxt'", TextView.class);
        target.mEveryBtcTxt = Utils.findRequiredViewAsType(source, R.id.tv_every_btc, "field 'mEveryBtcTxt'", TextView.class);
        target.mCurrentPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'mCurrentPriceTxt'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductFragment target = this.target;
        // Guards against a second unbind, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the fragment no longer holds the view tree; the fragment must
        // not touch these views after unbind, because each field is now null.
        target.mRecyclerView = null;
        target.mAppBarLayout = null;
        target.mCalculateTxt = null;
        target.mHashUnitTxt = null;
        target.mDayTxt = null;
        target.mHourTxt = null;
        target.mDifficultyTxt = null;
        target.mDifficultyUnitTxt = null;
        target.mEveryBtcTxt = null;
        target.mCurrentPriceTxt = null;
        target.mRefreshLayout = null;
    }
}
