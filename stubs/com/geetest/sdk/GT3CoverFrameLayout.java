/*
 * Stand-in for the captcha vendor's SDK part: the layer TouchTracker puts round an activity's content
 * (child 0 of the decor view). It passes the touches it sees to TouchTracker: a press starts a record,
 * a release adds to it.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GT3CoverFrameLayout extends FrameLayout {
    public GT3CoverFrameLayout(Activity activity, ViewGroup decor) {
        super(activity);
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content, content.getLayoutParams());
        decor.addView(this, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TouchTracker.getInstance().onTouchDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            TouchTracker.getInstance().onTouchUp(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
