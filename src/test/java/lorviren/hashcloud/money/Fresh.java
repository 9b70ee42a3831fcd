/*
 * Test helper: fresh accounts for the money tests, set up with the calls the app makes sent straight to the
 * backend stand-in (registered and, as asked, certified, with a card, a pay password, a balance, withdrawals),
 * and the steps the tests share (sign in and open Mine, ask for a code, type).
 */
package lorviren.hashcloud.money;


import lorviren.hashcloud.R;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.net.FileMD5;
import lorviren.hashcloud.utils.SharePreferenceUtil;

import com.google.gson.JsonObject;


final class Fresh {

    static final String PWD = "abc12345", PAY = "654321";
    private static int sSeq;

    /** Registers a new phone number and returns it; the password is PWD; withdrawals are of 100 CNY each. */
    static String user(boolean certified, boolean card, boolean payPwd, String recharge, int withdrawals) throws Exception {
        String phone = "1357" + String.format("%07d", ++sSeq);
        post("api-user/user/sendCode", null, "userName", phone, "type", "1", "sendType", "1");
        post("api-user/user/register", null, "userName", phone, "type", "1", "code", code(phone),
                "password", FileMD5.getMD5(PWD + "SUNLi_CLOUD"));
        String token = post("api-user/user/login", null, "userName", phone, "password", FileMD5.getMD5(PWD + "SUNLi_CLOUD"))
                .getAsJsonObject("data").get("user_token").getAsString();
        if (certified) post("api-user/user/realNameAuthentication", token, "name", "李四", "idCard", "110101199001011234");
        if (payPwd) {
            post("api-user/user/sendCode", null, "userName", phone, "type", "1", "sendType", "8");
            post("api-user/user/updatePassword", null, "userName", phone, "passwordType", "4", "code", code(phone),
                    "newPassword", FileMD5.getMD5(PAY + "SUNLi_CLOUD_PAY"));
        }
        if (card) {
            post("api-user/user/sendCode", null, "userName", phone, "type", "1", "sendType", "11");
            String id = post("api-user/account/bindBankCard", token, "bindMobile", phone, "cardNo", card(phone), "code", code(phone))
                    .get("data").getAsString();
            if (recharge != null) {
                String charge = post("api-product/payMax/order/recharge/pay", token, "amount", recharge, "userBankId", id)
                        .getAsJsonObject("data").get("id").getAsString();
                post("api-product/payMax/sendCode", token, "chargeId", charge);
                post("api-product/payMax/recharge/validate", token, "chargeId", charge, "code", code(phone));
            }
            for (int i = 0; i < withdrawals; i++) {
                post("api-user/user/sendCode", null, "userName", phone, "type", "1", "sendType", "9");
                post("api-user/account/putForward", token, "accountId", "1", "amount", "100", "type", "1", "userName", phone,
                        "code", code(phone), "bankCardId", id, "password", FileMD5.getMD5(PAY + "SUNLi_CLOUD_PAY"));
            }
        }
        post("api-user/user/logout", token);
        return phone;
    }

    /** The card a fresh user gets: 工商银行, ending in the phone's last four digits. */
    static String card(String phone) {
        return "62220200" + phone;
    }

    static String code(String account) {
        return AppHost.server().lastCode(account);
    }

    /** Signs the account in through the login screen, starts the app and opens the Mine tab. */
    static void mine(AppHost host, String account, String pwd) {
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        host.signIn(account, pwd);
        host.launch();
        host.click(R.id.tv_mine);
    }

    /** Clicks a screen's code button and returns the new code the stand-in "sent" to the account. */
    static String askCode(AppHost host, int button, String account) {
        String old = code(account);
        host.click(button);
        host.waitFor(() -> code(account) != null && !code(account).equals(old));
        return code(account);
    }

    /** Posts a form to the stand-in; fails unless it answers code 200. */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        JsonObject body = AppHost.post(path, token, kv);
        if (body.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + body);
        return body;
    }
}
