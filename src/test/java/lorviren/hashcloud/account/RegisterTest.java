/*
 * Registering from the login screen with a verification code and the captcha (offline branch), the
 * new account signed in; the refusals of the server and the checks of the screen.
 */
package lorviren.hashcloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.RegisterActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.LoginManager;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import com.geetest.sdk.GeetestDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final AppHost mHost = new AppHost();

    /** From the start: login -> register; fills the form with the code the stand-in sent and ticks the agreement. */
    private RegisterActivity openRegister(String account, String pwd, String again) {
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false); // not the first start: no guide
        mHost.launch();
        mHost.click(R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) mHost.current();
        mHost.type(R.id.et_userName, account);
        mHost.click(R.id.tv_cut_down);
        mHost.waitFor(() -> AppHost.server().lastCode(account) != null);
        mHost.type(R.id.et_auth_code, AppHost.server().lastCode(account));
        mHost.type(R.id.et_pwd, pwd);
        mHost.type(R.id.et_pwd_again, again);
        mHost.click(R.id.iv_protocol);
        return reg;
    }

    private boolean captchaShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof GeetestDialog && d.isShowing();
    }

    /** Submits and waits until the server's answer has closed a newly opened captcha. */
    private void submitRefused() {
        long before = captchas();
        mHost.click(R.id.submit_layout);
        mHost.waitFor(() -> captchas() > before && !captchaShowing());
    }

    private long captchas() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GeetestDialog).count();
    }

    @Test
    public void newPhoneNumberRegistersSignsInAndShowsOnMine() {
        String phone = "13900000601";
        RegisterActivity reg = openRegister(phone, "abc123", "abc123");
        mHost.click(R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof MainActivity);
        assertTrue(reg.isDestroyed());
        assertEquals(reg.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(LoginManager.getInstance().isLogin());
        mHost.click(R.id.tv_mine);
        assertTrue(mHost.texts(), mHost.texts().contains(phone));
    }

    /** The server refuses: a wrong code or a taken name closes the captcha and says why; the screen stays. */
    @Test
    public void wrongCodeAndTakenNameLeaveTheScreenAndAnEmailRegistersAfterwards() {
        String mail = "reg@mail.example";
        RegisterActivity reg = openRegister(mail, "abc123", "abc123");
        String code = AppHost.server().lastCode(mail);
        mHost.type(R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        submitRefused();
        assertTrue(mHost.current() == reg);

        mHost.type(R.id.et_auth_code, code); // the right code: the e-mail account is made and signed in
        mHost.click(R.id.submit_layout);
        mHost.waitFor(() -> mHost.current() instanceof MainActivity);
        assertEquals(mail, LoginManager.getInstance().getEmail());

        // the same name again: no code is sent, and a submit with the old code is refused
        mHost.open(new Intent(AppHost.app(), RegisterActivity.class));
        mHost.type(R.id.et_userName, mail);
        mHost.click(R.id.tv_cut_down);
        mHost.waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        mHost.type(R.id.et_auth_code, code);
        mHost.type(R.id.et_pwd, "abc123");
        mHost.type(R.id.et_pwd_again, "abc123");
        mHost.click(R.id.iv_protocol);
        submitRefused();
        assertTrue(mHost.current() instanceof RegisterActivity);
    }

    /** Checks on the screen itself: nothing is sent. */
    @Test
    public void passwordsAndAccountAreCheckedBeforeTheCaptcha() {
        RegisterActivity reg = openRegister("13900000602", "abc123", "abc124");
        mHost.click(R.id.submit_layout);
        assertEquals(reg.getString(R.string.two_pwd_is_different), ShadowToast.getTextOfLatestToast());
        mHost.type(R.id.et_pwd, "a12345678901234567890");
        mHost.type(R.id.et_pwd_again, "a12345678901234567890");
        mHost.click(R.id.submit_layout);
        assertEquals(reg.getString(R.string.pwd_length_error), ShadowToast.getTextOfLatestToast());

        mHost.type(R.id.et_pwd, "abc12"); // under 6, or the agreement not ticked: submit stays off
        assertFalse(mHost.find(R.id.submit_layout).isEnabled());
        mHost.type(R.id.et_pwd, "abc123");
        mHost.type(R.id.et_pwd_again, "abc123");
        mHost.type(R.id.et_userName, "12345"); // neither a phone number nor an e-mail address
        assertTrue(mHost.find(R.id.submit_layout).isEnabled());
        mHost.click(R.id.submit_layout);
        assertEquals(reg.getString(R.string.hlp_account_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(mHost.current() == reg && captchas() == 0);
        mHost.click(R.id.iv_protocol);
        assertFalse(mHost.find(R.id.submit_layout).isEnabled());
    }
}
