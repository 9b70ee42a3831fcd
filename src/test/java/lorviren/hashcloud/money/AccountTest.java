/*
 * Robolectric tests of the CNY and BTC account screens, the transaction list and its filters,
 * recharge and withdrawal, driven through AppHost. Most tests create a user with Fresh.user, whose
 * arguments set up the account state the test needs, open the mine tab with Fresh.mine, then
 * follow the app's screens and dialogs by clicking ids, typing and waiting on the current
 * activity, texts and toasts. Payment passwords go in through pay(), and SMS codes come from
 * Fresh.code or Fresh.askCode, so a flow's steps must run in the order the app asks for them.
 */
package lorviren.hashcloud.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AddBankCardActivity;
import lorviren.hashcloud.activity.AddWalletAddressActivity;
import lorviren.hashcloud.activity.CertificationActivity;
import lorviren.hashcloud.activity.DealDetailActivity;
import lorviren.hashcloud.activity.ForgetLoginPwdActivity;
import lorviren.hashcloud.activity.RechargeActivity;
import lorviren.hashcloud.activity.WithdrawActivity;
import lorviren.hashcloud.activity.WithdrawSureActivity;
import lorviren.hashcloud.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The CNY and BTC accounts, transaction details, recharge, withdraw; their rules and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final AppHost mHost = new AppHost();

    /**
     * Settles after each typing so the dialog reacts to the digits before the next step runs.
     */
    private void pay(String pwd) {
        mHost.type(R.id.edit_password, pwd);
        mHost.settle();
    }

    @Test
    public void cnyAccountShowsAmountsCardsAndLatestTransactions() throws Exception {
        // The assertions below expect this account to show 1000.00 available and nothing frozen.
        String phone = Fresh.user(true, true, false, "1000", 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.legal_tender_account_layout);
        assertTrue(mHost.texts(), mHost.texts().contains("总资产(元) | 1000.00 | 可用(元) | 1000.00 | 冻结(元) | 0.00"));
        // The card tail is the phone's last four digits: 13900000501 gives 0501.
        assertTrue(mHost.texts(), mHost.texts().contains("中国工商银行 | 储蓄卡 | " + phone.substring(7)));
        assertTrue(mHost.texts(), mHost.texts().contains("充值 | 银行卡充值(中国工商银行尾号" + phone.substring(7) + ")"));
        mHost.click(R.id.iv_question);
        // The question icon opens a popup, read through Robolectric's shadow application.
        assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
        mHost.click(R.id.tv_recharge);
        assertTrue(mHost.texts(), mHost.current() instanceof RechargeActivity && mHost.texts().contains("¥1000.00"));
    }

    @Test
    public void btcAccountShowsAmountsWithEightDecimalsAndIncome() {
        Fresh.mine(mHost, "13800138000", "hc123456");
        // Read on the mine tab first, so the account screen must show the same total.
        String total = ((TextView) mHost.find(R.id.tv_btc_num)).getText().toString();
        mHost.click(R.id.number_account_layout);
        // Eight decimals on the total and a positive income line in BTC.
        assertTrue(mHost.texts(), mHost.texts().matches(".*总资产\\(BTC\\) \\| \\d+\\.\\d{8} \\|.*收益分配.*\\+\\d\\.\\d{8} BTC.*"));
        assertTrue(mHost.texts().contains(total));
    }

    @Test
    public void transactionListFiltersByTypeAndTimeAndLoadsTheNextPage() {
        Fresh.mine(mHost, "13800138000", "hc123456");
        mHost.click(R.id.number_account_layout);
        mHost.click(R.id.find_more_layout);
        assertTrue(mHost.current() instanceof DealDetailActivity);
        RecyclerView rows = mHost.find(R.id.recyclerView);
        // The adapter holds one more item than there are transactions, so 11 items means a first
        // page of 10.
        assertEquals(10, rows.getAdapter().getItemCount() - 1);
        // Scrolling to position 10, the extra last item, triggers the next page: 20 rows.
        rows.scrollToPosition(10);
        mHost.settle();
        assertEquals(20, rows.getAdapter().getItemCount() - 1);
        // This account has no withdrawals, so the type filter shows the empty layout.
        pick(R.id.order_type_layout, "提现");
        assertEquals(View.VISIBLE, mHost.find(R.id.no_data_layout).getVisibility());
        pick(R.id.order_type_layout, "全部");
        // The type is reset to all first so the time filter alone limits the rows.
        pick(R.id.order_time_layout, "7天");
        int n = rows.getAdapter().getItemCount() - 1;
        // A 7-day window must still hold at least one row and at most 14.
        assertTrue(mHost.texts(), n > 0 && n <= 14);
    }

    @Test
    public void transactionFilterTappedBeforeTheTypesArriveOpensOnceTheyHave() {
        Fresh.mine(mHost, "13800138000", "hc123456");
        // Built with the BTC account type id and only created, so the filter types have not yet
        // arrived.
        ActivityController<DealDetailActivity> deal = Robolectric.buildActivity(DealDetailActivity.class,
                new Intent().putExtra("account_type_id", "2")).create();
        // A tap this early must not open the popup or fail.
        deal.get().findViewById(R.id.order_time_layout).performClick(); // the types are not back yet
        deal.start().resume().visible();
        // Lets the types arrive before the second tap.
        mHost.settle();
        deal.get().findViewById(R.id.order_time_layout).performClick();
        mHost.settle();
        // Once the types are in, the same tap opens the filter popup.
        assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
    }

    /** Opens a filter of the transaction list and taps the row with that text. */
    private void pick(int filter, String text) {
        mHost.click(filter);
        // The filter's popup is the latest one the shadow application recorded.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view builds a fresh row just to read its text.
            View row = list.getAdapter().getView(i, null, list);
            // There is no break, so every row whose text matches gets clicked.
            if (((TextView) row.findViewById(R.id.hlp_tv_spinner)).getText().toString().equals(text)) list.performItemClick(row, i, i);
        }
        mHost.settle();
    }

    @Test
    public void rechargeWithPayPasswordAndCodeRaisesTheBalance() throws Exception {
        String phone = Fresh.user(true, true, true, null, 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.tv_cny_recharge);
        mHost.type(R.id.et_recharge_money, ".");
        // A lone decimal point must leave submit disabled.
        assertFalse(mHost.find(R.id.tv_submit).isEnabled()); // a lone point is no amount
        mHost.type(R.id.et_recharge_money, "2468.35");
        mHost.click(R.id.tv_submit);
        mHost.click(R.id.iv_close); // a second amount in the same (reused) dialog shows that amount
        mHost.type(R.id.et_recharge_money, "500");
        mHost.click(R.id.tv_submit);
        // The reused dialog must show 500, not the 2468.35 entered first.
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 请输入支付密码 | ¥500.00"));
        pay(Fresh.PAY.substring(0, 4));
        pay(Fresh.PAY.substring(4) + "9"); // the keyboard sends the last two and one more at once
        // The SMS prompt comes in the same dialog after the password is accepted.
        mHost.waitFor(() -> mHost.texts().contains("请输入短信验证码"));
        // The code is typed into the same password field.
        pay(Fresh.code(phone));
        mHost.waitFor(() -> mHost.current() instanceof MainActivity);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The new balance appears on the mine tab once the reload finishes.
        mHost.waitFor(() -> mHost.texts().contains("¥500.00"));
        mHost.click(R.id.legal_tender_account_layout);
        // The account screen lists the recharge as a credit.
        assertTrue(mHost.texts(), mHost.texts().contains("+¥500.00"));
    }

    @Test
    public void withdrawalBelowMinimumOrAboveBalanceIsRefusedAndWithinBothLowersBalanceByAmountAndFee() throws Exception {
        // The assertions below expect 700.00 available and a fee of 2.00.
        String phone = Fresh.user(true, true, true, "1000", 3);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.tv_cny_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) mHost.current();
        assertTrue(mHost.texts(), mHost.texts().contains("¥700.00 | 提现金额 | 手续费:¥2.00"));
        mHost.type(R.id.et_withdraw_money, ".");
        assertFalse(mHost.find(R.id.tv_submit).isEnabled()); // a lone point is no amount
        mHost.type(R.id.et_withdraw_money, "99.99");
        mHost.click(R.id.tv_submit);
        // 99.99 is under the 100 minimum.
        assertEquals("最小金额为100.0", ShadowToast.getTextOfLatestToast());
        mHost.type(R.id.et_withdraw_money, "700.01");
        mHost.click(R.id.tv_submit);
        // 700.01 is one cent above the 700.00 available.
        assertEquals("您的账户里没有那么多钱了~~~", ShadowToast.getTextOfLatestToast());
        mHost.type(R.id.et_withdraw_money, "300");
        mHost.click(R.id.tv_submit);
        pay(Fresh.PAY);
        mHost.waitFor(() -> mHost.current() instanceof WithdrawSureActivity);
        // The SMS code is asked for from the countdown button and typed in.
        mHost.type(R.id.et_auth_code, Fresh.askCode(mHost, R.id.tv_cut_down, phone));
        mHost.click(R.id.tv_submit);
        mHost.waitFor(() -> mHost.current() instanceof MainActivity);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The withdraw screen is closed after a successful request.
        assertTrue(withdraw.isDestroyed());
        // 700 minus the 300 withdrawn and the 2 fee leaves 398.00.
        mHost.waitFor(() -> mHost.texts().contains("¥398.00"));
    }

    @Test
    public void rechargeAsksForCertificationThenACardThenAPayPassword() throws Exception {
        // A user with none of the three set up, so recharge asks for each in turn.
        String phone = Fresh.user(false, false, false, null, 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.tv_cny_recharge);
        mHost.type(R.id.et_recharge_money, "100");
        mHost.click(R.id.tv_submit);
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未实名认证,是否去认证？ | 取消 | 去认证"));
        mHost.click(R.id.tv_sure);
        assertTrue(mHost.current() instanceof CertificationActivity);
        mHost.type(R.id.et_name, "李四");
        mHost.type(R.id.et_id_card, "110101199001011234");
        mHost.click(R.id.submit_layout);
        // Certification returns to the recharge screen, where submit asks the next question.
        mHost.waitFor(() -> mHost.current() instanceof RechargeActivity);
        mHost.click(R.id.tv_submit);
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未添加银行卡,是否去添加？ | 取消 | 去添加"));
        mHost.click(R.id.tv_sure);
        assertTrue(mHost.current() instanceof AddBankCardActivity);
        mHost.type(R.id.et_phone, phone);
        mHost.type(R.id.et_bank_num, Fresh.card(phone));
        mHost.type(R.id.et_auth_code, Fresh.askCode(mHost, R.id.tv_cut_down, phone));
        mHost.click(R.id.submit_layout);
        // Waits until the recharge screen shows the new card's tail, the phone's last four digits.
        mHost.waitFor(() -> mHost.current() instanceof RechargeActivity && mHost.texts().contains("尾号" + phone.substring(7)));
        mHost.click(R.id.tv_submit);
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未设置支付密码,是否去设置？ | 取消 | 去设置"));
        mHost.click(R.id.tv_sure);
        assertTrue(mHost.current() instanceof ForgetLoginPwdActivity);
        // The pay-password route opens this screen with type 2, not login's 0.
        assertEquals(2, mHost.current().getIntent().getIntExtra("forget_pwd_type", 0));
    }

    @Test
    public void btcWithdrawalWithoutWalletAddressAsksForOne() {
        // The test expects this account to have no wallet address on file.
        Fresh.mine(mHost, "13800138000", "hc123456");
        mHost.click(R.id.tv_btc_withdraw);
        mHost.type(R.id.et_withdraw_money, "0.001");
        mHost.click(R.id.tv_submit);
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未添加钱包地址,是否去添加？ | 取消 | 去添加"));
        mHost.click(R.id.tv_sure);
        assertTrue(mHost.current() instanceof AddWalletAddressActivity);
        // The wallet screen's texts must begin with its title.
        assertTrue(mHost.texts(), mHost.texts().startsWith("添加钱包地址"));
    }
}
