/*
 * Fresh accounts for the personal-centre and password tests, registered through the backend stand-in's HTTP
 * API with the calls the app makes, and the stand-in's pay check.
 */
package lorviren.hashcloud.account;

import com.google.gson.JsonObject;


import lorviren.hashcloud.host.AppHost;

import static lorviren.hashcloud.host.AppHost.post;
import static org.junit.Assert.assertTrue;
import lorviren.hashcloud.net.FileMD5;

final class Accounts {

    static final String PWD = "abc12345", PAY = "654321";
    private static int sSeq = (int) (System.currentTimeMillis() / 1000 % 10000) * 100;

    /** Registers a new phone number (e-mail if byEmail) with the login password PWD and returns it. */
    static String fresh(boolean byEmail) throws Exception {
        String type = byEmail ? "0" : "1";
        String account = byEmail ? "u" + (++sSeq) + "@example.test" : phone();
        post("api-user/user/sendCode", null, "userName", account, "type", type, "sendType", "1");
        post("api-user/user/register", null, "userName", account, "type", type, "code", code(account),
                "password", FileMD5.getMD5(PWD + "SUNLi_CLOUD"));
        return account;
    }

    /** A phone number no test has used yet. */
    static String phone() {
        return "1368" + String.format("%07d", ++sSeq);
    }

    /** Gives the account the pay password PAY, the way the reset screen does. */
    static void payPwd(String account) throws Exception {
        post("api-user/user/sendCode", null, "userName", account, "type", "1", "sendType", "8");
        post("api-user/user/updatePassword", null, "userName", account, "passwordType", "4", "code", code(account),
                "newPassword", FileMD5.getMD5(PAY + "SUNLi_CLOUD_PAY"));
    }

    /** The stand-in's answer (code and msg) to the pay check of the signed-in user. */
    static String payCheck(String token, String pay) throws Exception {
        JsonObject o = post("api-user/user/payPasswordCheckNoCode", token, "payPassword", FileMD5.getMD5(pay + "SUNLi_CLOUD_PAY"));
        return o.get("code").getAsInt() + " " + o.get("msg").getAsString();
    }

    /** Clicks a button a person can press (enabled). */
    static void tap(AppHost host, int id) {
        assertTrue(host.find(id).isEnabled());
        host.click(id);
    }

    static String str(int id) {
        return AppHost.app().getString(id);
    }

    static String code(String account) {
        return AppHost.server().lastCode(account);
    }

    /** Waits until the stand-in has sent the account a code other than before, and returns it. */
    static String newCode(AppHost host, String account, String before) {
        host.waitFor(() -> code(account) != null && !code(account).equals(before));
        return code(account);
    }

}
