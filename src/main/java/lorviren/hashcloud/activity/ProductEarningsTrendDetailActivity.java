/*
 * Detail screen for one item whose id arrives in the "computer_center_id" intent extra. loadData
 * opens a loading dialog and sends two ConsolePresenter requests for that id, one for detail data
 * and one for hash rates. The detail callback fills the title, status, power, income and date
 * fields. The hash-rate callback plots a line chart. onRequestComplete, shared by both listeners,
 * hides the dialog.
 */
package lorviren.hashcloud.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.Interface.GetComputerCenterDetailListener;
import lorviren.hashcloud.Interface.GetLastDayHashRateListener;
import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;
import lorviren.hashcloud.net.data.response.ComputerCenterDetailRes;
import lorviren.hashcloud.net.data.response.GetLastDayHashRateRes;
import lorviren.hashcloud.presenter.ConsolePresenter;
import lorviren.hashcloud.utils.FormatUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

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

/**
 * 产品编号信息
 */
@Route(path = "/activity/earnings_trend_detail")
public class ProductEarningsTrendDetailActivity extends BaseActivity implements GetComputerCenterDetailListener, GetLastDayHashRateListener {

    @BindView(R.id.tv_product_title)
    TextView mProductTitleTxt;

    @BindView(R.id.tv_no)
    TextView mNoTxt;

    @BindView(R.id.tv_status)
    TextView mStatusTxt;

    @BindView(R.id.tv_computer_energy)
    TextView mComputerEnergyTxt;

    @BindView(R.id.tv_income)
    TextView mIncomeTxt;

    @BindView(R.id.tv_start_time)
    TextView mStartTimeTxt;

    @BindView(R.id.tv_start_income_time)
    TextView mStartIncomeTimeTxt;

    @BindView(R.id.lineChartView)
    LineChartView mLineChartView;

    /**
     * Index-aligned with mAxisXValues: point i and label i describe the same hash-rate sample.
     */
    private List<PointValue> mPointValues = new ArrayList<>();

    private List<AxisValue> mAxisXValues = new ArrayList<>();

    private ArrayList<Double> yList;

    private ConsolePresenter mConsolePresenter;

    /**
     * 0 when the extra is missing, in which case the requests are sent with "0".
     */
    private int mId;

