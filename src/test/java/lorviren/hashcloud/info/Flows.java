/* Ways into the app shared by the info tests: signed in as the demo account, or as a new account registered through the screens. */
package lorviren.hashcloud.info;

import android.widget.TextView;

import lorviren.hashcloud.MainActivity;
import lorviren.hashcloud.R;
import lorviren.hashcloud.host.AppHost;
import lorviren.hashcloud.utils.SharePreferenceUtil;

final class Flows {

    private Flows() {
    }

    static void type(AppHost host, int id, String text) {
        ((TextView) host.find(id)).setText(text);
    }

    /** From the start, not the first launch: main with the login on top. */
    static void start(AppHost host) {
        SharePreferenceUtil.setParam(AppHost.app(), "app_first_launch", false);
        host.launch();
    }

    /** Signs in on the login screen on top. */
    static void signIn(AppHost host, String user, String pwd) {
        type(host, R.id.et_userName, user);
        type(host, R.id.et_pwd, pwd);
        host.click(R.id.tv_login);
        host.waitFor(() -> host.current() instanceof MainActivity);
        host.settle();
    }

    static void demo(AppHost host) {
        start(host);
        signIn(host, "13800138000", "hc123456");
    }

    /** From the start: login -> register a new phone number with its code; ends signed in on main. */
    static void register(AppHost host, String phone) {
        start(host);
        host.click(R.id.tv_register);
        type(host, R.id.et_userName, phone);
        host.click(R.id.tv_cut_down);
        host.waitFor(() -> AppHost.server().lastCode(phone) != null);
        type(host, R.id.et_auth_code, AppHost.server().lastCode(phone));
        type(host, R.id.et_pwd, "abc123");
        type(host, R.id.et_pwd_again, "abc123");
        host.click(R.id.iv_protocol);
        host.click(R.id.submit_layout);
        host.waitFor(() -> host.current() instanceof MainActivity);
        host.settle();
    }
}
