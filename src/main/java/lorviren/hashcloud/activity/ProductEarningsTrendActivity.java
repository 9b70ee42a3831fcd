/*
 * Shows a chart of income over the last 7 or 30 days above a six-tab pager, with one child
 * fragment per status code. The day-range labels, loadData and pull-to-refresh all go through
 * nearDaysSwitch, which highlights the chosen label and asks ProductPresenter for the trend. The
 * result returns to onGetProductIncomeTrend, which draws one chart line per non-empty entry. A
 * refresh also calls loadData on every child fragment, and it is allowed only while the app bar is
 * fully expanded. initViews hides the chart and opens a loading dialog, and onRequestComplete
 * closes it.
 */
package lorviren.hashcloud.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.ProductIncomeTrendListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.data.TabEntity;
import lorviren.hashcloud.fragment.EarningsTrendChildFragment;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.ProductIncomeTrendRes;
import lorviren.hashcloud.presenter.ProductPresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

@Route(path = "/activity/earnings_trend")
public class ProductEarningsTrendActivity extends BaseActivity implements ProductIncomeTrendListener {

    @BindView(R.id.tabLayout)
    CommonTabLayout mTabLayout;

    /**
     * Built in initTabLayout, one entry per title, in title order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Index-aligned with mStatus: tab i shows the fragment created with mStatus[i], so tab 1 maps
     * to status "4". Both arrays must keep the same length and order.
     */
    private String[] mTitles = {"运行中", "待运行", "转让中", "已转让", "已结束", "体验"};

    private String[] mStatus = {"0", "4", "1", "2", "3", "5"};

    /**
     * Holds one fragment per title in tab order. MyPagerAdapter serves them by position, and
     * refreshFragmentData casts each one back to EarningsTrendChildFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ProductPresenter mProductPresenter;

    /**
     * After initVariables this points only at the last fragment created. Every fragment, this one
     * included, is also in mFragments.
     */
    private EarningsTrendChildFragment mEarningsTrendChildFragment;

    @BindView(R.id.tv_near_seven)
    TextView mNearSevenTxt;

    @BindView(R.id.tv_near_thirty)
    TextView mNearThirtyTxt;

    @BindView(R.id.lineChartView)
    LineChartView mLineChartView;

    private ArrayList<Double> yList;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Shared by every initLineChart call for one response, so the chart can show several lines at
     * once. It is cleared when the next non-empty response arrives.
     */
    private List<Line> mLines = new ArrayList<>();

