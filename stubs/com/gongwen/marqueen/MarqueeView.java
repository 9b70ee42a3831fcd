/*
 * Stand-in for MarqueeView: a ViewFlipper over the views a MarqueeFactory made, sliding up to the next
 * one every 3 s while flipping; a tap on the shown item reports it with its data element and position.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        removeAllViews();
        List<? extends View> views = factory.getMarqueeViews();
        List<?> datas = factory.getData();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final Object data = datas.get(i);
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClickListener(v, data, position);
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void showNext() {
        // One item or none: nothing to flip to yet, but the next turn stays scheduled.
        if (getChildCount() > 1) super.showNext();
        else if (isFlipping()) { stopFlipping(); startFlipping(); }
    }
}
