/*
 * Presenter tests through RequestHelper against the backend stand-in. The shop: home page, products, orders
 * and their card payment, coupons, recharge and withdrawal.
 */
package lorviren.hashcloud.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lorviren.hashcloud.Interface.*;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.data.response.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Orders, payments and withdrawals use member(), which leaves a signed-in account with real name,
 * pay password PAY and one card whose id is in mCardId. The home page and product lists need no
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPresentersTest extends PresenterCase {

    /**
     * This salt is appended to a pay password before hashing, the same way member() sets it.
     */
    private static final String PAY_SALT = "SUNLi_CLOUD_PAY";

    /** Banners (with image addresses on the stand-in) and announcements, newest first, without a login. */
    @Test
    public void homePage() {
        HomePagePresenter p = new HomePagePresenter();
        p.getBanner(listener(HomePageListener.class));
        List<BannerRes.BannerData> banners = got("onGetBannerList");
        p.getAnnouncement(listener(HomePageListener.class));
        List<AnnouncementRes.AnnouncementData> notes = got("onGetAnnouncementList");
        assertEquals(3, banners.size());
        // Banner images are served from the same server the app talks to.
        assertTrue(banners.get(0).getImageUrl().startsWith(AppHost.server().url()));
        assertEquals("关于矿池例行维护的公告", notes.get(0).getTitle());
    }

    /** The home list (type 1) and its end, the network head data, a detail, and the signed-in user's income trend. */
    @Test
    public void product() {
        ProductPresenter p = new ProductPresenter();
        p.getProduct(ProductPresenter.PAGESIZE, "1", true, listener(ProductListener.class));
        List<ProductRes.ProductInfo> list = got("onGetProductList");
        assertEquals(2, list.size());
        assertEquals("蚂蚁S9云算力", list.get(0).getName());
        p.getProduct(ProductPresenter.PAGESIZE, "1", false, listener(ProductListener.class));
        // Type 1 fits on one page, so asking the next page gives null.
        assertNull(got("onGetProductList"));
        p.getProductHead(listener(ProductHeadDataListener.class));
        ProductHeadRes.ProductHeadData head = got("onGetDataSuccess");
        // The delta of 0 demands the exact value.
        assertEquals(61.35, head.getNetworkHashrate(), 0);
        assertTrue(head.getDiffAdjRemainTimeNoDays().contains("."));
        p.getProductDetail("2", listener(ProductDetailListener.class));
        ProductRes.ProductInfo detail = got("onGetProductDetail");
        assertEquals("神马M21S云算力", detail.getName());
        assertTrue(detail.getDescription().startsWith("<p>"));

        // Only the income trend needs a user, so the sign-in comes after the public calls.
        signIn(DEMO, PWD);
        p.getProductIncomeTrend("7", listener(ProductIncomeTrendListener.class));
        List<ProductIncomeTrendRes.UserIncomeVO> days = ((List<ProductIncomeTrendRes.ProductIncomeTrendData>)
                got("onGetProductIncomeTrend")).get(0).getList();
        assertEquals(7, days.size());
        double sum = 0;
        for (ProductIncomeTrendRes.UserIncomeVO day : days) {
            // Each day's income is weighted by the sign of its time, so a time of 0 adds nothing.
            // For example, incomes 2 and 3 at times 100 and 0 sum to 2, and the assert then
            // requires at least one day with positive income.
            sum += day.getIncome() * Math.signum(Long.parseLong(day.getIncomeTime()));
        }
        assertTrue(sum > 0);
    }

    /** Confirm, submit, the unpaid list, pay by bank card (charge, code, validate), detail; cancel; confirm an experience coupon. */
    @Test
    public void order() {
        // member() provides the card id that orderPay charges below.
        String phone = member();
        OrderPresenter p = new OrderPresenter();
        p.orderConfirm(ctx, "1", "2", listener(OrderConfirmListener.class));
        ProductRes.ProductInfo confirm = got("onOrderConfirmSuccess");
        assertEquals(2560, confirm.getPriceTotal(), 0);
        Map<String, String> m = new HashMap<>();
        m.put("id", "1");
        m.put("num", String.valueOf(confirm.getNum()));
        m.put("time", "0");
        p.orderSubmit(ctx, m, listener(OrderSubmitListener.class));
        OrderDetailRes.Order order = got("onOrderSubmitSuccess");
        // Status 0 lists unpaid orders, and the order just submitted comes first.
        p.getOrderList(null, null, "0", true, listener(GetOrderListListener.class));
        List<OrderDetailRes.Order> unpaid = got("onGetOrderList");
        assertEquals(order.getId(), unpaid.get(0).getId());
        assertEquals(2560, unpaid.get(0).getPriceTotal(), 0);

        AccountPresenter a = new AccountPresenter();
        // Card payment takes three steps: orderPay returns a charge id, orderSendCode texts a code
        // to the phone and reports through onBindSuccess, and validateCode with that code
        // completes the charge.
        a.orderPay(ctx, String.valueOf(order.getId()), mCardId, listener(OrderPayListener.class));
        String charge = ((LaKaLaOrderPayRes.LaKaLaOrderPayData) got("onOrderPayData")).getId();
        a.orderSendCode(ctx, charge, listener(BindListener.class));
        call("onBindSuccess");
        a.validateCode(ctx, charge, AppHost.server().lastCode(phone), listener(RechargeValidateListener.class));
        call("onRechargeValidateSuccess");
        p.getOrderDetail(order.getId(), listener(GetOrderDetailListener.class));
        OrderDetailRes.OrderDetailData detail = got("onGetOrderDetail");
        // After validation the order has status 1 and a pay time.
        assertEquals(1, detail.getOrder().getStatus());
        assertFalse(detail.getOrder().getPayTime().isEmpty());
        assertEquals("蚂蚁S9云算力", detail.getProduct().getName());

        // The same map submits a second order, which is cancelled and then found first in the
        // status 2 list.
        p.orderSubmit(ctx, m, listener(OrderSubmitListener.class));
        OrderDetailRes.Order second = got("onOrderSubmitSuccess");
        p.orderCancel(ctx, String.valueOf(second.getId()), listener(OrderCancelListener.class));
        call("onOrderCancelSuccess");
        p.getOrderList(null, null, "2", true, listener(GetOrderListListener.class));
        assertEquals(second.getId(), ((List<OrderDetailRes.Order>) got("onGetOrderList")).get(0).getId());

        p.experienceOrderConfirm(ctx, "3", listener(OrderConfirmListener.class));
        // Confirming experience product 3 gives a quantity of 10.
        assertEquals(10, ((ProductRes.ProductInfo) got("onOrderConfirmSuccess")).getNum());
    }

    /** A new user's coupons: the unused count, all kinds in the list, and the one that fits an order of product 1. */
    @Test
    public void coupon() {
        signUp(newPhone());
        CouponPresenter p = new CouponPresenter();
        p.getCouponNumUnused(listener(GetCouponNumUnusedListener.class));
        int unused = got("onGetCouponUnusedSuccess");
        // A new account starts with two unused coupons.
        assertEquals(2, unused);
        p.getCouponList("5", "0", listener(GetCouponListListener.class));
        List<CouponListRes.CouponListData> all = got("onGetCouponList");
        assertEquals(2, all.size());
        assertEquals(2, all.get(1).getType());
        p.getProductCouponList("1", "1280.0", true, listener(GetProductCouponListListener.class));
        // This callback has two arguments: the fitting coupons and a count, here 1.
        Object[] fit = call("onGetProductCouponList");
        assertEquals(1, fit[1]);
        ProductCouponListRes.CouponVO vo = ((List<ProductCouponListRes.CouponVO>) fit[0]).get(0);
        assertEquals("新人满减券", vo.getName());
        // The fitting coupon is the first in the full list, matched by its user coupon id.
        assertEquals(all.get(0).getId(), vo.getUserCouponId());
    }

    /** Pay password check (a wrong one refused), recharge by card (a wrong code refused), the capital flow, withdrawal. */
    @Test
    public void account() {
        String phone = member();
        AccountPresenter p = new AccountPresenter();
        // 654321 differs from the PAY that member() set, so the check fails with the pay-password
        // error.
        p.verifyPayPwd(ctx, md5("654321", PAY_SALT), listener(VerifyListener.class));
        assertEquals("支付密码错误", got("onVerifyFailed"));
        p.verifyPayPwd(ctx, md5(PAY, PAY_SALT), listener(VerifyListener.class));
        call("onVerifySuccess");
        p.getRechargeInfo(ctx, "200", mCardId, listener(GetRechargeInfoListener.class));
        String charge = ((RechargePayRes.RechargePayData) got("onGetRechargeInfo")).getId();
        p.orderSendCode(ctx, charge, listener(BindListener.class));
        call("onBindSuccess");
        String code = AppHost.server().lastCode(phone);
        // wrong() always returns a code other than the one sent, so this validation must fail and
        // leave the charge open for the right code.
        p.rechargeValidate(ctx, charge, wrong(code), listener(RechargeValidateListener.class));
        assertEquals("验证码错误", got("onRechargeValidateFailed"));
        p.rechargeValidate(ctx, charge, code, listener(RechargeValidateListener.class));
        call("onRechargeValidateSuccess");

        new MinePresenter().getlegalTender(listener(GetCurrencyDataListener.class));
        CurrencyRes.CurrencyData cny = got("onGetLegalTenderSuccess");
        p.getWithdrawInfo(String.valueOf(cny.getId()), "1", listener(GetWithdrawInfoListener.class));
        WithdrawInfoRes.WithdrawInfoData info = got("onGetWithdrawInfo");
        // Available funds equal the 200 just recharged, and at least 100 must be withdrawn.
        assertEquals(200, info.getAvailableFee(), 0);
        assertEquals(100, info.getPutForwardAmountLeast(), 0);
        Map<String, String> m = new HashMap<>();
        m.put("id", String.valueOf(cny.getId()));
        m.put("accountId", "1");
        m.put("amount", "100");
        m.put("type", "1");
        m.put("userName", phone);
        // Withdrawal needs its own code (send type 9) plus the hashed pay password and the card.
        m.put("code", code(phone, "1", "9"));
        m.put("bankCardId", mCardId);
        m.put("password", md5(PAY, PAY_SALT));
        // A successful withdrawal is reported through the recharge-validate listener.
        p.withdrawForward(ctx, m, listener(RechargeValidateListener.class));
        call("onRechargeValidateSuccess");
        p.getCapitalFlowList("10", "1", true, null, null, listener(GetCapitalFlowListListener.class));
        List<CapitalFlowListRes.BankCardListInfo> flow = got("onGetCapitalFlowList");
        // The flow is newest first: the withdrawal of -100 with type 1, then the recharge of 200.
        assertEquals(2, flow.size());
        assertEquals(-100, flow.get(0).getFee(), 0);
        assertEquals(1, flow.get(0).getType());
        assertEquals(200, flow.get(1).getFee(), 0);
    }

    /** A load-more that fails (the session ended) is asked again once signed in: the next page is not skipped. */
    @Test
    public void loadMoreAfterAFailureAsksTheSamePage() throws Exception {
        signIn(DEMO, PWD);
        AccountPresenter p = new AccountPresenter();
        // With a page size of 10 the whole flow comes back at once; the later calls use size 1, so
        // page n is entry n-1 of this list.
        p.getCapitalFlowList("10", "1", true, null, null, listener(GetCapitalFlowListListener.class));
        List<CapitalFlowListRes.BankCardListInfo> all = got("onGetCapitalFlowList");
        p.getCapitalFlowList("1", "1", true, null, null, listener(GetCapitalFlowListListener.class));
        assertEquals(all.get(0).getRemark(), ((List<CapitalFlowListRes.BankCardListInfo>) got("onGetCapitalFlowList")).get(0).getRemark());
        // Logging out on the server directly ends the session while the app still believes it is
        // signed in.
        AppHost.post("api-user/user/logout", LoginManager.getInstance().getUserToken());
        p.getCapitalFlowList("1", "1", false, null, null, listener(GetCapitalFlowListListener.class));
        // The next-page request fails on the dead session, and the wait lasts until the app
        // notices and drops its login.
        host.waitFor(() -> !LoginManager.getInstance().isLogin());
        signIn(DEMO, PWD);
        p.getCapitalFlowList("1", "1", false, null, null, listener(GetCapitalFlowListListener.class));
        List<CapitalFlowListRes.BankCardListInfo> second = got("onGetCapitalFlowList");
        // If the failed request had advanced the page counter, this call would return the third
        // entry instead of the second; the entries are compared by creation time plus remark.
        assertEquals(all.get(1).getCreateTime() + all.get(1).getRemark(), second.get(0).getCreateTime() + second.get(0).getRemark());
    }
}
