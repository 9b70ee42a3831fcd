/*
 * Drives the app's card and wallet screens under Robolectric through AppHost, which clicks and
 * types by view id and exposes the current activity, the joined visible texts and the latest
 * toast. Each test first creates an account with Fresh.user, whose flags decide whether it is
 * certified or already has a card. It then signs in, either through the Mine tab or directly, and
 * walks a flow. The flows are binding a card with a requested code, deleting it after a confirm
 * dialog, the bank limits list, add-card input checks, the certification prompt, and setting then
 * changing a wallet address.
 */
package lorviren.hashcloud.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.AddBankCardActivity;
import lorviren.hashcloud.activity.BankLimitActivity;
import lorviren.hashcloud.activity.BankManagerActivity;
import lorviren.hashcloud.activity.CertificationActivity;
import lorviren.hashcloud.activity.PersonalCenterActivity;
import lorviren.hashcloud.activity.WalletAddressActivity;
import lorviren.hashcloud.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add a bank card with a code, the banks' limits, list and delete cards, add, see and change the wallet address. */
@RunWith(RobolectricTestRunner.class)
public class CardAndWalletTest {

    /**
     * JUnit builds a new instance for each test method, so every test drives its own host.
     */
    private final AppHost mHost = new AppHost();

    @Test
    public void cardAddedWithCodeShowsInPersonalCentreAndCnyAccount() throws Exception {
        // The account is certified without a card, so the bank row opens the add-card screen
        // rather than the certification dialog seen in notCertifiedAddCardAsksForCertification.
        String phone = Fresh.user(true, false, false, null, 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        // The visible texts are joined with " | ", which is why row contents are matched as one
        // string.
        mHost.click(R.id.icon_layout);
        assertTrue(mHost.texts(), mHost.texts().contains("银行卡 | 未绑定"));
        mHost.click(R.id.bank_layout);
        assertTrue(mHost.current() instanceof AddBankCardActivity);
        mHost.type(R.id.et_phone, phone);
        mHost.type(R.id.et_bank_num, Fresh.card(phone));
        // askCode waits until the server's last code for this phone changes, so the typed code is
        // the one this button sent and not the registration code.
        mHost.type(R.id.et_auth_code, Fresh.askCode(mHost, R.id.tv_cut_down, phone));
        mHost.click(R.id.submit_layout);
        // Binding answers asynchronously; the wait ends only once the personal centre is back and
        // shows one card.
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && mHost.texts().contains("1张"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        mHost.back();
        mHost.click(R.id.legal_tender_account_layout);
        // Phones from Fresh have eleven digits, so substring(7) is the last four; Fresh.card
        // appends the whole phone, so the card ends the same way, e.g. 13570000001 gives 0001.
        assertTrue(mHost.texts(), mHost.texts().contains("中国工商银行 | 储蓄卡 | " + phone.substring(7)));
    }

    @Test
    public void bankManagerDeletesTheCardAfterAskingAndOffersAnother() throws Exception {
        // With card set, the bank row opens BankManagerActivity instead of the add-card screen.
        String phone = Fresh.user(true, true, false, null, 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.icon_layout);
        mHost.click(R.id.bank_layout);
        // The reference is kept to check at the end that leaving the manager finished it.
        BankManagerActivity manager = (BankManagerActivity) mHost.current();
        assertTrue(mHost.texts(), mHost.texts().contains("中国工商银行 | 储蓄卡 | " + phone.substring(7)));
        ListView list = mHost.find(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // settle runs the pending main-thread work so the dialog is shown before the texts are
        // read.
        mHost.settle();
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 确定删除该银行卡吗?"));
        mHost.click(R.id.tv_sure);
        // Deletion goes through the server, so the wait polls the adapter until it is empty.
        mHost.waitFor(() -> list.getAdapter().getCount() == 0);
        mHost.click(R.id.tv_add_bank_card);
        assertTrue(mHost.current() instanceof AddBankCardActivity);
        mHost.back();
        // The second back leaves the manager; the personal centre must then show the unbound text
        // again.
        mHost.back();
        assertTrue(manager.isDestroyed());
        assertTrue(mHost.texts(), mHost.texts().contains("银行卡 | 未绑定"));
    }

    @Test
    public void limitsListOpensFromTheAddCardScreen() {
        // No fresh account is needed here; the screen is opened directly by intent after a plain
        // sign-in.
        mHost.signIn("13800138000", "hc123456");
        mHost.open(new Intent(AppHost.app(), AddBankCardActivity.class));
        mHost.click(R.id.question_of_bank);
        assertTrue(mHost.current() instanceof BankLimitActivity);
        RecyclerView rows = mHost.find(R.id.recyclerView);
        assertEquals(15, rows.getAdapter().getItemCount());
        assertTrue(mHost.texts(), mHost.texts().contains("工商银行 | 5万 | 5万 | 农业银行 | 20万 | 20万"));
        // Only the first row hides its divider; the second shows it.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.view_line).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void addCardNeedsAllFieldsAndRefusesUnknownCardsAndWrongCodes() throws Exception {
        String phone = Fresh.user(true, false, false, null, 0);
        mHost.signIn(phone, Fresh.PWD);
        mHost.open(new Intent(AppHost.app(), AddBankCardActivity.class));
        // With the phone one digit short, submit stays disabled even though every other field is
        // filled.
        mHost.type(R.id.et_phone, phone.substring(1));
        mHost.type(R.id.et_bank_num, "9999888877776666");
        mHost.type(R.id.et_auth_code, "000000");
        assertFalse(mHost.find(R.id.submit_layout).isEnabled());
        mHost.type(R.id.et_phone, phone);
        // The unknown card number is refused with the bind failure toast; 000000 was never
        // requested through this screen.
        mHost.click(R.id.submit_layout);
        mHost.waitFor(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        mHost.type(R.id.et_bank_num, Fresh.card(phone));
        mHost.click(R.id.submit_layout);
        // A known card with that unrequested code gives the wrong-code toast instead, and the
        // screen stays open.
        mHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mHost.current() instanceof AddBankCardActivity);
    }

    @Test
    public void notCertifiedAddCardAsksForCertification() throws Exception {
        mHost.signIn(Fresh.user(false, false, false, null, 0), Fresh.PWD);
        // An uncertified account gets a prompt instead of the add-card screen.
        mHost.open(new Intent(AppHost.app(), PersonalCenterActivity.class));
        mHost.click(R.id.bank_layout);
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未实名认证,是否去认证？"));
        mHost.click(R.id.tv_cancel);
        assertTrue(mHost.current() instanceof PersonalCenterActivity);
        // Opening the add-card screen directly shows the same prompt, so the check lives in the
        // activity itself.
        AddBankCardActivity add = (AddBankCardActivity) mHost.open(new Intent(AppHost.app(), AddBankCardActivity.class));
        assertTrue(mHost.texts(), mHost.texts().contains("[dialog] 您还未实名认证,是否去认证？ | 取消 | 去认证"));
        mHost.click(R.id.tv_sure);
        // Choosing to certify finishes the add-card screen before the certification screen comes
        // up.
        assertTrue(add.isDestroyed());
        assertTrue(mHost.current() instanceof CertificationActivity);
    }

    @Test
    public void walletAddressIsAddedThenSeenAndChanged() throws Exception {
        // The account is neither certified nor has a card; setting a wallet address needs neither.
        String phone = Fresh.user(false, false, false, null, 0);
        Fresh.mine(mHost, phone, Fresh.PWD);
        mHost.click(R.id.icon_layout);
        mHost.click(R.id.wallet_layout);
        assertTrue(mHost.texts(), mHost.texts().startsWith("添加钱包地址"));
        mHost.click(R.id.verify_style_layout);
        // Only the first verification option is shown; the second stays hidden.
        assertEquals(View.VISIBLE, mHost.find(R.id.tv_item1).getVisibility());
        assertEquals(View.GONE, mHost.find(R.id.tv_item2).getVisibility());
        mHost.click(R.id.tv_item1);
        address(phone, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        mHost.click(R.id.wallet_layout);
        // Once an address is set, the wallet row opens the viewing screen; its submit leads to the
        // change screen and finishes it.
        WalletAddressActivity wallet = (WalletAddressActivity) mHost.current();
        assertTrue(mHost.texts(), mHost.texts().contains("1BoatSLRHtKNngkdXEeobR76b53LETtpyT"));
        mHost.click(R.id.submit_layout);
        assertTrue(wallet.isDestroyed());
        assertTrue(mHost.texts(), mHost.texts().startsWith("修改钱包地址"));
        address(phone, "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq");
        // Back returns to Mine, whose digital account row shows the changed address.
        mHost.back();
        mHost.click(R.id.number_account_layout);
        assertTrue(mHost.texts(), mHost.texts().contains("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"));
    }

    /** Types the address and a code sent to the phone, submits, and waits for the personal centre to show it set. */
    private void address(String phone, String address) {
        mHost.type(R.id.et_btc_address, address);
        mHost.type(R.id.et_auth_code, Fresh.askCode(mHost, R.id.tv_cut_down, phone));
        mHost.click(R.id.submit_layout);
        // The flow ends when the personal centre no longer shows the wallet address as unset.
        mHost.waitFor(() -> mHost.current() instanceof PersonalCenterActivity && !mHost.texts().contains("钱包地址 | 未设置"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
