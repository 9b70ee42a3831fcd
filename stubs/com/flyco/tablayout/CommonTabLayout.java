/*
 * Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal-width text tabs built from the
 * entities, the current one highlighted and underlined; a tap selects a tab and reports it.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF2D7BF4;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final Paint mIndicatorPaint = new Paint();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The colors are fixed here and no tl_ attribute in attrs is read, unlike FlycoTabLayout,
        // which takes indicator and text colors from them.
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // In this stub an empty list just removes every tab, unlike FlycoTabLayout, which throws
        // IllegalStateException for a null or empty list.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) mListener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(mCurrentTab, Math.max(0, tabEntities.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab == null) return;
        float height = 2 * getResources().getDisplayMetrics().density;
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }
}
