/*
 * Shows three full-screen guide images in a ViewPager and leaves the screen only when the user
 * taps the image on the last page. Page changes set the clickable flag, and taps read it. The
 * is_to_main intent extra, which defaults to true, decides whether leaving also opens the main
 * screen or only finishes this one. The inner adapter serves the same three ImageView instances by
 * position, adding and removing them from the pager as pages are created and destroyed.
 */
package lorviren.hashcloud.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/guide")
public class GuideActivity extends BaseActivity implements  ViewPager.OnPageChangeListener, View.OnClickListener{


    private ViewPagerAdapter mViewPagerAdapter;
    private int[] mGuidePagePath = {R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3};
    /**
     * Starts false because onPageSelected is not called for the first page shown, so taps on page
     * one do nothing.
     */
    private Boolean clickable = false;
    private Boolean isToMain;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initVariables() {

        isToMain = getIntent().getBooleanExtra("is_to_main",true);
        List<ImageView> viewList = new ArrayList<>();
        // Each image gets this activity as its click listener; onClick ignores the tap unless the
        // last page is selected.
        for (int i = 0; i < mGuidePagePath.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(mGuidePagePath[i]);
            imageView.setOnClickListener(this);
            viewList.add(imageView);
        }
        mViewPagerAdapter = new ViewPagerAdapter(viewList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images the last index is 2. Landing on it enables taps, and swiping back to 0
        // or 1 turns them off again.
        if (position == mGuidePagePath.length -1) {

            clickable = true;
        } else {

            clickable = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (clickable) {

            if(isToMain){
                // Navigation is requested before finishing, so the main screen opens with the
                // slide transition as this one closes.
                ARouter.getInstance().build("/activity/main")
                        .withTransition(R.anim.slide_left_in, R.anim.slide_immobility)
                        .navigation();
                AppJumpManager.getAppManager().finishCurrentActivity(GuideActivity.this);
            }else{
                AppJumpManager.getAppManager().finishCurrentActivity(GuideActivity.this);
            }

        }
    }


    public class ViewPagerAdapter extends PagerAdapter {

        private List<ImageView> mViewList;

        public ViewPagerAdapter(List<ImageView> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached instance that instantiateItem added, so it can be added
            // again when the page comes back.
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }
    }
}
