/*
 * Attaches AppBarStateChangeListener callbacks to an AppBarLayout so views are shown or hidden as
 * it reaches the expanded, collapsed or in-between state. Each method adds a new offset listener
 * on every call, so calling one twice on the same layout registers two listeners.
 */
package lorviren.hashcloud.utils;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;

public class AppBarStateChangeUtils {

    /**
     * 监听AppBarLayout状态变化，一般用于展开时隐藏，收缩时显示其他view(如toolbar)
     */
    public static void stateChangedListener(AppBarLayout appBarLayout, final View targetView) {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Only the fully collapsed state shows targetView; expanded and every intermediate
                // state hide it, so it appears just when the bar is completely collapsed.
                if (state == State.EXPANDED) {
                    //展开时执行
                    targetView.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //收缩时执行
                    targetView.setVisibility(View.VISIBLE);
                } else {
                    //空闲时执行
                    targetView.setVisibility(View.GONE);
                }
            }
        });
    }


    public static void stateChangedTipListener(AppBarLayout appBarLayout, final View titleView, final View tipView) {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // The two views are always toggled opposite each other: tipView shows whenever
                // titleView is hidden, including the intermediate state.
                if (state == State.EXPANDED) {
                    //展开时执行
                    titleView.setVisibility(View.GONE);
                    tipView.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //收缩时执行
                    titleView.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.GONE);
                } else {
                    //空闲时执行
                    titleView.setVisibility(View.GONE);
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
