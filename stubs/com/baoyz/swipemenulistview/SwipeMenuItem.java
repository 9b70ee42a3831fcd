/* Stand-in for SwipeMenuListView's SwipeMenuItem: one button of a row menu (background drawable, width in px). */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private int mBackground;
    private int mWidth;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        mBackground = resId;
    }

    public int getBackground() {
        return mBackground;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
