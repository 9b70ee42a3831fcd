/*
 * Checks the order centre and the coupon screens, using the BuyTest helpers and a freshly seeded
 * account in each test. It lists orders and narrows them through popup filters for time, type and
 * status, and cancels an unpaid order from its detail. It switches the coupon screen between
 * usable coupons and history, and pays an experience coupon's order through the same pay password
 * and code steps as a purchase. Orders a test creates are then looked up in the order centre it
 * opens afterwards.
 */
package lorviren.hashcloud.shop;

import static lorviren.hashcloud.shop.BuyTest.await;
import static lorviren.hashcloud.shop.BuyTest.enterCode;
import static lorviren.hashcloud.shop.BuyTest.openDetail;
import static lorviren.hashcloud.shop.BuyTest.row;
import static lorviren.hashcloud.shop.BuyTest.signInFresh;
import static lorviren.hashcloud.shop.BuyTest.submitOrder;
import static lorviren.hashcloud.shop.BuyTest.text;
import static lorviren.hashcloud.shop.BuyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.MyCouponActivity;
import lorviren.hashcloud.activity.OrderCenterActivity;
import lorviren.hashcloud.activity.OrderDetailActivity;
import lorviren.hashcloud.activity.VerifyExperienceOrderActivity;
import lorviren.hashcloud.activity.WithdrawSureActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders (filters, detail, cancel) and my coupons (an experience coupon's order). */
@RunWith(RobolectricTestRunner.class)
public class OrderCouponTest {

    /**
     * A new host per test, as JUnit builds a new instance for each one.
     */
    private final AppHost mHost = new AppHost();

    private void openOrders() {
        // Opens the order centre directly, without going through the home screen.
        mHost.open(new Intent(AppHost.app(), OrderCenterActivity.class));
    }

    /** Opens one of the order centre's filters and picks a row of it. */
    private void filter(int layout, int item) {
        mHost.click(layout);
        // The filter choices live in the popup window the click just opened, reached through
        // Robolectric's latest popup.
        ListView list = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // No row view is passed; position and id are both the item index.
        list.performItemClick(null, item, item);
        mHost.settle();
    }

    private boolean noData() {
        // The empty-state layout being visible means the current filters returned no orders.
        return mHost.current().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ordersListWithFiltersAndOpenOne() {
        signInFresh(mHost, "13700000711"); // a paid 蚂蚁S9 x2 12 days ago, a paid 神马M21S 35 days ago
        openOrders();
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力 | 已支付 | 永久 | ¥2560.00"));
        assertTrue(mHost.texts().contains("神马M21S云算力 | 已支付 | 永久 | ¥5600.00"));
        row(mHost, 0);
        await(mHost, OrderDetailActivity.class);
        mHost.waitFor(() -> text(mHost, R.id.tv_status).equals("已支付"));
        assertEquals("X2", text(mHost, R.id.tv_num));
        assertEquals("消费订单", text(mHost, R.id.tv_product_type));
        // A paid order shows no action buttons.
        assertEquals(View.GONE, mHost.current().findViewById(R.id.btn_layout).getVisibility());
        mHost.back();
        filter(R.id.order_time_layout, 1); // 30天
        assertEquals("30天", text(mHost, R.id.tv_order_time));
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力"));
        // The 35-day-old order falls outside the 30-day window.
        assertFalse(mHost.texts().contains("神马M21S云算力"));
        filter(R.id.order_type_layout, 2); // 体验订单
        // The seeded account has no experience orders, so this filter leaves the list empty.
        mHost.waitFor(this::noData);
        filter(R.id.order_type_layout, 0); // 消费订单
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力 | 已支付"));
        assertFalse(noData());
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        signInFresh(mHost, "13700000712");
        openDetail(mHost, "1");
        submitOrder(mHost, "1");
        openOrders();
        filter(R.id.order_status_layout, 0); // 待支付
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力 | 待支付 | 永久 | ¥1230.00"));
        row(mHost, 0);
        await(mHost, OrderDetailActivity.class);
        mHost.waitFor(() -> text(mHost, R.id.tv_status).equals("待支付"));
        // The order was just created, so its payment countdown still reads fourteen minutes and
        // some seconds.
        assertTrue(text(mHost, R.id.tv_left_time).startsWith("14:"));
        mHost.click(R.id.tv_cancel);
        assertTrue(mHost.texts().contains("[dialog] 确定取消该订单吗？"));
        mHost.click(R.id.tv_sure);
        mHost.waitFor(() -> mHost.current() instanceof OrderCenterActivity);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        mHost.waitFor(this::noData); // the list under 待支付 reloads without it
        filter(R.id.order_status_layout, 2); // 已取消
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力 | 已取消"));
    }

    @Test
    public void myCouponsShowUsableAndHistory() {
        signInFresh(mHost, "13700000713");
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        mHost.launch();
        mHost.click(R.id.tv_mine);
        mHost.click(R.id.coupon_layout);
        await(mHost, MyCouponActivity.class);
        mHost.waitFor(() -> mHost.texts().contains("新人满减券"));
        String usable = mHost.texts();
        assertTrue(usable, usable.contains("新人满减券") && usable.contains("算力满减券") && usable.contains("算力体验券"));
        // The trial coupon shows its earnings multiplier on the usable list.
        assertTrue(usable.contains("1.5倍收益"));
        mHost.click(R.id.tv_switch);
        mHost.waitFor(this::noData);
        assertFalse(mHost.texts().contains("满减券")); // no usable cards left under "no coupons"
        mHost.click(R.id.tv_switch);
        mHost.waitFor(() -> mHost.texts().contains("新人满减券"));
        row(mHost, 0); // a cash coupon: off to the product list, the coupon screen closes
        assertTrue(mHost.current() instanceof MainActivity);
        assertTrue(mHost.find(R.id.tv_product).isSelected());
    }

    @Test
    public void experienceCouponLeadsToItsOrderAndPayment() {
        String phone = "13700000714";
        signInFresh(mHost, phone);
        mHost.open(new Intent(AppHost.app(), MyCouponActivity.class));
        mHost.waitFor(() -> mHost.texts().contains("算力体验券"));
        // Row 1 is the trial coupon in the seeded order of coupons.
        row(mHost, 1); // 算力体验券
        await(mHost, VerifyExperienceOrderActivity.class);
        mHost.waitFor(() -> text(mHost, R.id.tv_desc).equals("蚂蚁S9云算力 10T"));
        // The experience order costs ¥10.00 for 10T of 蚂蚁S9 hash power.
        assertEquals("实付: ¥10.00", text(mHost, R.id.tv_total_money_pay));
        // The agreement gate holds here too: submit stays disabled until the tick.
        assertFalse(mHost.find(R.id.tv_buy).isEnabled());
        mHost.click(R.id.iv_protocol);
        mHost.click(R.id.tv_buy);
        type(mHost, R.id.edit_password, "123456");
        await(mHost, WithdrawSureActivity.class);
        enterCode(mHost, phone, true);
        assertTrue(mHost.texts().contains("支付成功"));
        mHost.click(R.id.tv_complete);
        // Completing the payment returns to the coupon screen, where the switch now shows the
        // history.
        mHost.click(R.id.tv_switch);
        mHost.waitFor(() -> !mHost.texts().contains("满减券")); // history: only the used trial coupon
        assertTrue(mHost.texts().contains("算力体验券"));
        assertEquals(View.VISIBLE, mHost.current().findViewById(R.id.iv_used).getVisibility());
        openOrders();
        // The experience order runs for 3 days, unlike the permanent term of bought orders.
        mHost.waitFor(() -> mHost.texts().contains("蚂蚁S9云算力 | 已支付 | 3天 | ¥10.00"));
    }
}
