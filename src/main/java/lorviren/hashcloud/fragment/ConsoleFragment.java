/*
 * Runs the console screen. It asks ConsolePresenter for total power and income and for the
 * compute-center summary, then fills text views from the two callbacks. The daily income list is
 * drawn as a curve that scrolls sideways. Pull-to-refresh reruns both requests and is enabled only
 * while the app bar is fully expanded. A login event on EventBus triggers a delayed reload. All
 * views come from ButterKnife, so the code relies on BaseFragment binding them before
 * initVariables runs.
 */
package lorviren.hashcloud.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import lorviren.hashcloud.Interface.AppBarStateChangeListener;
import lorviren.hashcloud.Interface.ConsoleHeadListener;
import lorviren.hashcloud.Interface.GetComputerCenterListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.eventbus.EventBusHelper;
import lorviren.hashcloud.net.data.response.GetComputerCenterRes;
import lorviren.hashcloud.net.data.response.GetTotalComputerPowerAndIncomeRes;
import lorviren.hashcloud.presenter.ConsolePresenter;
import lorviren.hashcloud.utils.FormatUtil;
import lorviren.hashcloud.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsoleFragment extends BaseFragment implements ConsoleHeadListener,
        GetComputerCenterListener {
    private Context mContext;
    private ConsolePresenter mConsolePresenter;
    @BindView(R.id.find_more_layout)
    View mFindMoreLayout;
    @BindView(R.id.tv_yesterday_earnings)
    TextView mYesterdayEarningsTxt;
    @BindView(R.id.tv_yesterday_fee)
    TextView mYesterdayFeeTxt;
    @BindView(R.id.tv_earnings)
    TextView mEarningsTxt;
    @BindView(R.id.tv_total_charge)
    TextView mTotalChargeTxt;
    @BindView(R.id.tv_income)
    TextView mIncomeTxt;
    @BindView(R.id.tv_expend)
    TextView mExpendTxt;
    @BindView(R.id.tv_suanli)
    TextView mComputeEnergyTxt;
    @BindView(R.id.tv_running)
    TextView mRunningTxt;
    @BindView(R.id.tv_make_over)
    TextView mMakeOverTxt;
    @BindView(R.id.tv_ended)
    TextView mEndedTxt;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lineChartView)
    LineChartView mLineChartView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Last app bar state from the offset listener. It stays null until the first report, and
     * scrolling keeps refresh disabled until then.
     */
    private AppBarStateChangeListener.State mState;
    //今日收益表的y坐标刻度值
    private ArrayList<Double> yList;
    //点集合
    private List<PointValue> mPointValues = new ArrayList<>();
    //x轴坐标点集合
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_console;
    }

    @Override
    protected void initVariables() {
        // Pairs with the unregister call in onDestroyView; events reach onEventMainThread only
        // between the two.
        EventBus.getDefault().register(this);
        mContext = getContext();
        mConsolePresenter = new ConsolePresenter();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reruns both requests; the spinner is stopped in onRequestComplete.
                loadData();
            }
        });
        //刷新控件的开始位置，相对父布局
        mRefreshLayout.setProgressViewOffset(true,0, ScreenUtils.dip2px(mContext,150));

        // On every scroll, applies the rule again from the stored state, so refresh stays off
        // unless the header is fully expanded.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Guards against the observer firing after unbinding has cleared the view field.
                if(mRefreshLayout!=null){
                    if (mState == AppBarStateChangeListener.State.EXPANDED) {
                        mRefreshLayout.setEnabled(true);
                    }else{
                        mRefreshLayout.setEnabled(false);
                    }
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored so the scroll listener can apply the same rule later.
                mState = state;
                if (mState == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                }else{
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Hidden until a response with at least one income entry arrives.
        mLineChartView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The two requests are independent, and each answers through its own callback below.
        mConsolePresenter.getTotalComputerPowerAndIncome(this);
        mConsolePresenter.getComputerCenter(this);
    }

    @OnClick(R.id.find_more_layout)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.find_more_layout:
                // Navigates by ARouter path string, so the path must match a registered route.
                ARouter.getInstance().build("/activity/earnings_trend").navigation();
                break;
            default:
        }
    }


    @Override
    public void onConsoleHeadData(GetTotalComputerPowerAndIncomeRes.IncomeData incomeData) {
        // Null data leaves the earlier texts and chart unchanged. An empty income list still
        // updates the header but leaves the chart as it was.
        if (incomeData == null) return;
        setHeadData(incomeData);
        List<GetTotalComputerPowerAndIncomeRes.UserIncome> incomeList = incomeData.getIncomeList();
        if (incomeList == null || incomeList.size() == 0) return;
        mLineChartView.setVisibility(View.VISIBLE);
        // Cleared first so a refresh replaces the points instead of appending to them.
        mPointValues.clear();
        mAxisXValues.clear();
        for (int i = 0; i < incomeList.size(); i++) {
            mPointValues.add(new PointValue(i, (float) incomeList.get(i).getIncome()));
            // incomeTime must be a numeric string; Long.parseLong throws NumberFormatException
            // otherwise.
            mAxisXValues.add(new AxisValue(i).setLabel(FormatUtil.formatMonthAndDay2(Long.parseLong(incomeList.get(i).getIncomeTime()))));
        }
        initLineChart();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestComplete(int code) {
        // Called when a request ends. The code value is not checked, so the spinner stops
        // whichever of the two requests ends.
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            case EventBusHelper.LoginAndLogoutEvent.LOGIN_SUCCESS:
                // The Handler is created on the main thread (MAIN mode), so loadData runs there
                // 500 ms after the login event rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    private void setHeadData(GetTotalComputerPowerAndIncomeRes.IncomeData incomeData) {
        mIncomeTxt.setText(FormatUtil.formatDecimalsEight(incomeData.getLastDayIncome()));
        mExpendTxt.setText(FormatUtil.formatToSeparaYuan(incomeData.getLastDayElectricityFees()));
    }


    @Override
    public void onGetComputerCenterData(GetComputerCenterRes.GetComputerCenterData getComputerCenterData) {
        setBodyData(getComputerCenterData);
    }

    private void setBodyData(GetComputerCenterRes.GetComputerCenterData getComputerCenterData) {
        // With no data, every body field resets to zero placeholders, so figures from an earlier
        // load are not left on screen.
        if (getComputerCenterData == null) {
            mRunningTxt.setText("0T");
            mMakeOverTxt.setText("0T");
            mEndedTxt.setText("0T");
            mComputeEnergyTxt.setText("0");
            mYesterdayEarningsTxt.setText("0BTC");
            mYesterdayFeeTxt.setText("¥0.00");
            mEarningsTxt.setText("0");
            mTotalChargeTxt.setText("¥0.00");
            return;
        }

        // A missing power block zeroes every field, income fields included. The income blocks
        // below may then overwrite their own fields.
        GetComputerCenterRes.ComputePowerTotal computePower = getComputerCenterData.getComputePowerTotal();
        if (computePower == null) {
            mRunningTxt.setText("0T");
            mMakeOverTxt.setText("0T");
            mEndedTxt.setText("0T");
            mComputeEnergyTxt.setText("0");
            mYesterdayEarningsTxt.setText("0BTC");
            mYesterdayFeeTxt.setText("¥0.00");
            mEarningsTxt.setText("0");
            mTotalChargeTxt.setText("¥0.00");
        } else {
            mRunningTxt.setText(computePower.getRunning() + "T");
            mMakeOverTxt.setText(computePower.getTransfering() + "T");
            mEndedTxt.setText(computePower.getWaiting() + "T");
            // Sums the three counts. For example, 10 running plus 5 transferring plus 3 waiting
            // shows "18", with no "T" suffix, unlike the three parts.
            int total = computePower.getRunning() + computePower.getTransfering() + computePower.getWaiting();
            mComputeEnergyTxt.setText(String.valueOf(total));
        }

        GetComputerCenterRes.UserIncome userIncome = getComputerCenterData.getUserIncome();
        // A missing income block leaves yesterday's fields as they were: zeros from above, or
        // values from an earlier load.
        if (userIncome != null) {
            mYesterdayEarningsTxt.setText(FormatUtil.formatDecimalsEight(userIncome.getIncome()) + "BTC");
            mYesterdayFeeTxt.setText("¥" + FormatUtil.formatDecimalsTwo(userIncome.getElectricityFees()));
        }

        GetComputerCenterRes.UserIncomeTotal userIncomeTotal = getComputerCenterData.getUserIncomeTotal();
        // Without totals, the lifetime income and fee fields keep whatever they already show.
        if (userIncomeTotal == null) return;
        mEarningsTxt.setText(FormatUtil.formatDecimalsEight(userIncomeTotal.getIncomeTotal()));
        mTotalChargeTxt.setText("¥" + FormatUtil.formatDecimalsTwo(userIncomeTotal.getElectricityFees()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mConsolePresenter.unsubscribe();

    }

    //初始化折线图的一些设置
    private void initLineChart() {
        // Builds a new chart from mPointValues on every call, so each response redraws the whole
        // curve.
        Line line = new Line(mPointValues).setColor(ContextCompat.getColor(mContext, R.color.color15));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形（有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true); //点击时显示点的数据
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示数据点
        line.setPointRadius(4);  //坐标圆点的大小
        lines.add(line);

        LineChartData lineChartData = new LineChartData();
        lineChartData.setLines(lines);

        //X轴
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的
        axisX.setTextColor(getResources().getColor(R.color.white_30));  //设置X轴的字体颜色
        axisX.setTextSize(11);  //设置字体大小
        axisX.setMaxLabelChars(6);  //X轴标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        lineChartData.setAxisXBottom(axisX);  //x 轴在底部
        axisX.setAutoGenerated(false);
        axisX.setHasLines(false);  //x轴分割线 //设置X轴的交线

        //Y轴
        Axis axisY = new Axis();  //Y轴
        axisY.setMaxLabelChars(8);//最多占位数
        axisY.setAutoGenerated(true);
        axisY.setTextSize(10); //设置字体大小
        axisY.setTextColor(getResources().getColor(R.color.white_30));
        lineChartData.setAxisYLeft(axisY);  //y轴设置在左边

        mLineChartView.setInteractive(true);
        //设置允许缩放和平移 当图标的宽高远远大于设备宽高时 可以设置缩放和平移
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);//设置哪条轴可以平移和缩放
        mLineChartView.setMaxZoom(50f);//缩放比例
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//是否可以拖拽

        mLineChartView.setLineChartData(lineChartData);
        mLineChartView.setVisibility(View.VISIBLE);

        // The full extent is copied so narrowing it leaves the maximum viewport unchanged. Setting
        // x from 0 to 5 means that with 30 daily points only indices 0 to 5 show at first; the
        // rest are reached by horizontal scrolling or zooming.
        Viewport v = new Viewport(mLineChartView.getMaximumViewport());//获取曲线上面点位置的极大值
        v.left = 0;
        v.right = 5;
        mLineChartView.setCurrentViewport(v);//设置当前可见范围
    }
}
