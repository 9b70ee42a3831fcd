/*
 * Image carousel: a ViewPager of the images given to setImages, drawn by the image loader, with a
 * row of dots (banner style 0 hides them; indicator gravity 5 left, 7 right, else centred). With
 * auto play on it turns to the next page every delay ms, back to the first after the last, and a
 * tap reports the page's position to the OnBannerClickListener.
 */
package lorviren.hashcloud.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lorviren.hashcloud.utils.ScreenUtils;
import lorviren.hashcloud.view.banner.listener.OnBannerClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values; images, loader, style and gravity take effect at the next start(),
 * which rebuilds pages, adapter and dots.
 */
public class Banner extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * One page view per image, in image order; its size sets the adapter count, the dot count and
     * the turn wrap-around.
     */
    private List<View> mPageViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private FrescoImageLoader mImageLoader;
    private OnBannerClickListener mOnBannerClickListener;
    private int mBannerStyle = 1;
    private int mIndicatorGravity = 6;
    private boolean mIsAutoPlay = true;
    /**
     * Read each time the turn task is posted, so a new delay applies from the next turn.
     */
    private int mDelayTime = 3000;
    /**
     * Bound to the main looper, so turns run on the UI thread where the ViewPager may be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none the task stops reposting, which ends auto play until
            // startAutoPlay runs again.
            if (mPageViews.size() > 1) {
                // Wraps after the last page: with 3 pages and page 2 shown, (2 + 1) % 3 = 0 goes
                // back to the first.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPageViews.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added before the dot row, so the FrameLayout draws the dots over the
        // images.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        int padding = ScreenUtils.dip2px(context, 8);
        mIndicatorLayout.setPadding(padding, padding, padding, padding);
        addView(mIndicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot on the selected page, whether a swipe or the turn task
                // moved it.
                updateIndicator(position);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(FrescoImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        mImages = images;
    }

    /**
     * Only startAutoPlay reads this, so turning it off leaves an already posted turn in place.
     */
    public void isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
    }

    public void start() {
        // Dropping the old pages makes a second start rebuild instead of append; the image loader
        // must be set first, as it makes each page.
        mPageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            SimpleDraweeView view = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(i), view);
            // Each click listener keeps its own page index, and it reads the listener field at
            // click time, so the listener may be set after start.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerClickListener != null) {
                        mOnBannerClickListener.OnBannerClick(position);
                    }
                }
            });
            mPageViews.add(view);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing any pending turn first keeps repeated calls from stacking two timers.
        mHandler.removeCallbacks(mTurnTask);
        if (mIsAutoPlay) {
            mHandler.postDelayed(mTurnTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        // Value 5 puts the dots at the bottom left, 7 at the bottom right, and any other value,
        // the default 6 included, centres them.
        int gravity = mIndicatorGravity == 5 ? Gravity.LEFT : mIndicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        // Gravity is already set here, but no dots are made when the style is 0 or there are fewer
        // than two pages.
        if (mBannerStyle == 0 || mPageViews.size() < 2) {
            return;
        }
        int size = ScreenUtils.dip2px(getContext(), 6);
        for (int i = 0; i < mPageViews.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side leaves one full dot width between neighbouring dots.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicatorLayout.addView(dot, params);
        }
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        // The current dot is opaque white and the others white at about half alpha; with no dots
        // the loop does nothing.
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ((GradientDrawable) mIndicatorLayout.getChildAt(i).getBackground())
                    .setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPageViews.get(position);
            // Page views stay in mPageViews and are only attached or detached here, so the pager
            // never recreates them.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
