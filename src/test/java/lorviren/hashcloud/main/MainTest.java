/*
 * Robolectric tests of the main screen started from the launcher with the first-launch flag
 * cleared: tab switching and the back-key way out of the app, the home, product, console and mine
 * tabs, failed logins, logout and a session lost on another screen. launch() records the first
 * activity as mMain, and tab() and text() look fragments up through its support fragment manager
 * by container id, so both need launch() to have run. Server replies arrive later than the clicks,
 * so tests poll with waitFor on toasts, texts or view state rather than asserting at once.
 */
package lorviren.hashcloud.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;

import java.security.Permission;

import lecho.lib.hellocharts.view.LineChartView;
import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.ForgetLoginPwdActivity;
import lorviren.hashcloud.activity.LoginActivity;
import lorviren.hashcloud.activity.PersonalCenterActivity;
import lorviren.hashcloud.activity.RegisterActivity;
import lorviren.hashcloud.activity.SettingActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.presenter.ProductPresenter;
import lorviren.hashcloud.utils.SharePreferenceUtil;
import lorviren.hashcloud.view.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tabs/back/leave, log in, log out, home, products, console, mine: from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final AppHost mHost = new AppHost();
    /**
     * Null until launch() runs; tab() and text() throw before that.
     */
    private MainActivity mMain;

    private void launch() {
        // Written before launch so the flag is already in place when the app starts.
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false); // not the first launch: no guide
        mHost.launch();
        // Index 0 is the first activity started; signed out, login then opens on top of it.
        mMain = (MainActivity) mHost.activities().get(0);
    }

    private Fragment tab(int id) {
        // Looks fragments up by their container id; an id with no fragment gives null.
        return mMain.getSupportFragmentManager().findFragmentById(id);
    }

    private String text(int fragment, int id) {
        // The fragment's view must exist, so the tab has to have been created first.
        return ((TextView) tab(fragment).getView().findViewById(id)).getText().toString();
    }

    private void toast(String msg) {
        // Calling equals on msg, not on the toast text, keeps a null from a not-yet-shown toast
        // from throwing.
        mHost.waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsSwitchAndBackReturnsHomeThenTwiceLeaves() {
        launch();
        assertTrue(mHost.current() instanceof LoginActivity); // signed out: login on top of main
        mHost.back();
        assertSame(mMain, mHost.current());
        mHost.click(R.id.tv_product);
        assertFalse(tab(R.id.fragment_product).isHidden());
        assertTrue(tab(R.id.fragment_homepage).isHidden());
        assertTrue(mHost.find(R.id.tv_product).isSelected());
        // Console and mine need a session: while signed out, each click opens login, and back must
        // leave the product tab showing.
        for (int gated : new int[] {R.id.tv_console, R.id.tv_mine}) {
            mHost.click(gated);
            assertTrue(mHost.current() instanceof LoginActivity);
            mHost.back();
            assertFalse(tab(R.id.fragment_product).isHidden()); // the tab stays
        }
        // Back from any tab other than home switches to home instead of leaving.
        mHost.back();
        assertFalse(tab(R.id.fragment_homepage).isHidden());
        assertTrue(mHost.find(R.id.tv_homepage).isSelected());
        // The first back on home only shows the press-again prompt and keeps main on top.
        mHost.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertSame(mMain, mHost.current());
        SecurityManager before = System.getSecurityManager();
        // A security manager that allows everything except exit lets the test catch System.exit
        // instead of the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Carries the exit status so the test can check that the app exits with 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            mHost.back();
            // Reached only if the second back did not call System.exit.
            fail("a second back within two seconds leaves the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void homeShowsBannerAnnouncementProductAndUnreadDot() {
        launch();
        mHost.back(); // the login screen
        Banner banner = mHost.find(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter must hold three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        MarqueeView marquee = mHost.find(R.id.simpleMarqueeView); // newest announcement first
        assertEquals(3, marquee.getChildCount());
        assertEquals("关于矿池例行维护的公告", ((TextView) marquee.getChildAt(0).findViewById(R.id.hlp_tv_announcement_title)).getText().toString());
        // mHost.texts() gives the screen's texts joined by " | ", which the contains checks depend
        // on.
        String t = mHost.texts();
        assertTrue(t, t.contains("热门产品 | 蚂蚁S9云算力 总算力2000 | 热卖"));
        assertTrue(t, t.contains("¥1,280.00") && t.contains("立即购买"));
        assertFalse(mHost.find(R.id.iv_message).isSelected()); // signed out: no count
        mHost.signIn("13800138000", "hc123456");
        // The unread dot is set only after the reload that follows sign-in, so the test waits for
        // it.
        mHost.waitFor(() -> mHost.find(R.id.iv_message).isSelected()); // reloaded on "login_success"
    }

    @Test
    public void productTabListsPagesUnderTheNetworkHeader() {
        // A static field shared by all tests: with four products and two per page, the list takes
        // two loads before the end footer.
        ProductPresenter.PAGESIZE = "2"; // four products in the catalogue: two pages, then the end
        try {
            launch();
            mHost.back();
            mHost.click(R.id.tv_product);
            // Up to ten settles, stopping as soon as the end footer text appears.
            for (int i = 0; i < 10 && !mHost.texts().contains("更多产品敬请期待"); i++) {
                mHost.settle(); // the footer asks for the next page when it comes into view
            }
            String t = mHost.texts();
            // The day and hour counts are matched as any digits, since the test does not fix them.
            assertTrue(t, t.matches("算力市场 \\| 全网算力 \\| 61.35 \\| EH/s \\| 难度调整 \\| \\d+ \\| 天 \\| \\d+ \\| 小时 \\| 全网难度 \\| 8 \\| T"
                    + " \\| 每T日收益\\(BTC\\) \\| 0.00001180 \\| =0.55 \\| .*"));
            String[] rows = {"蚂蚁S9云算力", "神马M21S云算力", "蚂蚁S19预售", "阿瓦隆A10租赁", "更多产品敬请期待"};
            // Each adjacent pair must appear in this order, checked by the index of their first
            // occurrence.
            for (int i = 1; i < rows.length; i++) {
                assertTrue(t, t.indexOf(rows[i - 1]) < t.indexOf(rows[i]));
            }
            assertTrue(t, t.contains("待运行") && t.contains("已售罄"));
            ViewGroup list = tab(R.id.fragment_product).getView().findViewById(R.id.recyclerView);
            // The first row's width must equal the list's, so rows fill the full list width.
            assertEquals(list.getWidth(), list.getChildAt(0).getWidth()); // rows span the list
        } finally {
            // Writes back 10 even when an assertion above fails, so other tests see 10.
            ProductPresenter.PAGESIZE = "10";
        }
    }

    @Test
    public void logInFillsConsoleAndMine() {
        launch();
        // Prepares this number in the server's store before the app signs in with it.
        AppHost.server().store.demoLike("13900000501");
        mHost.signIn("13900000501", "hc123456"); // on the login screen main opened
        assertSame(mMain, mHost.current());
        mHost.click(R.id.tv_console);
        assertFalse(tab(R.id.fragment_console).isHidden());
        LineChartView chart = tab(R.id.fragment_console).getView().findViewById(R.id.lineChartView);
        // Polls until the chart shows and the hashrate reads 70, since both fill in after the
        // server replies.
        mHost.waitFor(() -> chart.getVisibility() == View.VISIBLE && text(R.id.fragment_console, R.id.tv_suanli).equals("70"));
        // Seven points on the first line of the chart.
        assertEquals(7, chart.getLineChartData().getLines().get(0).getValues().size());
        assertFalse(chart.getLineChartData().getAxisXBottom().isAutoGenerated()); // the x axis shows the days' dates
        String income = text(R.id.fragment_console, R.id.tv_income);
        // Eight decimals, and not all zero, so an income must have been set.
        assertTrue(income, income.matches("0\\.\\d{8}") && !income.equals("0.00000000"));
        assertEquals(income + "BTC", text(R.id.fragment_console, R.id.tv_yesterday_earnings));
        assertEquals("70T", text(R.id.fragment_console, R.id.tv_running));
        mHost.click(R.id.tv_mine);
        assertFalse(tab(R.id.fragment_mine).isHidden());
        mHost.waitFor(() -> text(R.id.fragment_mine, R.id.tv_coupon_num).equals("3"));
        assertEquals("13900000501", text(R.id.fragment_mine, R.id.tv_userName));
        assertEquals("¥41,840.00", text(R.id.fragment_mine, R.id.tv_cny_num)); // 50000 less the two demo orders
        // Both tabs must show the same BTC value.
        assertEquals(text(R.id.fragment_console, R.id.tv_earnings), text(R.id.fragment_mine, R.id.tv_btc_num));
    }

    @Test
    public void loginFailuresShowTheServersMessageAndLinksOpen() {
        launch();
        LoginActivity login = (LoginActivity) mHost.current();
        // Each row is phone, password and the toast text the server sends back.
        String[][] cases = {{"13800138000", "wrong-pwd", "密码错误"}, {"13900000599", "hc123456", "账号不存在"}};
        for (String[] c : cases) {
            ((TextView) mHost.find(R.id.et_userName)).setText(c[0]);
            ((TextView) mHost.find(R.id.et_pwd)).setText(c[1]);
            mHost.click(R.id.tv_login);
            toast(c[2]);
            // A failed login leaves the same login screen on top and no session.
            assertSame(login, mHost.current());
            assertFalse(LoginManager.getInstance().isLogin());
        }
        mHost.click(R.id.tv_register);
        assertTrue(mHost.current() instanceof RegisterActivity);
        mHost.back();
        mHost.click(R.id.tv_forget_pwd);
        assertTrue(mHost.current() instanceof ForgetLoginPwdActivity);
        // Login's forgot-password link opens the screen with type 0; the pay-password route in
        // AccountTest uses 2.
        assertEquals(0, mHost.current().getIntent().getIntExtra("forget_pwd_type", -1));
    }

    @Test
    public void logOutAsksFirstReturnsHomeAndGatesTheTabsAgain() throws Exception {
        launch();
        mHost.signIn("13800138000", "hc123456");
        mHost.click(R.id.tv_mine);
        mHost.click(R.id.iv_setting);
        // Kept to check that cancel and a failed logout both leave this same screen on top.
        SettingActivity setting = (SettingActivity) mHost.current();
        mHost.click(R.id.tv_logout);
        assertTrue(mHost.texts().contains("确认退出登录吗?"));
        mHost.click(R.id.tv_cancel);
        assertSame(setting, mHost.current());
        assertTrue(LoginManager.getInstance().isLogin());
        // the session ended at the server: the logout fails with the server's message, nothing changes here
        String token = LoginManager.getInstance().getUserToken();
        // Ends the session at the server while the app still holds the token.
        AppHost.post("api-user/user/logout", token);
        mHost.click(R.id.tv_logout);
        mHost.click(R.id.tv_sure);
        toast("登录已失效，请重新登录");
        assertSame(setting, mHost.current());
        // A failed logout keeps the local token unchanged.
        assertEquals(token, LoginManager.getInstance().getUserToken());

        // A fresh sign-in gives a live session so the second logout can succeed.
        mHost.signIn("13800138000", "hc123456");
        mHost.click(R.id.tv_logout);
        mHost.click(R.id.tv_sure);
        toast("退出登录成功");
        // Lets the return to main finish before checking which activity is on top.
        mHost.settle();
        assertSame(mMain, mHost.current());
        assertFalse(tab(R.id.fragment_homepage).isHidden());
        assertFalse(LoginManager.getInstance().isLogin());
        // After logout the console tab is gated again and opens login.
        mHost.click(R.id.tv_console);
        assertTrue(mHost.current() instanceof LoginActivity);
    }

    @Test
    public void aSessionLostOnAnotherScreenClosesItAndAsksForLoginOverHome() throws Exception {
        launch();
        mHost.signIn("13800138000", "hc123456");
        mHost.click(R.id.tv_mine);
        mHost.click(R.id.icon_layout);
        assertTrue(mHost.current() instanceof PersonalCenterActivity);
        // Ends the session at the server; the app only learns of it on its next request.
        AppHost.post("api-user/user/logout", LoginManager.getInstance().getUserToken());
        // Posting this event makes the personal centre reload, and the reload meets the ended
        // session.
        EventBus.getDefault().post("update_personal_info_success"); // the centre reloads: the server answers 401
        toast("登录失效,请重新登录");
        mHost.settle();
        // Only main and login remain: the personal centre has been closed.
        assertEquals(2, mHost.activities().size());
        assertTrue(mHost.current() instanceof LoginActivity);
        assertFalse(tab(R.id.fragment_homepage).isHidden());
        assertFalse(LoginManager.getInstance().isLogin());
    }
}