    @BindView(R.id.tv_title)
    TextView mTitleTxt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_earnings_trend_detail;
    }

    @Override
    protected void initVariables() {
        mId = getIntent().getIntExtra("computer_center_id", 0);
        mConsolePresenter = new ConsolePresenter();
        // The chart stays hidden until a non-empty hash-rate list arrives.
        mLineChartView.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        showLoadingDialog();
        // Two separate requests for the same id. Each result goes to its own listener method.
        mConsolePresenter.getComputerCenterDetail(String.valueOf(mId), this);
        mConsolePresenter.getLastDayHashRate(String.valueOf(mId), this);
    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppJumpManager.getAppManager().removeActivity(this);
                break;
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGetComputerCenterDetailData(ComputerCenterDetailRes.UserExampleVO userExampleVO) {
        // The item code appears both in the toolbar title and in mNoTxt.
        mTitleTxt.setText("编号: " + userExampleVO.getCode());
        mProductTitleTxt.setText(userExampleVO.getProductName());
        // Status picks the badge text and background. For status 0, a start time after the current
        // clock shows the waiting label, so a start one hour ahead counts as waiting. A start time
        // now or earlier shows the running label. Any status outside 0 to 3 leaves the badge
        // untouched.
        switch (userExampleVO.getStatus()) {
            case 0:
                // getStartRunTime must hold epoch milliseconds as digits; anything else throws
                // NumberFormatException.
                if (Long.parseLong(userExampleVO.getStartRunTime()) > System.currentTimeMillis()) {
                    mStatusTxt.setText("待运行");
                    mStatusTxt.setBackgroundResource(R.drawable.color7_radius2_bg);
                } else {
                    mStatusTxt.setText("运行中");
                    mStatusTxt.setBackgroundResource(R.drawable.color10_radius2_bg);
                }
                break;

            case 1:
                mStatusTxt.setText("转让中");
                mStatusTxt.setBackgroundResource(R.drawable.color11_radius2_bg);
                break;

            case 2:
                mStatusTxt.setText("转让中");
                mStatusTxt.setBackgroundResource(R.drawable.color23_radius2_bg);
                break;

            case 3:
                mStatusTxt.setText("已结束");
                mStatusTxt.setBackgroundResource(R.drawable.color23_radius2_bg);
                break;
        }
        mNoTxt.setText("编号: " + userExampleVO.getCode());
        // Power is shown with a "T" suffix. Income goes through formatDecimalsEight and gets a
        // "BTC" suffix.
        mComputerEnergyTxt.setText(userExampleVO.getComputePower() + "T");
        mIncomeTxt.setText(FormatUtil.formatDecimalsEight(userExampleVO.getIncome()) + "BTC");
        // Both times are parsed from strings as milliseconds and then formatted by the same
        // formatter.
        long startRunTime = Long.parseLong(userExampleVO.getStartRunTime());
        long startIncomeTime = Long.parseLong(userExampleVO.getIncomeTime());
        mStartTimeTxt.setText(FormatUtil.formatToOffice2(startRunTime));
        mStartIncomeTimeTxt.setText(FormatUtil.formatToOffice2(startIncomeTime));
    }

    @Override
    public void onRequestComplete(int code) {
        hideLoadingDialog();
    }

    @Override
    public void onGetLastDayHashRateList(List<GetLastDayHashRateRes.HashRate> hashRateList) {
        // A null or empty list only hides the chart; nothing is added to the stored points.
        if (hashRateList == null || hashRateList.size() == 0) {
            mLineChartView.setVisibility(View.GONE);
        } else {
            setPointValues(hashRateList);
        }
    }

    /**
     * Each sample becomes point (i, hashRateTH), and its x position is labelled with the month and
     * day from getTimeNow.
     */
    private void setPointValues(List<GetLastDayHashRateRes.HashRate> hashRateList) {
        for (int i = 0; i < hashRateList.size(); i++) {
            GetLastDayHashRateRes.HashRate hashRate = hashRateList.get(i);
            mPointValues.add(new PointValue(i, hashRate.getHashRateTH()));
            mAxisXValues.add(new AxisValue(i).setLabel(FormatUtil.formatMonthAndDay2(hashRate.getTimeNow())));
            // The chart is rebuilt after every appended point, so the last pass draws all of them.
            // A list of 24 samples rebuilds it 24 times.
            initLineChart();
        }
        mLineChartView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh single-line dataset from the stored points and labels, with the same styling,
     * axes and horizontal zoom as the trend screen.
     */
    private void initLineChart() {

        Line line = new Line(mPointValues).setColor(ContextCompat.getColor(this, R.color.color15));
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setPointRadius(4);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(getResources().getColor(R.color.white_30));
        axisX.setTextSize(11);
        axisX.setAutoGenerated(true);
        axisX.setMaxLabelChars(6);
        axisX.setValues(mAxisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);

        //纵坐标
        Axis axisY = new Axis();
        axisY.setName("");
        // The y-axis labels are limited to 6 characters here, against 8 on the trend screen.
        axisY.setMaxLabelChars(6);
        axisY.setAutoGenerated(true);
        axisY.setTextSize(9);
        axisY.setTextColor(getResources().getColor(R.color.white_30));

        data.setAxisYLeft(axisY);

        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);
        mLineChartView.setMaxZoom(50);
        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        mLineChartView.setLineChartData(data);
        mLineChartView.setVisibility(View.VISIBLE);
        // The window copies the full data bounds and narrows x to 0..5, so the first six samples
        // show and the rest are reached by scrolling.
        Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        v.left = 0;
        v.right = 5;
        mLineChartView.setCurrentViewport(v);

    }
}