    /**
     * The selected range, 7 by default. loadData resends this value, so a refresh keeps whichever
     * range the user picked.
     */
    private int mDays = 7;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_earnings_trend;
    }

    @Override
    protected void initVariables() {
        mProductPresenter = new ProductPresenter();
        // Each fragment gets its status code under the "earnings_trend_type" argument key before
        // it is added to the pager list.
        for (int i = 0; i < mTitles.length; i++) {
            mEarningsTrendChildFragment = new EarningsTrendChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("earnings_trend_type", mStatus[i]);
            mEarningsTrendChildFragment.setArguments(bundle);
            mFragments.add(mEarningsTrendChildFragment);
        }
        // The adapter reads mFragments, so the list must be filled before this call.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initTabLayout();
        // A refresh reloads the chart and every tab fragment. The spinner is stopped after a fixed
        // 500 ms, whether or not the requests have finished.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                refreshFragmentData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        // Moves the refresh spinner's end position 150 dp down, converted to pixels for this
        // screen.
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dip2px(this, 150));
        // Swipe refresh is enabled only in the EXPANDED state. In any other app-bar state the
        // refresh gesture is disabled.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // The chart stays hidden until a non-empty trend response makes it visible.
        mLineChartView.setVisibility(View.GONE);
        showLoadingDialog();
    }

    @Override
    protected void loadData() {
        nearDaysSwitch(mDays);
    }

    /**
     * Casts every list entry, which relies on mFragments holding only EarningsTrendChildFragment
     * instances.
     */
    private void refreshFragmentData() {
        for (int i = 0; i < mFragments.size(); i++) {
            ((EarningsTrendChildFragment) mFragments.get(i)).loadData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_near_seven, R.id.tv_near_thirty})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;

            case R.id.tv_near_seven:
                nearDaysSwitch(7);
                break;

            case R.id.tv_near_thirty:
                nearDaysSwitch(30);
                break;
        }
    }

    /**
     * Stores the range, highlights the matching label and requests data. A value other than 7 or
     * 30 leaves both labels as they were but is still sent; for example, 14 would request "14".
     */
    private void nearDaysSwitch(int days) {
        mDays = days;
        // The selected label gets full white text and the selected state, and the other label is
        // dimmed to white_50.
        if (mDays == 7) {
            mNearSevenTxt.setTextColor(getResources().getColor(R.color.white));
            mNearSevenTxt.setSelected(true);
            mNearThirtyTxt.setTextColor(getResources().getColor(R.color.white_50));
            mNearThirtyTxt.setSelected(false);
        } else if (mDays == 30) {
            mNearSevenTxt.setTextColor(getResources().getColor(R.color.white_50));
            mNearSevenTxt.setSelected(false);
            mNearThirtyTxt.setTextColor(getResources().getColor(R.color.white));
            mNearThirtyTxt.setSelected(true);
        }
        mProductPresenter.getProductIncomeTrend(String.valueOf(mDays), this);
    }


    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        // Tab clicks move the pager, and page swipes move the tab indicator, keeping the two in
        // step in both directions.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * Positions map directly into mFragments and mTitles, so the page count and titles follow the
     * same order as the tabs.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetProductIncomeTrend(List<ProductIncomeTrendRes.ProductIncomeTrendData> incomeTrendList) {
        // A null or empty response hides the chart. Any lines from earlier responses stay in
        // mLines until the next non-empty response clears them.
        if (incomeTrendList == null || incomeTrendList.size() == 0) {
            mLineChartView.setVisibility(View.GONE);
        } else {
            mLines.clear();
            for (int j = 0; j < incomeTrendList.size(); j++) {
                // Each trend entry becomes one line. Entries whose list is null or empty are
                // skipped and add no line.
                List<ProductIncomeTrendRes.UserIncomeVO> income = incomeTrendList.get(j).getList();
                if (income != null && income.size() != 0) {
                    List<AxisValue> axisXValues = new ArrayList<>();
                    List<PointValue> pointValues = new ArrayList<>();
                    for (int i = 0; i < income.size(); i++) {
                        ProductIncomeTrendRes.UserIncomeVO userIncomeVO = income.get(i);
                        // The x coordinate is the point's index, not its time. With 7 points x
                        // runs from 0 to 6, and each x is labelled with the month and day taken
                        // from incomeTime, parsed as a long; a non-numeric incomeTime throws
                        // NumberFormatException.
                        axisXValues.add(new AxisValue(i).setLabel(FormatUtil.formatMonthAndDay2(Long.parseLong(userIncomeVO.getIncomeTime()))));
                        pointValues.add(new PointValue(i, (float)userIncomeVO.getIncome()));
                    }
                    // Each call rebuilds the chart data from every line collected so far. The
                    // x-axis labels come from whichever entry was processed last.
                    initLineChart(pointValues,axisXValues);
                }
            }
            mLineChartView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestComplete(int code) {
        hideLoadingDialog();
    }

    /**
     * Styles a new line, appends it to the shared mLines and replaces the chart data with all
     * lines plus fresh axes. Then it resets the visible window to the start.
     */
    private void initLineChart(List<PointValue> pointValues,List<AxisValue> axisXValues) {

        Line line = new Line(pointValues).setColor(ContextCompat.getColor(this, R.color.color15));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(false);
        // Value labels are shown only for a point the user has selected.
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setPointRadius(4);
        mLines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(mLines);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(getResources().getColor(R.color.white_30));
        axisX.setTextSize(11);
        axisX.setAutoGenerated(true);
        axisX.setMaxLabelChars(6);
        axisX.setValues(axisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);

        //纵坐标
        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setMaxLabelChars(8);
        axisY.setAutoGenerated(true);
        axisY.setTextSize(9);
        axisY.setTextColor(getResources().getColor(R.color.white_30));

        data.setAxisYLeft(axisY);

        // Zoom and scroll work only horizontally, with zoom capped at 50, so long ranges can be
        // panned inside the scrolling container.
        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setMaxZoom(50);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        mLineChartView.setLineChartData(data);
        mLineChartView.setVisibility(View.VISIBLE);

        // The window copies the full data bounds and then narrows x to 0..5, so about six points
        // show at first. With 30 days (x 0..29) the user scrolls to see the rest.
        Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        v.left = 0;
        v.right = 5;
        mLineChartView.setCurrentViewport(v);
    }
}
