/*
 * Robolectric tests that drive the app through an AppHost by clicking views by id, covering the
 * web pages opened from the service centre, register and order screens, cache clearing, version
 * checks and the about screen's guide replay. Most tests enter through Flows.demo or Flows.start,
 * open a screen from the mine tab with mine(), then assert on texts, toasts, dialogs and the
 * current activity. The version tests write the number and minNumber fields of the server store's
 * version record, which stays shared across tests, so mSaved keeps their values and the @After
 * method writes them back.
 */
package lorviren.hashcloud.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AboutMeActivity;
import lorviren.hashcloud.activity.GuideActivity;
import lorviren.hashcloud.activity.ProductDetailActivity;
import lorviren.hashcloud.activity.VerifyOrderActivity;
import lorviren.hashcloud.activity.WebViewActivity;
import lorviren.hashcloud.dialog.UpdateVersionDialog;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.VersionManager;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web pages, the cache, a new version and about, on the demo account. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndSettingsTest {

    private final AppHost mHost = new AppHost();
    /**
     * The shared version record itself, not a copy, so assignments to its fields in a test are
     * what the version checks later read.
     */
    private final Store.Version mVersion = AppHost.server().store.version;
    /**
     * Filled when the instance is built, before the test body runs; JUnit builds a new instance
     * for each test, so each one saves the values it found.
     */
    private final String[] mSaved = {mVersion.number, mVersion.minNumber};

    /**
     * Runs after every test, failed ones included, so a changed version never leaks into the next
     * test.
     */
    @After
    public void restoreStandIn() {
        mVersion.number = mSaved[0];
        mVersion.minNumber = mSaved[1];
    }

    /**
     * Casts to TextView, so the id must name a text view; any other view type throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) mHost.find(id)).getText().toString();
    }

    /**
     * The tab is clicked first so that the view named by id, reached from the mine tab, exists to
     * be clicked.
     */
    private void mine(int id) {
        mHost.click(R.id.tv_mine);
        mHost.click(id);
    }

    /** The web screen was asked to load this address (not fetched here) under this title. */
    private void assertPage(String url, String title) {
        assertTrue(mHost.current() instanceof WebViewActivity);
        WebView web = mHost.find(R.id.webView);
        // Robolectric's shadow records the URL handed to loadUrl without any network access, so
        // this checks what the screen asked for.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(title, text(R.id.tv_title));
        // The user agent must match this exact string, not merely contain it.
        assertEquals("cloud_app", web.getSettings().getUserAgentString());
    }

    @Test
    public void serviceCentreOpensTheFaq() {
        Flows.demo(mHost);
        mine(R.id.service_center_layout);
        // The FAQ entry is one level below the service centre, so both clicks are needed.
        mHost.click(R.id.common_question_layout);
        assertPage("https://www.service.example/h5/#/helpCenter", "常见问题");
    }

    @Test
    public void userAgreementFromRegisterAndPurchaseAgreementFromVerifyOrder() {
        Flows.start(mHost);
        mHost.click(R.id.tv_register);
        mHost.click(R.id.tv_protocol);
        assertPage("https://www.service.example/h5/#/agreement/service", "用户协议");
        // Two backs leave the web page and then the register screen before signing in.
        mHost.back();
        mHost.back();
        Flows.signIn(mHost, "13800138000", "hc123456");
        mHost.click(R.id.product_layout);
        // Product detail opens at once, so no wait is needed here, unlike the order screen below.
        assertTrue(mHost.current() instanceof ProductDetailActivity);
        mHost.click(R.id.tv_buy);
        // The buy click reaches the order screen only later, so the test polls instead of
        // asserting straight away.
        mHost.waitFor(() -> mHost.current() instanceof VerifyOrderActivity);
        mHost.click(R.id.tv_protocol);
        assertPage("https://www.shop-portal.example/h5/#/agreement/buy", "购买服务协议");
    }

    @Test
    public void cleanCacheShowsTheSizeThenZero() throws Exception {
        // A nested file under the cache directory, which the clean-up must delete as well as
        // count.
        File junk = new File(AppHost.app().getCacheDir(), "img/junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(junk)) {
            // 3072 zero bytes, exactly 3 × 1024, which the settings screen must show as 3.00KB.
            o.write(new byte[3072]);
        }
        Flows.demo(mHost);
        mine(R.id.iv_setting);
        assertEquals("3.00KB", text(R.id.tv_cache));
        mHost.click(R.id.clean_cache_layout);
        assertEquals("确认清除全部缓存?", text(R.id.tv_content));
        mHost.click(R.id.tv_sure);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the expected text switches to the 0M form rather than 0.00KB.
        assertEquals("0M", text(R.id.tv_cache));
        assertFalse(junk.exists());
    }

    @Test
    public void newerVersionOffersTheUpdateAndConfirmDownloadsItWithProgress() {
        // The test expects these values, with the app at 1.0.0, to give the optional update:
        // cancel shown and the forced button hidden.
        mVersion.number = "2";
        mVersion.minNumber = "1";
        Flows.demo(mHost);
        mine(R.id.iv_setting);
        assertEquals("v1.0.0", text(R.id.tv_version));
        mHost.click(R.id.check_version_layout);
        assertTrue(mHost.find(R.id.tv_cancel).isShown() && !mHost.find(R.id.tv_sure_force).isShown());
        mHost.click(R.id.tv_sure);
        // storage permission asked first; the download starts once it is granted
        Activity settings = mHost.current();
        // Robolectric records the request instead of showing a system prompt; the update flow uses
        // request code 17.
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        assertEquals(17, ask.requestCode);
        // Granting in the shadow application makes later permission checks pass; Robolectric does
        // not call back on its own.
        shadowOf(AppHost.app()).grantPermissions(ask.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        int[] granted = new int[ask.requestedPermissions.length];
        // Delivered by hand with the same code 17, as the system would after the user accepts.
        settings.onRequestPermissionsResult(17, ask.requestedPermissions, granted);
        // Lets the looper run so the download starts and its progress dialog is shown before the
        // dialog is read.
        mHost.settle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The file must be looked up through the current activity's external cache directory,
        // where the download is expected to land.
        File apk = new File(mHost.current().getExternalCacheDir(), "hashcloud.apk");
        mHost.waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        // The written file must hold exactly the size the server's version record gives.
        assertEquals(mVersion.size, apk.length());
    }

    /** A package download that fails (no file at the address) closes its progress dialog. */
    @Test
    public void failedPackageDownloadClosesItsProgress() {
        Flows.demo(mHost);
        // Calls the download directly with a URL for a file the server lacks, skipping the version
        // dialog.
        VersionManager.getInstance().downLoadApk(mHost.current(), VersionManager.HAVE_NEW_VERSION, AppHost.server().url() + "files/none.apk");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The only check: the dialog must stop showing within the host's wait.
        mHost.waitFor(() -> !progress.isShowing());
    }

    /** The app reads version.xml on a thread of its own and checks it 2 s of looper time later: the file is read first. */
    private static void readVersionAhead() {
        VersionManager.getInstance().checkNewVersion();
        try {
            // Sleeps real time, not looper time, so the background read can finish while the app's
            // 2 s looper delay is still pending.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateIsForcedAtStartAndInSettingsWhenTheMinimumIsAboveTheAppAndNoneWhenUpToDate() {
        // A minimum of 2, left in place by this test, is what makes the update forced both at
        // start and in settings.
        mVersion.minNumber = "2";
        // Must come before Flows.demo so the version file is already read when the start-up check
        // fires.
        readVersionAhead();
        Flows.demo(mHost);
        Dialog atStart = ShadowDialog.getLatestDialog();
        assertTrue(atStart instanceof UpdateVersionDialog && atStart.findViewById(R.id.tv_sure_force).isShown());
        // A full back press is both key down and key up; the dialog gets both and must stay open.
        atStart.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        atStart.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(atStart.isShowing()); // the back key does not get past a forced update
        mine(R.id.iv_setting);
        mHost.click(R.id.check_version_layout);
        assertTrue(mHost.find(R.id.tv_sure_force).isShown() && !mHost.find(R.id.normal_update_layout).isShown());
        // Kept to prove below that the up-to-date check opens no new dialog.
        Dialog forced = ShadowDialog.getLatestDialog();

        // With number 1 as well, the app counts as up to date.
        mVersion.number = "1";
        // A second host gives a fresh launch that repeats the start-up check with the new values.
        AppHost again = new AppHost();
        readVersionAhead();
        again.launch();
        again.click(R.id.tv_mine);
        again.click(R.id.iv_setting);
        again.click(R.id.check_version_layout);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Identity comparison: the latest dialog is still the forced one, so the check only showed
        // a toast.
        assertTrue(ShadowDialog.getLatestDialog() == forced);
    }

    @Test
    public void aboutShowsTheVersionAndReplaysTheGuide() {
        Flows.demo(mHost);
        mine(R.id.iv_setting);
        mHost.click(R.id.about_me_layout);
        assertTrue(mHost.current() instanceof AboutMeActivity);
        assertEquals("当前版本1.0.0", text(R.id.tv_version));
        mHost.click(R.id.welcome_layout);
        assertTrue(mHost.current() instanceof GuideActivity);
        ViewPager pager = mHost.find(R.id.viewPager);
        // Index 2 is the third guide page, whose last child is tapped below.
        pager.setCurrentItem(2);
        mHost.settle();
        // Tapping the last child of that page ends the guide and returns to the about screen.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        mHost.settle();
        assertTrue(mHost.current() instanceof AboutMeActivity);
    }
}
