package lorviren.hashcloud.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorviren.hashcloud.R;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.utils.SharePreferenceUtil;
import lorviren.hashcloud.view.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home widgets: the banner turns every 3 s and reports a tapped page to the stand-in; the marquee flips. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    private final AppHost mHost = new AppHost();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int clicks(int bannerId) {
        try (InputStream in = new URL(AppHost.server().url() + "api-base/banner/list").openStream()) {
            Matcher m = Pattern.compile("\"id\":" + bannerId + ",[^}]*\"clicks\":(\\d+)").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            m.find();
            return Integer.parseInt(m.group(1));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bannerTurnsEvery3sAndReportsTapsMarqueeFlips() {
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        // Robolectric marks windows hidden unless asked; a ViewFlipper only flips in a shown window, as on a device
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            mHost.launch();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        mHost.back(); // the login screen
        MarqueeView marquee = mHost.find(R.id.simpleMarqueeView);
        int shown = marquee.getDisplayedChild();
        for (int i = 0; i < 35 && marquee.getDisplayedChild() == shown; i++) idle(100);
        String[] titles = {"关于矿池例行维护的公告", "蚂蚁S19预售开启", "提现规则调整通知"}; // newest first
        assertEquals(titles[(shown + 1) % 3], ((TextView) marquee.getCurrentView().findViewById(R.id.hlp_tv_announcement_title)).getText().toString());

        ViewPager pager = (ViewPager) ((Banner) mHost.find(R.id.banner)).getChildAt(0);
        int page = pager.getCurrentItem();
        for (int i = 0; i < 35 && pager.getCurrentItem() == page; i++) idle(100);
        idle(2500);
        assertEquals((page + 1) % 3, pager.getCurrentItem()); // one turn, then the page stays
        for (int i = 0; i < 10 && pager.getCurrentItem() == (page + 1) % 3; i++) idle(100);
        page = (page + 2) % 3;
        assertEquals(page, pager.getCurrentItem()); // the next turn about 3 s after the last, round the three pages
        View shownPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) shownPage = pager.getChildAt(i);
        }
        int id = page + 1; // banner ids 1..3 in page order
        int before = clicks(id);
        shownPage.performClick();
        mHost.waitFor(() -> clicks(id) == before + 1);
    }
}
