/*
 * Presenter tests through RequestHelper against the backend stand-in. Accounts: register and log in and
 * out, passwords, user info and accounts, binding, avatar, wallet address, bank cards.
 */
package lorviren.hashcloud.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lorviren.hashcloud.Interface.*;
import lorviren.hashcloud.activity.LoginActivity;
import lorviren.hashcloud.data.UserModel;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.net.data.response.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPresentersTest extends PresenterCase {

    private static final String SALT = "SUNLi_CLOUD";

    /** Register with the captcha and a code (a wrong code refused), log in (a wrong password refused), logout ends the token. */
    @Test
    public void loginAndRegister() throws Exception {
        LoginAndRegisterPresenter p = new LoginAndRegisterPresenter();
        String phone = newPhone();
        String code = code(phone, "1", "1");
        p.getGtInformation(listener(GetGtInfoListener.class));
        String challenge = new JSONObject((String) got("onGetGtInfoSuccess")).getJSONObject("data").getString("challenge");
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", md5(PWD, SALT));
        map.put("type", "1");
        map.put("code", wrong(code));
        map.put("geetest_challenge", challenge);
        map.put("geetest_validate", md5(challenge, "")); // what the captcha answers for that challenge
        map.put("geetest_seccode", md5(challenge, "") + "|jordan");
        p.registerGt(ctx, map, listener(RegisterListener.class));
        assertEquals("验证码错误", got("onRegisterFailed"));
        map.put("code", code);
        p.registerGt(ctx, map, listener(RegisterListener.class));
        call("onRegisterSuccess");

        login(phone, "hc000000");
        assertEquals("密码错误", got("onLoginFailed"));
        assertFalse(LoginManager.getInstance().isLogin());
        signIn(phone, PWD);
        assertEquals(phone, LoginManager.getInstance().getPhoneNo());

        p.logout(ctx, listener(LogoutListener.class));
        call("onLogoutSuccess");
        // the app still holds the token the server has ended: the next call asks for a new login
        new MinePresenter().getUserInfo(listener(GetUserInfoListener.class));
        host.waitFor(() -> host.current() instanceof LoginActivity);
        assertFalse(LoginManager.getInstance().isLogin());
    }

    /** Change the login password: a wrong old password is refused, then the new one signs in. */
    @Test
    public void updatePwd() {
        String phone = signUp(newPhone());
        UpdatePwdPresenter p = new UpdatePwdPresenter();
        String code = code(phone, "1", "4");
        p.updatePwd(ctx, phone, md5("hc000000", SALT), md5("hc654321", SALT), "0", code, "1", listener(UpdatePwdListener.class));
        assertEquals("原密码错误", got("onUpdatePwdFailed"));
        p.updatePwd(ctx, phone, md5(PWD, SALT), md5("hc654321", SALT), "0", code, "1", listener(UpdatePwdListener.class));
        call("onUpdatePwdSuccess");
        signIn(phone, "hc654321");
    }

    /** Signed out, the user info call opens the login; signed in, it gives the user and both accounts. */
    @Test
    public void mine() {
        MinePresenter p = new MinePresenter();
        p.getUserInfo(listener(GetUserInfoListener.class));
        host.waitFor(() -> host.current() instanceof LoginActivity);
        assertFalse(names().contains("onGetUserInfoSuccess"));

        signIn(DEMO, PWD);
        p.getUserInfo(listener(GetUserInfoListener.class));
        UserModel u = got("onGetUserInfoSuccess");
        assertEquals(DEMO, u.getMobile());
        assertEquals("y", u.getIsRealAuthen());
        assertTrue(u.getCardCount() > 0 && !u.getPayPwd().isEmpty() && !u.getLoginTime().isEmpty());
        p.getlegalTender(listener(GetCurrencyDataListener.class));
        CurrencyRes.CurrencyData cny = got("onGetLegalTenderSuccess");
        p.getDigitalCurrency(listener(GetCurrencyDataListener.class));
        CurrencyRes.CurrencyData btc = got("onGetDigitalSuccess");
        assertEquals(1, cny.getAccountId());
        assertEquals(2, btc.getAccountId());
        assertTrue(cny.getAvailableFee() > 0 && btc.getTotalFee() > 0 && cny.getId() != btc.getId());
    }

    /** An e-mail account binds a phone (a code to each) and passes the real-name check. */
    @Test
    public void bind() {
        String email = signUp("u" + newPhone() + "@mail.test");
        String phone = newPhone();
        String emailCode = code(email, "0", "2");
        String smsCode = code(phone, "1", "2");
        BindPresenter p = new BindPresenter();
        p.bindingMobileOrEmail(ctx, phone, "1", emailCode, smsCode, listener(BindListener.class));
        call("onBindSuccess");
        p.realNameAuthentication(ctx, "王五", "110101199003071235", listener(BindListener.class));
        call("onBindSuccess");
        new MinePresenter().getUserInfo(listener(GetUserInfoListener.class));
        UserModel u = got("onGetUserInfoSuccess");
        assertEquals(phone, u.getMobile());
        assertEquals("y", u.getIsRealAuthen());
    }

    /** The avatar goes up as a file part and comes back as the user's photo address. */
    @Test
    public void upload() throws Exception {
        signUp(newPhone());
        File f = new File(ctx.getCacheDir(), "avatar.jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[1234]);
        }
        new UploadPresenter().uploadFile(Collections.singletonList(f), listener(UploadFileListener.class));
        call("onUploadFileSuccess");
        new MinePresenter().getUserInfo(listener(GetUserInfoListener.class));
        UserModel u = got("onGetUserInfoSuccess");
        assertEquals(1234, ((HttpURLConnection) new URL(u.getPhoto()).openConnection()).getContentLength());
    }

    /** A BTC address saved with a code shows in the wallet address list. */
    @Test
    public void walletAddress() {
        String phone = signUp(newPhone());
        WalletAddressPresenter p = new WalletAddressPresenter();
        p.getWalletAddressList(listener(GetWalletAddressListListener.class));
        assertTrue(((List<?>) got("onGetWalletAddressListSuccess")).isEmpty());
        Map<String, String> m = new HashMap<>();
        m.put("address", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        m.put("userName", phone);
        m.put("type", "1");
        m.put("accountId", "2");
        m.put("code", code(phone, "1", "6"));
        new BindPresenter().updateWalletAddress(ctx, m, listener(BindListener.class));
        call("onBindSuccess");
        p.getWalletAddressList(listener(GetWalletAddressListListener.class));
        List<WalletAddressListRes.WalletAddressListData> l = got("onGetWalletAddressListSuccess");
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", l.get(0).getAddress());
    }

    /** The bank of a card number (an unknown one refused), the bound card in the list, removing it. */
    @Test
    public void bankCard() {
        member();
        BankCardPresenter p = new BankCardPresenter();
        p.getBankCardInfo("6225880212345678", listener(GetBankCardInfoListener.class));
        BankCardInfoRes.BankCardInfoData info = got("onGetBankCardInfoSuccess");
        assertEquals(1, info.getId());
        assertEquals(1, info.getCardType());
        p.getBankCardInfo("9999990212345678", listener(GetBankCardInfoListener.class));
        call("onGetBankCardInfoFailed");
        p.getBankCardList(listener(GetBankCardListListener.class));
        List<BankCardListRes.BankCardListData> cards = got("onGetBankCardListSuccess");
        assertEquals(1, cards.size());
        assertEquals("中国工商银行", cards.get(0).getBankName());
        assertTrue(cards.get(0).getCardNo().startsWith("622202"));
        p.deleteBankCard(mCardId, listener(DeleteBankCardListener.class));
        call("onDeleteBankCardSuccess");
        p.getBankCardList(listener(GetBankCardListListener.class));
        assertTrue(((List<?>) got("onGetBankCardListSuccess")).isEmpty());
    }
}
