/*
 * Messages: two MessageChildFragment pages (message_type 0 system, 1 activity) in a ViewPager under
 * two tabs whose unread dots the fragments set through showDot/hideDot.
 */
package lorviren.hashcloud.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.fragment.MessageChildFragment;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/message")
public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_system_message)
    TextView mSystemTxt;
    @BindView(R.id.tv_activity_message)
    TextView mActivityTxt;
    @BindView(R.id.view_dot_system)
    View mSystemDot;
    @BindView(R.id.view_dot_activity)
    View mActivityDot;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initVariables() {
        // Set up in initVariables, which BaseActivity runs after binding views, so mViewPager is
        // already bound.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new MessageChildFragment whose message_type argument equals its
                // position, 0 for system and 1 for activity; FragmentPagerAdapter calls getItem
                // only when it holds no fragment for that position yet.
                MessageChildFragment fragment = new MessageChildFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("message_type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must stay in step with the two tabs handled in selectTab and clickEvent.
                return 2;
            }
        });
        // Keeps the tab highlight in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initViews() {
        // Highlights the first tab at start, since onPageSelected is not called for the initial
        // page.
        selectTab(0);
    }

    @Override
    protected void loadData() {

    }

    private void selectTab(int index) {
        mSystemTxt.setSelected(index == 0);
        mActivityTxt.setSelected(index == 1);
    }

    /**
     * @param index 0系统消息 1活动消息
     */
    public void showDot(int index) {
        (index == 1 ? mActivityDot : mSystemDot).setVisibility(View.VISIBLE);
    }

    /**
     * Any index other than 1, including out-of-range values, hides the system dot.
     */
    public void hideDot(int index) {
        (index == 1 ? mActivityDot : mSystemDot).setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_system_message, R.id.tv_activity_message})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
            case R.id.tv_system_message:
                // Changing the page fires onPageSelected, which updates the tabs, so the click
                // does not call selectTab itself.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_activity_message:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
