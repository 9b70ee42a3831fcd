/*
 * Drives the login and pay password screens end to end through AppHost against the backend that
 * AppHost.server exposes. Each test registers a fresh account with Accounts and reaches a screen
 * either by signing in and tapping settings rows or by opening it directly. It then uses fill and
 * submit: after the send tap the code is read from the server, the fields are typed, and submit
 * waits for the screen's closing toast. Results are checked where the server holds them, by
 * logging in again through logsIn or through the pay check call.
 */
package lorviren.hashcloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.activity.ForgetLoginPwdActivity;
import lorviren.hashcloud.activity.ForgetPwdActivity;
import lorviren.hashcloud.activity.LoginActivity;
import lorviren.hashcloud.activity.PwdActivity;
import lorviren.hashcloud.activity.SetPwdActivity;
import lorviren.hashcloud.activity.SettingActivity;
import lorviren.hashcloud.activity.UpdateLoginPwdActivity;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing, resetting and setting the login and pay passwords, and the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own host.
     */
    private final AppHost mHost = new AppHost();

    /** Signs in and opens settings, then the login (row 0) or pay (row 1) password screen and its update or forget row. */
    private void passwordScreen(String phone, int settingRow, int pwdRow) {
        mHost.signIn(phone, Accounts.PWD);
        mHost.open(new Intent(AppHost.app(), SettingActivity.class));
        mHost.click(settingRow);
        // The settings row must lead to the password menu before the update or forget row is
        // tapped.
        assertTrue(mHost.current() instanceof PwdActivity);
        mHost.click(pwdRow);
    }

    /** Sends the code from the screen and fills in the fields the password screens have. */
    private void fill(String account, String oldPwd, String pwd, String again, boolean rightCode) {
        // Read before the send tap so newCode waits for a code that differs from any earlier one,
        // such as the registration code.
        String before = Accounts.code(account);
        Accounts.tap(mHost, R.id.tv_cut_down);
        String code = Accounts.newCode(mHost, account, before);
        // Null for the forget and set screens, which have no old password field.
        if (oldPwd != null) mHost.type(R.id.et_old_pwd, oldPwd);
        mHost.type(R.id.et_pwd, pwd);
        mHost.type(R.id.et_pwd_again, again);
        // The wrong code never equals the sent one: 000000, or 111111 when the real code is
        // 000000, so a sent 482913 gives 000000.
        mHost.type(R.id.et_auth_code, rightCode ? code : code.equals("000000") ? "111111" : "000000");
    }

    /** Submits and waits for the toast the screen ends with. */
    private void submit(int id, String toast) {
        // Cleared so a toast left from an earlier step cannot end the wait early.
        ShadowToast.reset();
        Accounts.tap(mHost, id);
        mHost.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        mHost.settle();
    }

    /** Signs in on the login screen; false when the stand-in refuses the password. */
    private boolean logsIn(String user, String pwd) {
        LoginActivity login = (LoginActivity) mHost.open(new Intent(AppHost.app(), LoginActivity.class));
        mHost.type(R.id.et_userName, user);
        mHost.type(R.id.et_pwd, pwd);
        ShadowToast.reset();
        mHost.click(R.id.tv_login);
        // The wait ends on either outcome: the login screen finishing on success, or the toast
        // shown for a refused password.
        mHost.waitFor(() -> login.isFinishing() || "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        boolean in = login.isFinishing();
        mHost.settle();
        return in;
    }

    @Test
    public void changedLoginPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        String phone = Accounts.fresh(false);
        passwordScreen(phone, R.id.login_pwd_layout, R.id.update_pwd_layout);
        assertTrue(mHost.current() instanceof UpdateLoginPwdActivity);
        assertEquals(phone, ((TextView) mHost.find(R.id.et_phone)).getText().toString());
        fill(phone, Accounts.PWD, "newpass88", "newpass88", true);
        submit(R.id.submit_layout, Accounts.str(R.string.update_pwd_success));
        assertTrue(mHost.current() instanceof PwdActivity);
        // The old password is tried first and must be refused; only then does the new one sign in.
        assertFalse(logsIn(phone, Accounts.PWD));
        assertTrue(logsIn(phone, "newpass88"));
    }

    @Test
    public void changedPayPasswordPassesThePayCheck() throws Exception {
        String phone = Accounts.fresh(false);
        // Gives the account a pay password first, since the update screen asks for the old one.
        Accounts.payPwd(phone);
        passwordScreen(phone, R.id.pay_pwd_layout, R.id.update_pwd_layout);
        fill(phone, Accounts.PAY, "112233", "112233", true);
        submit(R.id.submit_layout, Accounts.str(R.string.update_pwd_success));
        String token = LoginManager.getInstance().getUserToken();
        assertTrue(Accounts.payCheck(token, "112233").startsWith("200"));
        // The old pay password now gets the server's 500 answer.
        assertEquals("500 支付密码错误", Accounts.payCheck(token, Accounts.PAY));
    }

    @Test
    public void forgottenLoginPasswordIsResetFromTheLoginScreenWhileLoggedOut() throws Exception {
        String phone = Accounts.fresh(false);
        mHost.open(new Intent(AppHost.app(), LoginActivity.class));
        mHost.click(R.id.tv_forget_pwd);
        assertTrue(mHost.current() instanceof ForgetLoginPwdActivity);
        // A four-digit fragment is not a valid account, so the send tap alone ends in a toast;
        // submit is used here on the send button.
        mHost.type(R.id.et_phone, "1368");
        submit(R.id.tv_cut_down, "请输入正确的用户名");
        mHost.type(R.id.et_phone, phone);
        // fill taps send again, now for the full number, and waits for its new code.
        fill(phone, null, "reset8888", "reset8888", true);
        submit(R.id.submit_layout, Accounts.str(R.string.update_pwd_success));
        assertTrue(mHost.current() instanceof LoginActivity);
        assertTrue(logsIn(phone, "reset8888"));
    }

    @Test
    public void forgottenPayPasswordIsReset() throws Exception {
        String phone = Accounts.fresh(false);
        Accounts.payPwd(phone);
        passwordScreen(phone, R.id.pay_pwd_layout, R.id.forget_pwd_layout);
        // The pay menu's forget row opens the same screen class as the login reset, and only the
        // success text differs.
        assertTrue(mHost.current() instanceof ForgetLoginPwdActivity);
        fill(phone, null, "778899", "778899", true);
        submit(R.id.submit_layout, Accounts.str(R.string.update_pay_pwd_success));
        assertTrue(Accounts.payCheck(LoginManager.getInstance().getUserToken(), "778899").startsWith("200"));
    }

    @Test
    public void payPasswordIsSetTheFirstTime() throws Exception {
        String phone = Accounts.fresh(false);
        mHost.signIn(phone, Accounts.PWD);
        // A fresh account has no pay password, and the flag turns true once the set succeeds.
        assertFalse(LoginManager.getInstance().isSettingPayPwd());
        // as the "去设置" dialog of the pay, recharge and withdraw screens opens it
        mHost.open(new Intent(AppHost.app(), ForgetLoginPwdActivity.class).putExtra("forget_pwd_type", 2));
        fill(phone, null, "135790", "135790", true);
        submit(R.id.submit_layout, Accounts.str(R.string.set_pay_pwd_success));
        assertTrue(LoginManager.getInstance().isSettingPayPwd());
        assertTrue(Accounts.payCheck(LoginManager.getInstance().getUserToken(), "135790").startsWith("200"));
    }

    /** On the forgot-password screen: the account, its new code, then on to the set-password screen. */
    private void toSetPwd(String account) throws Exception {
        mHost.type(R.id.et_phone, account);
        String before = Accounts.code(account);
        Accounts.tap(mHost, R.id.tv_cut_down);
        mHost.type(R.id.et_auth_code, Accounts.newCode(mHost, account, before));
        Accounts.tap(mHost, R.id.tv_submit);
        assertTrue(mHost.current() instanceof SetPwdActivity);
    }

    @Test
    public void forgetPwdThenSetPwdResetsTheLoginPassword() throws Exception {
        String phone = Accounts.fresh(false);
        mHost.open(new Intent(AppHost.app(), ForgetPwdActivity.class));
        toSetPwd(phone);
        // Checks run in order: the 5-character password fails the length check first, then a
        // longer first field against the old second one fails the match, then matching fields
        // succeed.
        mHost.type(R.id.et_pwd, "abc12");
        mHost.type(R.id.et_pwd_again, "abc12");
        submit(R.id.tv_submit, Accounts.str(R.string.pwd_length_error));
        mHost.type(R.id.et_pwd, "abc123456");
        submit(R.id.tv_submit, Accounts.str(R.string.two_pwd_is_different));
        mHost.type(R.id.et_pwd_again, "abc123456");
        submit(R.id.tv_submit, Accounts.str(R.string.update_pwd_success));
        // The set screen closes on success and shows the forget screen under it.
        assertTrue(mHost.current() instanceof ForgetPwdActivity);
        assertTrue(logsIn(phone, "abc123456"));
    }

    @Test
    public void forgetPwdByEmailResetsTheLoginPassword() throws Exception {
        String email = Accounts.fresh(true);
        mHost.open(new Intent(AppHost.app(), ForgetPwdActivity.class));
        // Switches the verify style to e-mail before the account is typed, since fresh(true)
        // registered an address.
        mHost.click(R.id.verify_style_layout);
        mHost.click(R.id.tv_item2); // 邮箱
        toSetPwd(email);
        mHost.type(R.id.et_pwd, "abc123456");
        mHost.type(R.id.et_pwd_again, "abc123456");
        submit(R.id.tv_submit, Accounts.str(R.string.update_pwd_success));
        assertTrue(logsIn(email, "abc123456"));
    }

    @Test
    public void updateScreenRefusesShortOrDifferentPasswordsNonDigitPayPasswordsAndWrongCodes() throws Exception {
        String phone = Accounts.fresh(false);
        Accounts.payPwd(phone);
        passwordScreen(phone, R.id.login_pwd_layout, R.id.update_pwd_layout);
        // The code is wrong on purpose, so the local length and match checks must fire before it
        // is used.
        fill(phone, Accounts.PWD, "abc12", "abc12", false);
        submit(R.id.submit_layout, Accounts.str(R.string.pwd_length_error));
        mHost.type(R.id.et_pwd, "abc123456");
        submit(R.id.submit_layout, Accounts.str(R.string.two_pwd_is_different));
        mHost.type(R.id.et_pwd_again, "abc123456");
        // Only once both local checks pass does the wrong code reach the code check, and the
        // screen stays open.
        submit(R.id.submit_layout, "验证码错误");
        assertTrue(mHost.current() instanceof UpdateLoginPwdActivity);
        // Two backs leave the update screen and the password menu and return to settings to open
        // the pay rows.
        mHost.back();
        mHost.back();
        mHost.click(R.id.pay_pwd_layout);
        mHost.click(R.id.update_pwd_layout);
        fill(phone, Accounts.PAY, "12345a", "12345a", true);
        // A pay password with a letter is refused even with the right code.
        submit(R.id.submit_layout, Accounts.str(R.string.pay_pwd_error));
        assertTrue(mHost.current() instanceof UpdateLoginPwdActivity);
        // nothing changed on the stand-in
        assertTrue(Accounts.payCheck(LoginManager.getInstance().getUserToken(), Accounts.PAY).startsWith("200"));
        assertTrue(logsIn(phone, Accounts.PWD));
    }
}
