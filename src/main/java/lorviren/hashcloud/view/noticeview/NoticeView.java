/*
 * A vertical LinearLayout that runs a rolling ticker over adapter items. Two children, each one
 * item tall, are stacked. A self-reposting runnable slides both up by one item height every mGap
 * ms over mAnimDuration ms. When the animation ends, the top child is refilled with the next item
 * and moved to the bottom. mPosition, isStarted and mAdverHeight are shared between measuring,
 * scheduling and the animation end. setAdapter must come before start or setInitData, since both
 * read the adapter.
 */
package lorviren.hashcloud.view.noticeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import lorviren.hashcloud.R;

public class NoticeView extends LinearLayout
{
    /**
     * Delay in milliseconds between switches; the gap attribute can override it, as animDuration
     * can override the next field.
     */
    private int mGap = 4000;
    private int mAnimDuration = 1000;

    private NoticeAdapter mAdapter;

    private View mFirstView, mSecondView;

    /**
     * Index of the item bound most recently.
     */
    private int mPosition;

    private boolean isStarted;

    /**
     * Height in pixels of each child and the distance one switch scrolls.
     */
    private float mAdverHeight = 0; // 广告标签条的高度设定

    private Paint mPaint;

    private final float TEXTSIZE = 20;
    private final float jdAdverHeight = 50;

    public NoticeView(Context context)
    {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        setOrientation(LinearLayout.VERTICAL);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);
        // Converts 50dp to pixels; at density 3.0 this gives 150px.
        mAdverHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, jdAdverHeight, getResources().getDisplayMetrics());

        mGap = ta.getInteger(R.styleable.NoticeView_gap, mGap);
        mAnimDuration = ta.getInteger(R.styleable.NoticeView_animDuration, mAnimDuration);
        ta.recycle();
    }

    public void setAdapter(NoticeAdapter adapter)
    {
        mAdapter = adapter;
        setupAdapter();
    }

    public void start()
    {
        // With fewer than two items nothing is scheduled. Removing callbacks first keeps a single
        // pending runnable.
        if (!isStarted && mAdapter.getCount() > 1)
        {
            isStarted = true;
            removeCallbacks(mRunnable);
            postDelayed(mRunnable, mGap);
        }
    }

    public void setInitData()
    {
        // Posts with no delay, so the first switch comes without waiting mGap. The runnable then
        // reposts itself but leaves isStarted unset, so a later start() removes that chain and
        // schedules a delayed one.
        if (mAdapter.getCount() > 1) post(mRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the view sets its own layout height to mAdverHeight; otherwise the
        // measured height becomes the scroll distance.
        if (LayoutParams.WRAP_CONTENT == getLayoutParams().height)
        {

            getLayoutParams().height = (int) mAdverHeight;
        }
        else
        {
            mAdverHeight = getMeasuredHeight();

        }
        if (null != mFirstView)
        {
            // Each child gets one item height, so the second child sits just below the visible
            // area.
            mFirstView.getLayoutParams().height = (int) mAdverHeight;
        }
        if (null != mSecondView)
        {
            mSecondView.getLayoutParams().height = (int) mAdverHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mPaint.setColor(Color.WHITE);

        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE, getResources()
                .getDisplayMetrics()));

        mPaint.setStyle(Paint.Style.STROKE);

    }

    public void stop()
    {
        // Only pending switches are removed; an animation already running still finishes and
        // rotates the children.
        removeCallbacks(mRunnable);
        isStarted = false;
    }

    private void setupAdapter()
    {
        // Children are rebuilt from scratch each time an adapter is set.
        removeAllViews();

        if (mAdapter.getCount() == 1)
        {
            mFirstView = mAdapter.getView(NoticeView.this);
            mAdapter.setItem(mFirstView, mAdapter.getItem(0));
            addView(mFirstView);
        }
        else
        {
            mFirstView = mAdapter.getView(NoticeView.this);
            mSecondView = mAdapter.getView(NoticeView.this);
            mAdapter.setItem(mFirstView, mAdapter.getItem(0));
            mAdapter.setItem(mSecondView, mAdapter.getItem(1));
            addView(mFirstView);
            addView(mSecondView);
            // Items 0 and 1 are already bound, so the first switch binds item 2.
            mPosition = 1;
            // Clears the flag so start() can schedule again for the new adapter.
            isStarted = false;
        }

    }

    private class AnimRunnable implements Runnable
    {
        @Override
        public void run()
        {
            performSwitch();
            // Reposts until stop() removes it; the delay counts from when the animation starts,
            // not when it ends.
            postDelayed(this, mGap);
        }
    }

    private AnimRunnable mRunnable = new AnimRunnable();

    private void performSwitch()
    {

        // Both children move up by mAdverHeight from their current offset; because the offsets are
        // reset to 0 afterwards, each switch starts from 0.
        ObjectAnimator aniFirst = ObjectAnimator.ofFloat(mFirstView, "translationY", mFirstView.getTranslationY()
                - mAdverHeight);
        ObjectAnimator aniSecond = ObjectAnimator.ofFloat(mSecondView, "translationY", mSecondView.getTranslationY()
                - mAdverHeight);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(aniFirst, aniSecond);
        set.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                mFirstView.setTranslationY(0);
                mSecondView.setTranslationY(0);

                // Child 0 has scrolled out of view; it receives the next item and is moved to
                // index 1, below the visible child.
                View view = getChildAt(0);
                mPosition++;

                // With 3 items, mPosition goes 1→2 (binds item 2), then 3 (binds item 0, since 3 %
                // 3 = 0), so the list wraps around.
                mAdapter.setItem(view, mAdapter.getItem(mPosition % mAdapter.getCount()));
                removeView(view);
                addView(view, 1);
            }
        });
        set.setDuration(mAnimDuration);
        set.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Stops the self-reposting runnable once the view leaves the window.
        stop();
    }  @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
