/*
 * Drives the app under Robolectric, signed in as the demo account, through the earnings-trend
 * screen, one instance's detail and the mining-master reward list. Each test starts from
 * Flows.demo on its own AppHost. openTrend ends only once the chart shows the default 7-day curve,
 * so later steps see loaded data. points() reads the chart's first line, and tab(i) finds a status
 * page by the tag FragmentPagerAdapter gives its pages: "android:switcher:" plus the pager id plus
 * ":" plus the position.
 */
package lorviren.hashcloud.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.MiningMasterActivity;
import lorviren.hashcloud.activity.ProductEarningsTrendActivity;
import lorviren.hashcloud.activity.ProductEarningsTrendDetailActivity;
import lorviren.hashcloud.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import lecho.lib.hellocharts.view.LineChartView;

/** On the demo account: earnings trend with instances by status, one instance, mining-master records. */
@RunWith(RobolectricTestRunner.class)
public class EarningsAndRecordsTest {

    private final AppHost mHost = new AppHost();

    private int points() {
        LineChartView chart = mHost.find(R.id.lineChartView);
        // A hidden chart counts as 0, so a wait for a given count polls until the chart is shown
        // with that many points, for example 7 for the 7-day range.
        return chart.isShown() ? chart.getLineChartData().getLines().get(0).getValues().size() : 0;
    }

    /** The page of status tab i of the earnings trend. */
    private View tab(int i) {
        FragmentActivity a = (FragmentActivity) mHost.current();
        // Returns null's view lookup only if the fragment at position i exists, so callers first
        // make that page current or rely on tab 0 being shown.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
    }

    private void openTrend() {
        Flows.demo(mHost);
        mHost.click(R.id.tv_console);
        mHost.click(R.id.find_more_layout);
        assertTrue(mHost.current() instanceof ProductEarningsTrendActivity);
        // Seven points is the range the screen opens with; waiting here keeps later clicks from
        // racing the first load.
        mHost.waitFor(() -> points() == 7);
    }

    @Test
    public void findMoreShowsSevenAndThirtyDayCurvesAndInstancesPerStatusTab() {
        openTrend();
        // Switching ranges reloads the curve, so each switch waits for the new point count: 30,
        // then back to 7.
        mHost.click(R.id.tv_near_thirty);
        mHost.waitFor(() -> points() == 30);
        mHost.click(R.id.tv_near_seven);
        mHost.waitFor(() -> points() == 7);
        // running: the demo's two paid orders; every other status of the six tabs is empty
        RecyclerView running = tab(0).findViewById(R.id.recyclerView);
        // Counts the adapter's data rather than laid-out rows, so the result does not depend on
        // how many rows fit on screen.
        assertEquals(2, ((BaseQuickAdapter) running.getAdapter()).getData().size());
        String rows = mHost.texts();
        // The screen text is the failure message, so a miss shows what was on screen.
        assertTrue(rows, rows.contains("神马M21S云算力 | 编号: EP") && rows.contains("蚂蚁S9云算力 | 编号: EP"));
        ViewPager pager = mHost.find(R.id.viewPager);
        for (int i = 1; i < 6; i++) {
            // Making the page current and settling lets the pager create and lay out page i before
            // tab(i) reads it.
            pager.setCurrentItem(i);
            mHost.settle();
            assertEquals(View.VISIBLE, tab(i).findViewById(R.id.no_data_layout).getVisibility());
        }
    }

    @Test
    public void instanceRowOpensItsDetailWithLastDayHashRate() {
        openTrend();
        RecyclerView running = tab(0).findViewById(R.id.recyclerView);
        // The first row's number is kept to compare with the detail title after the click.
        String no = ((TextView) running.getChildAt(0).findViewById(R.id.tv_no)).getText().toString();
        running.getChildAt(0).performClick();
        mHost.settle();
        assertTrue(mHost.current() instanceof ProductEarningsTrendDetailActivity);
        // The detail chart is the last day's hash rate, one point per hour, so 24 points means it
        // has loaded.
        mHost.waitFor(() -> points() == 24);
        assertEquals(no, ((TextView) mHost.find(R.id.tv_title)).getText().toString());
        assertEquals("运行中", ((TextView) mHost.find(R.id.tv_status)).getText().toString());
        assertEquals("50T", ((TextView) mHost.find(R.id.tv_computer_energy)).getText().toString());
    }

    @Test
    public void miningMasterListsTheInvitationRewards() {
        Flows.demo(mHost);
        mHost.click(R.id.tv_mine);
        mHost.click(R.id.mining_layout);
        assertTrue(mHost.current() instanceof MiningMasterActivity);
        // Waiting for one reward text means the list has arrived before the order checks below.
        mHost.waitFor(() -> mHost.texts().contains("50元满减券"));
        String t = mHost.texts();
        // indexOf positions check that the three rewards appear in this order, and that the masked
        // invitee number is present.
        assertTrue(t, t.indexOf("获得奖励:50元满减券") < t.indexOf("获得奖励:10T算力体验券")
                && t.indexOf("10T算力体验券") < t.indexOf("获得奖励:现金奖励20元") && t.contains("邀请139****5678"));
    }
}
