/*
 * Drives the shop screens end to end under Robolectric through an AppHost. It covers the home
 * marquee opening an announcement, the product detail's quantity stepper and customer-service
 * call, and the order confirmation's coupon choice and agreement gate. It also covers payment from
 * the balance or a bank card through to the result screen. The static helpers each act on the
 * host's current screen and then settle or wait, so the next step sees the effect; OrderCouponTest
 * imports them. Each payment test seeds its own phone number through signInFresh, so all of them
 * start from the same balance, card and coupons.
 */
package lorviren.hashcloud.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AnnouncementDetailActivity;
import lorviren.hashcloud.activity.OrderCenterActivity;
import lorviren.hashcloud.activity.OrderDetailActivity;
import lorviren.hashcloud.activity.PayOnLineActivity;
import lorviren.hashcloud.activity.PayResultActivity;
import lorviren.hashcloud.activity.ProductDetailActivity;
import lorviren.hashcloud.activity.VerifyOrderActivity;
import lorviren.hashcloud.activity.WithdrawSureActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Announcement, product detail, customer service, buying with coupons, paying, the result. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host.
     */
    private final AppHost mHost = new AppHost();

    /** A fresh account like the demo one (41840 CNY, pay password 123456, one card, coupons 50/300 and the trial). */
    static void signInFresh(AppHost host, String phone) {
        // Seeding has to come before the sign-in so the login finds the account on the server.
        AppHost.server().store.demoLike(phone);
        host.signIn(phone, "hc123456");
    }

    static void type(AppHost host, int id, String text) {
        ((TextView) host.find(id)).setText(text);
        // Settling after setText lets the screen react to the new text before the caller reads or
        // clicks anything.
        host.settle();
    }

    static void row(AppHost host, int index) {
        RecyclerView list = host.find(R.id.recyclerView);
        // getChildAt counts only the rows laid out on screen, so index is a visible position; a
        // row scrolled off gives null here.
        list.getChildAt(index).performClick();
        host.settle();
    }

    static void await(AppHost host, Class<? extends Activity> screen) {
        // isInstance also accepts a subclass of the given screen.
        host.waitFor(() -> screen.isInstance(host.current()));
    }

    static String text(AppHost host, int id) {
        // Reads from the current screen only, so an id that screen lacks ends in a
        // NullPointerException.
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    static Activity openDetail(AppHost host, String productId) {
        return host.open(new Intent(AppHost.app(), ProductDetailActivity.class).putExtra("product_id", productId));
    }

    /** From an open product detail: buy the typed quantity with the pre-chosen coupon, up to the pay screen. */
    static void submitOrder(AppHost host, String quantity) {
        type(host, R.id.et_calculate, quantity);
        host.click(R.id.tv_buy);
        await(host, VerifyOrderActivity.class);
        // Waiting for the "-¥" prefix makes sure a coupon has been applied before the order is
        // submitted, so the pay amount already includes it.
        host.waitFor(() -> text(host, R.id.tv_coupon_des).startsWith("-¥"));
        // The agreement tick enables the confirmation's submit button; without it the second
        // tv_buy click does nothing.
        host.click(R.id.iv_protocol);
        host.click(R.id.tv_buy);
        await(host, PayOnLineActivity.class);
        // The card ending 8901 appears once the pay methods have loaded, so callers can pick a row
        // straight away.
        host.waitFor(() -> host.texts().contains("尾号8901"));
    }

    /** On the safety check after the pay password: ask for the code and type it (or a wrong one). */
    static void enterCode(AppHost host, String phone, boolean right) {
        host.click(R.id.tv_cut_down);
        // The code is only read after the server has issued one for this phone; a wrong code is
        // 000000, or 111111 when the real code happens to be 000000, so it always differs.
        host.waitFor(() -> AppHost.server().lastCode(phone) != null);
        String code = AppHost.server().lastCode(phone);
        type(host, R.id.et_auth_code, right ? code : code.equals("000000") ? "111111" : "000000");
        host.click(R.id.tv_submit);
        await(host, PayResultActivity.class);
    }

    @Test
    public void homeMarqueeOpensTheAnnouncement() {
        // Clearing the first-launch flag makes launch() start from the home screen state these
        // steps expect.
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        mHost.launch();
        mHost.back(); // the login asked for at the start
        ViewFlipper marquee = mHost.find(R.id.simpleMarqueeView);
        // The marquee fills only after its data arrives, so the click waits for a first child.
        mHost.waitFor(() -> marquee.getChildCount() > 0);
        marquee.getCurrentView().performClick();
        mHost.settle();
        assertTrue(mHost.current() instanceof AnnouncementDetailActivity);
        assertEquals("关于矿池例行维护的公告", text(mHost, R.id.tv_title));
        assertTrue(text(mHost, R.id.tv_content).startsWith("为提升服务质量"));
        assertFalse(text(mHost, R.id.tv_time).isEmpty());
    }

    @Test
    public void quantityStaysWithinTheStock() {
        mHost.signIn("13800138000", "hc123456");
        openDetail(mHost, "2");
        mHost.waitFor(() -> !text(mHost, R.id.tv_left).isEmpty());
        // The cap is the stock text divided by 50; for example "200" gives rest 4, three add
        // clicks take 1 to 4, and the total reads "合计：¥22,400.00".
        int rest = Integer.parseInt(text(mHost, R.id.tv_left)) / 50;
        assertTrue("神马M21S sold out", rest > 0);
        for (int i = 1; i < rest; i++) mHost.click(R.id.iv_add_calculate);
        assertEquals(String.valueOf(rest), text(mHost, R.id.et_calculate));
        // The %,.2f grouping follows the default locale, matching how the screen formats the
        // total.
        assertEquals(String.format("合计：¥%,.2f", 5600.0 * rest), text(mHost, R.id.tv_total_money));
        mHost.click(R.id.iv_add_calculate);
        assertEquals("所购数量大于库存", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(rest), text(mHost, R.id.et_calculate));
        // rest + 1 reduce clicks start from rest and go one past 1, so the field must stay at 1.
        for (int i = 0; i <= rest; i++) mHost.click(R.id.iv_reduce_calculate);
        assertEquals("1", text(mHost, R.id.et_calculate));
        // a typed quantity past the stock is refused by the order confirmation
        type(mHost, R.id.et_calculate, "999");
        mHost.click(R.id.tv_buy);
        mHost.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("库存不足"));
        assertTrue(mHost.current() instanceof ProductDetailActivity);
    }

    @Test
    public void callServiceAsksThePermissionThenDials() {
        // Registering a dialer for ACTION_CALL lets the call intent resolve, so it is started
        // rather than dropped.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dial";
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-00000000"));
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(call, dialer);
        Activity detail = openDetail(mHost, "1");
        mHost.click(R.id.iv_service);
        assertTrue(mHost.texts().contains("拨打客服电话 000-00000000"));
        mHost.click(R.id.tv_sure);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, mHost.mOutside.size()); // the system's permission prompt, no call yet
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is applied to the app first, then the result is fed to the screen by hand with
        // request code 100, the code its request is checked against here.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        mHost.settle();
        assertEquals(2, mHost.mOutside.size());
        assertEquals(Intent.ACTION_CALL, mHost.mOutside.get(1).getAction());
        assertEquals("tel:000-00000000", mHost.mOutside.get(1).getDataString());
    }

    @Test
    public void verifyOrderPicksTheLargestCouponAnotherOrNone() {
        signInFresh(mHost, "13700000702");
        openDetail(mHost, "1");
        type(mHost, R.id.et_calculate, "4");
        mHost.click(R.id.tv_buy);
        await(mHost, VerifyOrderActivity.class);
        // The largest coupon is chosen by default: 4 units at 1280 are 5120, minus 300 gives 4820.
        mHost.waitFor(() -> text(mHost, R.id.tv_coupon_des).equals("-¥300"));
        assertEquals("2", text(mHost, R.id.tv_coupon_num));
        assertEquals("实付: ¥4820.00", text(mHost, R.id.tv_total_money_pay));
        mHost.click(R.id.coupon_layout);
        mHost.waitFor(() -> mHost.texts().contains("新人满减券"));
        // With the 50 coupon the pay amount becomes 5120 - 50 = 5070, and with none it stays 5120.
        row(mHost, 0); // 新人满减券, 50 off
        assertEquals("-¥50", text(mHost, R.id.tv_coupon_des));
        assertEquals("实付: ¥5070.00", text(mHost, R.id.tv_total_money_pay));
        mHost.click(R.id.coupon_layout);
        mHost.click(R.id.iv_select_none);
        assertEquals("实付: ¥5120.00", text(mHost, R.id.tv_total_money_pay));
        // the agreement gates the submit button
        assertFalse(mHost.find(R.id.tv_buy).isEnabled());
        mHost.click(R.id.iv_protocol);
        assertTrue(mHost.find(R.id.tv_buy).isEnabled());
        mHost.click(R.id.iv_protocol);
        assertFalse(mHost.find(R.id.tv_buy).isEnabled());
        mHost.click(R.id.iv_protocol);
        mHost.click(R.id.tv_buy);
        await(mHost, PayOnLineActivity.class);
        assertEquals("立即支付 ¥5120.00", text(mHost, R.id.tv_buy));
    }

    @Test
    public void payFromTheBalanceEndsOnSuccessAndTheOrderShowsPaid() {
        String phone = "13700000703";
        signInFresh(mHost, phone);
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        mHost.launch();
        mHost.waitFor(() -> mHost.texts().contains("立即购买"));
        mHost.click(R.id.product_layout);
        await(mHost, ProductDetailActivity.class);
        // The title check makes sure the detail has loaded before the order is submitted.
        mHost.waitFor(() -> text(mHost, R.id.tv_title).startsWith("蚂蚁S9云算力"));
        submitOrder(mHost, "1");
        assertTrue(mHost.texts(), mHost.texts().contains("CNY账户 | 可用 ¥ 41840.0 | 招商银行 | 尾号8901"));
        // One unit at 1280 with the 50 coupon the order detail later shows comes to 1230.
        assertEquals("立即支付 ¥1230.00", text(mHost, R.id.tv_buy));
        mHost.click(R.id.tv_buy);
        // Typing the six digits into the pay password field submits it without a separate click.
        type(mHost, R.id.edit_password, "123456");
        await(mHost, WithdrawSureActivity.class);
        enterCode(mHost, phone, true);
        assertTrue(mHost.texts().contains("支付成功"));
        mHost.click(R.id.tv_complete);
        await(mHost, OrderCenterActivity.class);
        mHost.waitFor(() -> mHost.texts().startsWith("订单中心 | 全部状态 | 全部类型 | 全部时间 | 蚂蚁S9云算力 | 已支付 | 永久 | ¥1230.00"));
        row(mHost, 0);
        await(mHost, OrderDetailActivity.class);
        mHost.waitFor(() -> text(mHost, R.id.tv_status).equals("已支付"));
        assertEquals("-¥50.00", text(mHost, R.id.tv_coupon_reduce));
        assertEquals("¥1230.00", text(mHost, R.id.tv_need_pay));
        // The two backs leave the order detail and then the order centre, returning to the main
        // screen.
        mHost.back();
        mHost.back();
        mHost.click(R.id.tv_mine);
        assertTrue(mHost.current() instanceof MainActivity);
        // The balance drops by the paid amount: 41840 - 1230 = 40,610.00.
        mHost.waitFor(() -> text(mHost, R.id.tv_cny_num).contains("40,610.00"));
    }

    @Test
    public void payByBankCardWithItsSmsCode() {
        String phone = "13700000704";
        signInFresh(mHost, phone);
        openDetail(mHost, "1");
        submitOrder(mHost, "1");
        // Row 0 is the CNY balance, row 1 the seeded card.
        row(mHost, 1); // 招商银行 尾号8901
        mHost.click(R.id.tv_buy);
        type(mHost, R.id.edit_password, "123456");
        mHost.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // For a card the same password field takes the SMS code once the toast says it was sent.
        type(mHost, R.id.edit_password, AppHost.server().lastCode(phone));
        await(mHost, PayResultActivity.class);
        assertTrue(mHost.texts().contains("支付成功"));
    }

    @Test
    public void shortBalanceWrongPasswordAndWrongCodeEndAsTheCodeMakesThem() {
        String phone = "13700000705";
        signInFresh(mHost, phone);
        openDetail(mHost, "1");
        submitOrder(mHost, "40"); // 51200 - 300 > 41840
        mHost.click(R.id.tv_buy);
        // The balance is checked before the password dialog opens, so no dialog is shown.
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(mHost.texts().contains("[dialog]"));
        row(mHost, 1); // the card: the pay password is checked before the SMS code
        mHost.click(R.id.tv_buy);
        type(mHost, R.id.edit_password, "654321");
        mHost.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mHost.current() instanceof PayOnLineActivity);
        // A wrong pay password stops the card payment before any SMS code is issued.
        assertNull(AppHost.server().lastCode(phone));

        // The two backs leave the pay screen and the order confirmation, back to the detail that
        // submitOrder starts from.
        mHost.click(R.id.iv_back);
        mHost.click(R.id.iv_back);
        submitOrder(mHost, "1");
        mHost.click(R.id.tv_buy);
        type(mHost, R.id.edit_password, "123456");
        await(mHost, WithdrawSureActivity.class);
        enterCode(mHost, phone, false);
        assertTrue(mHost.texts().contains("支付失败"));
        assertEquals(1, mHost.activities().size()); // pay, verify and detail closed on "pay_failed"
        mHost.click(R.id.tv_product_list);
        // The product list button on the failed result closes this last screen too.
        assertTrue(mHost.activities().isEmpty());
    }
}
